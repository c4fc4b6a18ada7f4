package com.zenvitec.permission

import android.Manifest
import android.content.Context
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.permission.internal.PermissionActivity
import com.zenvitec.permission.internal.PermissionForwardSettingsActivity
import com.zenvitec.permission.internal.PermissionMapper
import com.zenvitec.permission.internal.data.model.Permission
import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent
import io.reactivex.Single

/**
 * Entry point for requesting permissions.
 *
 * This class provides functionality to request and handle permissions,
 * with a focus on simplifying the permission request process.
 */
class BuzzPermission {
    private val mapper = PermissionMapper()

    /**
     * Requests notification permission if needed.
     *
     * This function requests the "POST_NOTIFICATIONS" permission.
     * It returns a [Single] that emits the [GrantStatus] of the permission.
     *
     * @param context The [Context] used to request the permission.
     * @return A [Single] that emits the grant status of the notification permission.
     */
    fun requestNotificationPermissionIfNeeded(context: Context): Single<GrantStatus> {
        // Only the first result is read, because exactly one permission is requested.
        return requestPermission2(context, Manifest.permission.POST_NOTIFICATIONS)
            .flatMap {
                resultToGrantStatus(it)
            }
    }

    /**
     * Starts the settings activity for the notification permission.
     *
     * If the "POST_NOTIFICATIONS" permission still needs to be granted, this function opens
     * a screen that forwards the user to the settings where it can be configured manually.
     * It returns a [Single] that emits the [GrantStatus] after the settings screen is accessed.
     *
     * @param context The [Context] used to start the settings activity.
     * @return A [Single] that emits the grant status after attempting to access the settings.
     */
    fun startSettingsActivityForNotification(context: Context): Single<GrantStatus> {
        // When the permission is already granted, this emits GRANTED without opening any screen.
        return startSettingActivityForPermission2(context, Manifest.permission.POST_NOTIFICATIONS)
            .flatMap {
                settingsResultToGrantStatus(it)
            }
    }

    private fun requestPermission2(context: Context, manifestPermission: String): Single<PermissionResult> {
        // Wraps the single permission in a list so that it shares the multi-permission path.
        return requestPermissions2(context, listOf(manifestPermission))
            .flatMap {
                firstResultToSingle(it)
            }
    }

    /**
     * Permissions that no longer need requesting are recorded as GRANTED right away. Only the
     * remaining ones are handed to the activity.
     */
    private fun requestPermissions2(context: Context, manifestPermissionList: List<String>): Single<List<PermissionResult>> {
        val needToRequestPermissionList = mutableListOf<Permission>()
        val permissionResultList = mutableListOf<PermissionResult>()
        mapper.map(manifestPermissionList).forEach {
            if (it.isNeedToRequestPermission(context)) {
                needToRequestPermissionList.add(it)
            } else {
                permissionResultList.add(
                    PermissionResult(it.manifestPermission, GrantStatus.GRANTED),
                )
            }
        }

        // The list passed here may be empty, for example when everything is already granted.
        return awaitPermissionResults(context, needToRequestPermissionList, permissionResultList)
    }

    private fun awaitPermissionResults(
        context: Context,
        permissionList: List<Permission>,
        permissionResultList: MutableList<PermissionResult>,
    ): Single<List<PermissionResult>> {
        // With nothing left to ask for, no activity is started and only the pre-granted results
        // are emitted.
        if (permissionList.isEmpty()) {
            return Single.just(permissionResultList)
        }

        val manifestPermissionList = permissionList.map { it.manifestPermission }
        // The activity publishes a PermissionCompleteEvent on RxBus once the system dialog
        // returns.
        context.startActivity(PermissionActivity.getIntent(context, manifestPermissionList.toTypedArray()))

        // Only the first completion event is taken. If the bus completes without emitting, the
        // Single fails with NoSuchElementException.
        return RxBus.register(PermissionCompleteEvent::class.java)
            .map { combineResults(permissionResultList, it) }
            .firstOrError()
    }

    private fun combineResults(
        permissionResultList: MutableList<PermissionResult>,
        event: PermissionCompleteEvent,
    ): List<PermissionResult> {
        // Activity results come first and pre-granted ones follow. A single-permission caller
        // therefore reads the dialog result when there is one.
        return event.permissionResultList + permissionResultList
    }

    /**
     * first() throws if the list is empty. This list holds at least one entry whenever the input
     * list did.
     */
    private fun firstResultToSingle(it: List<PermissionResult>): Single<PermissionResult> {
        return Single.just(
            it.first(),
        )
    }

    private fun resultToGrantStatus(it: PermissionResult): Single<GrantStatus> {
        return Single.just(
            it.grantStatus,
        )
    }

    private fun startSettingActivityForPermission2(context: Context, manifestPermission: String): Single<PermissionResult> {
        val permission = mapper.map(manifestPermission)
        val need = permission.isNeedToRequestPermission(context)

        return if (need) {
            requestPermissionFromSettings(context, manifestPermission)
        } else {
            Single.just(
                PermissionResult(manifestPermission, GrantStatus.GRANTED),
            )
        }
    }

    private fun settingsResultToGrantStatus(it: PermissionResult): Single<GrantStatus> {
        return Single.just(
            it.grantStatus,
        )
    }

    /**
     * The forwarding activity reports back through the same PermissionCompleteEvent channel that
     * the request flow uses.
     */
    private fun requestPermissionFromSettings(context: Context, manifestPermission: String): Single<PermissionResult> {
        context.startActivity(
            PermissionForwardSettingsActivity.getIntent(
                context,
                manifestPermission = manifestPermission,
            ),
        )
        // Only the first entry of the event is used, because one permission is passed to the
        // settings screen.
        return RxBus.register(PermissionCompleteEvent::class.java)
            .map { it.permissionResultList.first() }
            .firstOrError()
    }
}
