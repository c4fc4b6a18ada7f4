/*
 * Handles the attendance action response for a plain Activity, with the same steps as the
 * AppRootActivity version. Known failure codes become a forced completion or a showDay stamp, and
 * the caller's callback then runs. A success with mission states saves the participation state and
 * opens the popup. The popup's action runs the callback; an empty response runs it at once.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.app.Activity

import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.ResMission
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

import org.joda.time.DateTime

class RequestMissionActionCallback(
    private val rootActivity: Activity,
    private val callback: (() -> Unit)
) : IEnvelopeCallback<ResMission> {
    override fun onFailure(failure: EnvelopeFailure) {
        when {
            // These two codes force-complete the mission, so hasPopup returns false afterward.
            failure.serverCode.equals("err_already_give_reward_another_phone", ignoreCase = true) -> {
                AttendanceMissionHelper.attendanceMissionForceComplete()
            }
            failure.serverCode.equals("err_not_participate_mission", ignoreCase = true) -> {
                AttendanceMissionHelper.attendanceMissionForceComplete()
            }
            // Records the current time in showDay, just as a dismissed popup does. Other codes
            // leave stored state untouched.
            failure.serverCode.equals("err_already_action_mission", ignoreCase = true) -> {
                PrefRepository.PopupAttendanceMission.run {
                    showDay = DateTime().toString()
                }
            }
        }
        LogTracer.i { "AttendanceMissionHelper@requestMissionAction::onFailure ${failure.serverMessage}" }
        // Runs after every failure, whatever its code.
        callback.invoke()
    }

    override fun onSuccess(success: ResMission) {
        LogTracer.i { "AttendanceMissionHelper@requestMissionAction::onSuccess ${success.missionStates.size}" }
        // When missionStates is empty, the callback runs immediately and nothing is saved.
        if (success.missionStates.size > 0) {
            AttendanceMissionHelper.saveParticipateDateTime(success)
            AttendanceMissionHelper.showMissionPopup(rootActivity, success, callback)
        } else {
            callback.invoke()
        }
    }
}
