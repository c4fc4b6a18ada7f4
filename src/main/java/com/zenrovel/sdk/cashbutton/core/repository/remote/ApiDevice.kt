/*
 * Reads and writes device information. The read uses basic authorization and no body. The write
 * uses bearer authorization and sends the caller's map as is. The two calls target different
 * paths, /app/device and /user/device.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.device.ResDeviceInfo
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.Envelope.AuthorizationType
import com.zenrovel.sdk.cashbutton.core.network.Envelope.MethodType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiDevice {
    // GET ----------------------------------------------------
    fun getDeviceInfo(
        response: IEnvelopeCallback<in ResDeviceInfo>,
    ) {
        // No requestMethod is given, so Envelope's default applies. The request carries no header
        // or body arguments.
        Envelope(
            requestUrl = "/app/device", acceptVersion = "1.0.0",
            authType = AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = null
        ).enqueue(
            ResDeviceInfo::class.java,
            response
        )
    }

    // POST ---------------------------------------------------
    fun postDeviceInfo(
        data: HashMap<String, Any>,
        response: IEnvelopeCallback<in ResVoid>
    ) {
        // The caller's HashMap is the entire body; no app or user id is added here.
        Envelope(
            requestMethod = MethodType.POST, requestUrl = "/user/device", acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = data
        ).enqueue(ResVoid::class.java, response)
    }
}
