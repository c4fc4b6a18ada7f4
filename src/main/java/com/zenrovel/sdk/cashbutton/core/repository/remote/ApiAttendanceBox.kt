/*
 * Sends a GET to /attendanceBox/user and a POST to /attendanceBox/use, each as one
 * BEARER-authorized Envelope whose result comes back through the caller's callback. Both send the
 * app ID and a user ID read from PrefRepository.Account, not from AppConstants.Account as the
 * other API objects in this package do.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.network.response.attendancebox.ResAttendanceBoxUse
import com.zenrovel.sdk.cashbutton.core.entity.network.response.attendancebox.ResAttendanceBoxUser
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

internal object ApiAttendanceBox {
    // -- GET --
    fun getAttendanceBoxUser(response: IEnvelopeCallback<in ResAttendanceBoxUser>) {
        // The userID is read from PrefRepository each time the map is built, so the request
        // reflects the stored value at call time.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/attendanceBox/user",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to PrefRepository.Account.userID
            )
        ).enqueue(ResAttendanceBoxUser::class.java, response)
    }

    // -- POST --
    fun postAttendanceBoxUse(response: IEnvelopeCallback<in ResAttendanceBoxUse>) {
        // Sends the same appID and userID pair as the GET, at the same version and authorization,
        // and parses the reply as ResAttendanceBoxUse.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/attendanceBox/use",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to PrefRepository.Account.userID
            )
        ).enqueue(ResAttendanceBoxUse::class.java, response)
    }
}
