package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.core.entity.base.AppOSType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.version.ResVersion
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiVersion {

    /**
     * BASIC auth with only the OS type, so the version check needs no signed-in user and sends no
     * appID.
     */
    fun getVersion(
        osType: AppOSType,
        response: IEnvelopeCallback<ResVersion>
    ) {
        Envelope(
            type = Envelope.MethodType.GET,
            endpoint = "/version",
            version = "1.0.0",
            auth = Envelope.AuthorizationType.BASIC,
            params = hashMapOf(
                "osType" to osType.value
            )
        ).enqueue(ResVersion::class.java, response)
    }
}
