package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.network.response.attendancebox.ResAttendanceBoxUse
import com.zenrovel.sdk.cashbutton.core.entity.network.response.attendancebox.ResAttendanceBoxUser
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

/**
 * userID here is read from PrefRepository.Account, whereas the other API objects read
 * AppConstants.Account.
 */
internal object ApiAttendanceBox {
    // -- GET --
    fun getAttendanceBoxUser(response: IEnvelopeCallback<in ResAttendanceBoxUser>) {
        // The GET and POST send the same appID and userID and differ only in path and method.
        Envelope(
            method = Envelope.MethodType.GET,
            endPoint = "/attendanceBox/user",
            apiVersion = "1.0.0",
            authorization = Envelope.AuthorizationType.BEARER,
            url = null,
            bodyArgs = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to PrefRepository.Account.userID
            )
        ).enqueue(ResAttendanceBoxUser::class.java, response)
    }

    // -- POST --
    fun postAttendanceBoxUse(response: IEnvelopeCallback<in ResAttendanceBoxUse>) {
        // Sends no other field, so which user's box is used depends only on the stored userID.
        Envelope(
            method = Envelope.MethodType.POST,
            endPoint = "/attendanceBox/use",
            apiVersion = "1.0.0",
            authorization = Envelope.AuthorizationType.BEARER,
            url = null,
            bodyArgs = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to PrefRepository.Account.userID
            )
        ).enqueue(ResAttendanceBoxUse::class.java, response)
    }
}
