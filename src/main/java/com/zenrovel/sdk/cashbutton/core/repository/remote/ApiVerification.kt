/*
 * Wraps phone verification. A POST with a purpose and a phone number returns a
 * ResVerificationCode, and a PUT to the same path sends a verificationID and a code and returns
 * ResVerify. Both use bearer authorization, accept version 1.0.0 and the current appID.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.base.VerificationPurposeType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.verification.ResVerificationCode
import com.zenrovel.sdk.cashbutton.core.entity.network.response.verification.ResVerify
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiVerification {
    /**
     * purpose is sent as its value field, not as the VerificationPurposeType object. The phone
     * number is passed unchanged under the key phone.
     */
    fun postVerification(
        purpose: VerificationPurposeType,
        phoneNumber: String,
        response: IEnvelopeCallback<ResVerificationCode>
    ) {
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/phone/verification",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "purpose" to purpose.value,
                "phone" to phoneNumber
            )
        ).enqueue(ResVerificationCode::class.java, response)
    }

    /**
     * Shares its path with postVerification, so the HTTP method alone tells the two requests
     * apart.
     */
    fun putVerification(
        verificationID: String, code: String,
        response: IEnvelopeCallback<ResVerify>
    ) {
        Envelope(
            requestMethod = Envelope.MethodType.PUT,
            requestUrl = "/phone/verification",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "verificationID" to verificationID,
                "code" to code
            )
        ).enqueue(ResVerify::class.java, response)
    }
}
