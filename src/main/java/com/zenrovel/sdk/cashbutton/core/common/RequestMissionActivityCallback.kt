package com.zenrovel.sdk.cashbutton.core.common

import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.ResMission
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity

/**
 * Handles the mission fetch response started by show for an AppRootActivity. On failure it
 * force-completes the mission for one server code and always shows a toast. On success with
 * mission states, it saves the participation state and opens the popup with no follow-up callback.
 */
class RequestMissionActivityCallback(
    private val rootActivity: AppRootActivity
) : IEnvelopeCallback<ResMission> {
    override fun onFailure(failure: EnvelopeFailure) {
        LogTracer.i { "AttendanceMissionHelper@requestMission::onFailure ${failure.serverMessage}" }
        // Only this code changes stored state; every failure, including this one, still gets a
        // toast.
        if (failure.serverCode.equals("err_already_give_reward_another_phone", ignoreCase = true)) {
            AttendanceMissionHelper.attendanceMissionForceComplete()
        }
        failure.showToast(rootActivity)
    }

    override fun onSuccess(success: ResMission) {
        LogTracer.i { "AttendanceMissionHelper@requestMission::onSuccess ${success.missionStates.size}" }
        // An empty missionStates list leaves stored state as it was and shows nothing.
        if (success.missionStates.size > 0) {
            AttendanceMissionHelper.saveParticipateDateTime(success)
            AttendanceMissionHelper.showMissionPopup(rootActivity, success)
        }
    }
}
