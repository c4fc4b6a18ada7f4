/*
 * Handles the attendance-box user response. On success it copies the popup-ad, availability and
 * interstitial flags into AppDataStore.AttendanceBox and the age-verification flag into
 * AppConstants.Account, runs the caller's callback, then calls setTimeChecker. On failure it runs
 * the callback and leaves the stored flags unchanged. Both paths hand LogTracer a lambda that
 * builds the message.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.attendancebox.ResAttendanceBoxUser
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class AttendanceBoxSyncCallback(
    private val callback: () -> Unit
) : IEnvelopeCallback<ResAttendanceBoxUser> {
    override fun onSuccess(success: ResAttendanceBoxUser) {
        with(AppDataStore.AttendanceBox) {
            showPopAD = success.showPopAD
            isAvailable = success.isAvailable
            showInterstitial = success.showInterstitial
        }
        AppConstants.Account.needAgeVerification = success.needAgeVerification
        // The callback runs before setTimeChecker, so it already sees the new flags while the time
        // checker is still in its old state.
        callback.invoke()
        AppDataStore.AttendanceBox.setTimeChecker()
        LogTracer.i { SyncSuccessLog(success).invoke() }
    }

    private class SyncSuccessLog(
        private val attendanceBox: ResAttendanceBoxUser
    ) : () -> String {
        override fun invoke(): String {
            return "AppDataStore#AttendanceBox -> synchronization:getAttendanceBoxUser::onSuccess # ${attendanceBox.rawValue} #"
        }
    }

    override fun onFailure(failure: EnvelopeFailure) {
        callback.invoke()
        LogTracer.e { SyncFailureLog(failure).invoke() }
    }

    private class SyncFailureLog(
        private val failure: EnvelopeFailure
    ) : () -> String {
        override fun invoke(): String {
            return "AppDataStore#AttendanceBox -> synchronization:getAttendanceBoxUser::onFailure # $failure #"
        }
    }
}
