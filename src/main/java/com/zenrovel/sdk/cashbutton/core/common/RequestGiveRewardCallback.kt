/*
 * Wraps a caller's reward callback for the give request. It adds user feedback and stored-state
 * updates, then forwards the result unchanged. On failure it shows a dialog or a toast,
 * force-completes the mission for one server code, and then forwards. On success it forwards
 * first, then saves the participation state and shows any reward message.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.annotation.SuppressLint
import android.app.Activity

import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.ResMission
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.network.showToast

class RequestGiveRewardCallback(
    private val callback: IEnvelopeCallback<ResMission>,
    private val activity: Activity
) : IEnvelopeCallback<ResMission> {
    @SuppressLint("SimpleDateFormat")
    override fun onFailure(failure: EnvelopeFailure) = when {
        // If the activity is no longer alive, the failure is dropped entirely, including the
        // forward to callback.
        activity.isAlive().not() -> Unit
        else -> {
            // This server code gets a dialog instead of a toast, and the mission is marked
            // completed locally so hasPopup stops requesting it.
            if (failure.serverCode.equals("err_already_give_reward_another_phone", ignoreCase = true)) {
                failure.showDialog(activity)
                AttendanceMissionHelper.attendanceMissionForceComplete()
            } else {
                failure.showToast(activity)
            }
            callback.onFailure(failure)
        }
    }

    override fun onSuccess(success: ResMission) {
        callback.onSuccess(success)
        AttendanceMissionHelper.saveParticipateDateTime(success)
        // The snack bar appears only for a non-empty rewardMessage. Here isAlive is not checked,
        // unlike in onFailure.
        if (success.rewardMessage.isNotEmpty()) {
            activity.showSnackBar(success.rewardMessage.inAppPointName)
        }
    }
}
