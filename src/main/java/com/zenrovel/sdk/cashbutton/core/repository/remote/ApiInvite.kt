/*
 * Handles invite lookups and invite submissions. getInvite uses basic authorization and sends only
 * appID, while the two POST calls use bearer authorization. getInviting takes appID and userID
 * from its arguments, whereas postInviteUser takes them from CashButtonSetting and
 * AppConstants.Account.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.invite.ResInvite
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.Envelope.AuthorizationType
import com.zenrovel.sdk.cashbutton.core.network.Envelope.MethodType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiInvite {
    // GET ----------------------------------------------------
    fun getInvite(response: IEnvelopeCallback<in ResInvite>) {
        Envelope(
            requestMethod = MethodType.GET, requestUrl = "/invite", acceptVersion = "1.0.0",
            authType = AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
            )
        ).enqueue(ResInvite::class.java, response)
    }

    // POST ---------------------------------------------------
    fun getInviting(
        appID: String,
        userID: String,
        response: IEnvelopeCallback<in ResVoid>
    ) {
        // This is sent as a POST although the name begins with get. Both ids go out exactly as the
        // caller passes them, so they can differ from the stored app and user.
        Envelope(
            requestMethod = MethodType.POST, requestUrl = "/invite/inviting", acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to appID,
                "userID" to userID
            )
        ).enqueue(ResVoid::class.java, response)
    }

    fun postInviteUser(
        inviteCode: String,
        response: IEnvelopeCallback<in ResVoid>,
    ) {
        // The invite code is upper-cased before sending, so "ab12c" becomes "AB12C" and callers
        // may pass any letter case.
        Envelope(
            requestMethod = MethodType.POST, requestUrl = "/invite/user", acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "inviteCode" to inviteCode.uppercase()
            )
        ).enqueue(ResVoid::class.java, response)
    }

}
