/*
 * Requests version information for the given operating system type with a single GET under BASIC
 * authorization, sending only osType.value. No appID or account data is included, so the request
 * depends on no account state.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.core.entity.base.AppOSType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.version.ResVersion
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiVersion {

    fun getVersion(
        osType: AppOSType,
        response: IEnvelopeCallback<ResVersion>
    ) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/version",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsBody = hashMapOf(
                "osType" to osType.value
            )
        ).enqueue(ResVersion::class.java, response)
    }
}
