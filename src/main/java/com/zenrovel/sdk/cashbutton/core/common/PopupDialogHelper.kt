/*
 * Shows the queued app popups in AppDataStore.AppPopups.popupQueues one after another.
 * requestPopups takes the head of the queue, and makeShowPopup opens a PopupDialog for it. That
 * dialog's dismiss action requests the next popup, and so on until the queue is empty.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.app.Activity
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.item.PopupItemEntity
import com.zenrovel.sdk.cashbutton.core.widget.dialog.PopupDialog

object PopupDialogHelper {

    private fun makeShowPopup(activity: Activity, popupItem: PopupItemEntity, callback: () -> Unit) {
        val entity = PopupItemEntity(
            popupID = popupItem.popupID,
            title = popupItem.title,
            imageUrl = popupItem.imageUrl,
            landing = popupItem.landing,
            landingDetail = popupItem.landingDetail,
            displayType = popupItem.displayType
        )
        PopupDialog.create(activity, entity, object : PopupDialog.IPopupAction {
            override fun onAction(actionType: PopupDialog.PopupActionType) {
                when (actionType) {
                    PopupDialog.PopupActionType.LANDING -> {
                        LandingHelper.requestLanding(entity.landing, entity.landingDetail)
                    }
                    PopupDialog.PopupActionType.DISMISS -> {
                        // Popups chained from here get EmptyCallback; only the first popup's
                        // caller callback runs, once after each of its actions.
                        requestPopups(activity)
                    }
                    else -> {}
                }
                callback()
            }
        }, ShowDialogAction)
    }

    fun getHasAppPopups() = AppDataStore.AppPopups.popupQueues.size > 0

    fun requestPopups(activity: Activity, callback: () -> Unit = EmptyCallback) {
        if (getHasAppPopups()) {
            // If poll returns null despite the size check, no dialog opens and callback is not
            // called.
            AppDataStore.AppPopups.popupQueues.poll()?.let { makeShowPopup(activity, it, callback) }
        } else {
            callback()
        }
    }
}
