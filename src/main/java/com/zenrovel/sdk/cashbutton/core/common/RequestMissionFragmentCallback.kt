package com.zenrovel.sdk.cashbutton.core.common

import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.ResMission
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment

/**
 * Handles the mission fetch response for a fragment. AttendanceMissionHelper passes the same
 * fragment as both arguments: rootFragment supplies the toast context and appFragment hosts the
 * popup. Failures may force-complete the mission, and successes with mission states save that
 * state and show the dialog.
 */
class RequestMissionFragmentCallback(
    private val appFragment: AppRootFragment,
    private val rootFragment: AppRootFragment
) : IEnvelopeCallback<ResMission> {
    override fun onFailure(failure: EnvelopeFailure) {
        LogTracer.i { "AttendanceMissionHelper@requestMission::onFailure ${failure.serverMessage}" }
        if (failure.serverCode.equals("err_already_give_reward_another_phone", ignoreCase = true)) {
            AttendanceMissionHelper.attendanceMissionForceComplete()
        }
        // No toast is shown when the fragment has no context; the forced completion above has
        // already happened by then.
        rootFragment.context?.let { failure.showToast(it) }
    }

    override fun onSuccess(success: ResMission) {
        LogTracer.i { "AttendanceMissionHelper@requestMission::onSuccess ${success.missionStates.size}" }
        // The popup itself opens only if the fragment's activity is still alive when the response
        // arrives.
        if (success.missionStates.size > 0) {
            AttendanceMissionHelper.saveParticipateDateTime(success)
            AttendanceMissionHelper.showMissionPopup(appFragment, success)
        }
    }
}
