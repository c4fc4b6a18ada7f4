/*
 * Handles the response to the attendance action request made for an AppRootActivity. It turns
 * known failure codes into local state: a forced completion, or a showDay stamp. On success with
 * mission states, it saves the participation state and opens the popup. The caller's callback runs
 * straight away on failure or an empty response, and otherwise after the popup reports an action.
 */
package com.zenrovel.sdk.cashbutton.core.common

import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.ResMission
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity

import org.joda.time.DateTime

class RequestMissionActionActivityCallback(
    private val rootActivity: AppRootActivity,
    private val callback: (() -> Unit)
) : IEnvelopeCallback<ResMission> {
    override fun onFailure(failure: EnvelopeFailure) {
        when {
            // Both of these codes force-complete the mission, which makes hasPopup false for later
            // calls.
            failure.serverCode.equals("err_already_give_reward_another_phone", ignoreCase = true) -> {
                AttendanceMissionHelper.attendanceMissionForceComplete()
            }
            failure.serverCode.equals("err_not_participate_mission", ignoreCase = true) -> {
                AttendanceMissionHelper.attendanceMissionForceComplete()
            }
            // Stamps showDay with the current time, just as dismissing the popup does. Any other
            // code changes no state.
            failure.serverCode.equals("err_already_action_mission", ignoreCase = true) -> {
                PrefRepository.PopupAttendanceMission.run {
                    showDay = DateTime().toString()
                }
            }
        }
        LogTracer.i { "AttendanceMissionHelper@requestMissionAction::onFailure ${failure.serverMessage}" }
        // Runs for every failure, whichever branch above matched or none did.
        callback.invoke()
    }

    override fun onSuccess(success: ResMission) {
        LogTracer.i { "AttendanceMissionHelper@requestMissionAction::onSuccess ${success.missionStates.size}" }
        // A response with no mission states skips saving and the popup, so callback runs here at
        // once.
        if (success.missionStates.size > 0) {
            AttendanceMissionHelper.saveParticipateDateTime(success)
            // AppRootActivity goes to the Activity overload of showMissionPopup, which runs
            // callback once the dialog reports an action.
            AttendanceMissionHelper.showMissionPopup(rootActivity, success, callback)
        } else {
            callback.invoke()
        }
    }
}
