package com.zenrovel.sdk.cashbutton.core.common

import android.app.Activity

import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.ResMission
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

/**
 * Handles the mission fetch response for a plain Activity, including a FragmentActivity passed to
 * show. A failure may force-complete the mission and always shows a toast. A success with mission
 * states saves the participation state and opens the popup.
 */
class RequestMissionCallback(
    private val rootActivity: Activity
) : IEnvelopeCallback<ResMission> {
    override fun onFailure(failure: EnvelopeFailure) {
        LogTracer.i { "AttendanceMissionHelper@requestMission::onFailure ${failure.serverMessage}" }
        // Marks the mission completed locally for this code; the toast below is shown either way.
        if (failure.serverCode.equals("err_already_give_reward_another_phone", ignoreCase = true)) {
            AttendanceMissionHelper.attendanceMissionForceComplete()
        }
        failure.showToast(rootActivity)
    }

    override fun onSuccess(success: ResMission) {
        LogTracer.i { "AttendanceMissionHelper@requestMission::onSuccess ${success.missionStates.size}" }
        // The popup gets the default empty callback, so nothing runs after its action except the
        // showDay stamp on DISMISS.
        if (success.missionStates.size > 0) {
            AttendanceMissionHelper.saveParticipateDateTime(success)
            AttendanceMissionHelper.showMissionPopup(rootActivity, success)
        }
    }
}
