/*
 * Decides whether to ask for the notification permission. A request already recorded as made
 * yields GRANTED at once when it is not required. Otherwise the permission library asks, and
 * afterwards the store records non-required requests.
 */
package com.zenvitec.buzzad.benefit.permission.notification

import android.content.Context
import com.zenvitec.permission.BuzzPermission
import com.zenvitec.permission.GrantStatus
import io.reactivex.Single

class PostNotificationPermissionHelper(
    private val context: Context,
    private val postNotificationPreferenceStore: PostNotificationPreferenceStore,
    private val buzzPermission: BuzzPermission,
) {
    fun requestPostNotificationPermissionIfNeeded(isRequired: Boolean): Single<GrantStatus> {
        // Example: the first call with false asks and records the request; a later call with false
        // returns GRANTED without asking; a call with true always asks.
        if (postNotificationPreferenceStore.getIsRequested() && !isRequired) {
            return Single.just(GrantStatus.GRANTED)
        }
        return buzzPermission.requestNotificationPermissionIfNeeded(context)
            .doAfterTerminate { markRequestedIfNotRequired(isRequired) }
    }

    private fun markRequestedIfNotRequired(isRequired: Boolean) {
        if (!isRequired) {
            postNotificationPreferenceStore.setIsRequested()
        }
    }

    fun startAppSettings(): Single<GrantStatus> {
        return buzzPermission.startSettingsActivityForNotification(context)
    }
}
