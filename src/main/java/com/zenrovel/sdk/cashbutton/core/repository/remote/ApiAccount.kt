/*
 * Wraps each account endpoint of the server in one method that builds an Envelope with the HTTP
 * method, path, accept version "1.0.0", an authorization type and a body map, then calls enqueue
 * with the expected response class and the caller's callback. No method returns a value, so
 * results reach the caller only through the IEnvelopeCallback it passes in. Body values such as
 * CashButtonSetting.appID, AppConstants.Account.userID, AppConstants.Account.hashKey and
 * PrefRepository.Account.termsType are read when the method runs, so they must be set before the
 * call. Most calls ask for BEARER authorization, five ask for BASIC, and getAppList and
 * postLoginByAuthCode leave authType to Envelope's default.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.OAuthProviderType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUser
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUserLink
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResGetUserConsentTerms
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResPostUserConsentTerms
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResTokenVerify
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLink
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLogin
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLoginAuthCode
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserMe
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserPasswordCompare
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserRecovery
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserSwitchVerify
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResUserApps
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

/**
 * The object holds no fields. Each call builds a fresh Envelope and a fresh hashMapOf body, so
 * calls share nothing here except the global settings they read.
 */
internal object ApiAccount {

    /**
     * /user/apps GET -> ResUserApps
     */
    fun getAppList(
        oAuthType: OAuthProviderType,
        oAuth: String,
        response: IEnvelopeCallback<in ResUserApps>
    ) {
        // No authType is given, so Envelope's default applies. The provider goes into the body as
        // the OAuthProviderType itself, while the login calls below send UserProviderType's value.
        // Both keys travel in argsBody even though this is a GET.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/user/apps",
            acceptVersion = "1.0.0",
            argsHeader = null,
            argsBody = hashMapOf(
                "provider" to oAuthType,
                "accessToken" to oAuth
            )
        ).enqueue(ResUserApps::class.java, response)
    }

    /**
     * /user/me GET -> ResUserMe
     */
    fun getMe(
        response: IEnvelopeCallback<in ResUserMe>
    ) {
        // The trailing positional null fills the argsBody slot, so the request carries no body map
        // and identifies the user only through the bearer authorization.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/user/me",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            null
        ).enqueue(ResUserMe::class.java, response)
    }

    /**
     * /user/nickname GET -> ResVoid
     */
    fun getNickname(
        nickname: String,
        response: IEnvelopeCallback<in ResVoid>
    ) {
        // The nickname is sent together with the current appID. The response type is ResVoid, so
        // the caller learns the outcome from which callback path Envelope takes, not from a
        // payload.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/user/nickname",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "nickname" to nickname
            )
        ).enqueue(ResVoid::class.java, response)
    }

    /**
     * /user/token GET -> ResTokenVerify
     */
    fun getToken(
        response: IEnvelopeCallback<in ResTokenVerify>
    ) {
        // Only appID goes in the body. Which token is checked comes from the BEARER authorization
        // that Envelope attaches.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/user/token",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID
            )
        ).enqueue(ResTokenVerify::class.java, response)
    }

    /**
     * /user/userTerms/channeling GET -> ResGetUserConsentTerms
     */
    fun getUserConsentTerms(
        userID: String,
        response: IEnvelopeCallback<in ResGetUserConsentTerms>
    ) {
        // This uses BASIC authorization and takes userID as a parameter instead of reading
        // AppConstants.Account.userID, so it can be called for a user other than the signed-in
        // one. The body is identical to the one in postUserConsentTerms; only the HTTP method and
        // response class differ.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/user/userTerms/channeling",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to userID,
                "type" to 11
            )
        ).enqueue(ResGetUserConsentTerms::class.java, response)
    }

    /**
     * /user/userTerms POST -> ResVoid
     */
    fun postAgreement(
        response: IEnvelopeCallback<in ResVoid>
    ) {
        // All three values are read at call time. The terms type comes from
        // PrefRepository.Account.termsType rather than a literal, unlike the channeling calls that
        // send 11, so that stored value must already hold the intended type.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/user/userTerms",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "type" to PrefRepository.Account.termsType
            )
        ).enqueue(ResVoid::class.java, response)
    }

    /**
     * /user/deviceADID POST -> ResVoid
     */
    fun postDeviceADID(
        deviceADID: String,
        response: IEnvelopeCallback<in ResVoid>
    ) {
        // The user is taken from AppConstants.Account.userID, not from a parameter. Calling this
        // before that field is set sends whatever value it currently holds.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/user/deviceADID",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "deviceADID" to deviceADID
            )
        ).enqueue(ResVoid::class.java, response)
    }

    /**
     * /user/link POST -> ResUserLink
     */
    fun postLink(
        reqEntity: ReqUserLink,
        response: IEnvelopeCallback<in ResUserLink>
    ) {
        // The body is whatever reqEntity.bodyArgs holds, so the keys sent are decided entirely by
        // ReqUserLink.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/user/link",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = reqEntity.bodyArgs
        ).enqueue(ResUserLink::class.java, response)
    }

    /**
     * /user/login/authCode POST -> ResUserLoginAuthCode
     */
    fun postLoginByAuthCode(
        authCode: String,
        response: IEnvelopeCallback<in ResUserLoginAuthCode>
    ) {
        // No authType is set here, so Envelope's default is used. The body is only the authCode,
        // with no appID, unlike most calls in this object.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/user/login/authCode",
            acceptVersion = "1.0.0",
            argsHeader = null,
            argsBody = hashMapOf(
                "authCode" to authCode
            )
        ).enqueue(ResUserLoginAuthCode::class.java, response)
    }

    /**
     * /user/recovery POST -> ResUserRecovery
     */
    fun postRecovery(
        phoneNumber: String,
        response: IEnvelopeCallback<in ResUserRecovery>
    ) {
        // The phone number is sent under the key "phone" together with appID. The ResUserRecovery
        // result is separate from logging in; putLoginByRecovery takes a recoveryCode for that
        // step.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/user/recovery",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "phone" to phoneNumber
            )
        ).enqueue(ResUserRecovery::class.java, response)
    }

    /**
     * /user/switch/apps GET -> ResUserApps
     */
    fun postSwitchAppList(
        response: IEnvelopeCallback<in ResUserApps>
    ) {
        // Despite its name, this sends a GET. Neither argsHeader content nor argsBody is supplied,
        // so Envelope's default for argsBody applies.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/user/switch/apps",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null
        ).enqueue(ResUserApps::class.java, response)
    }

    /**
     * /user/switch/verify POST -> ResUserSwitchVerify
     */
    fun postSwitchVerify(
        authCode: String,
        response: IEnvelopeCallback<in ResUserSwitchVerify>
    ) {
        // Only the authCode is sent, under BEARER authorization, so the user being switched from
        // is identified by the current session.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/user/switch/verify",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "authCode" to authCode
            )
        ).enqueue(ResUserSwitchVerify::class.java, response)
    }

    /**
     * /user/age POST -> ResVoid
     */
    fun postUserAge(
        birthDate: String,
        response: IEnvelopeCallback<in ResVoid>
    ) {
        // The birthDate string is forwarded as given, with no format check in this method,
        // alongside appID and the stored userID.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/user/age",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "birthDate" to birthDate
            )
        ).enqueue(ResVoid::class.java, response)
    }

    /**
     * /user/zenvitec POST -> ResVoid
     */
    fun postUserZenvitec(
        zenvitecUserID: String,
        response: IEnvelopeCallback<in ResVoid>
    ) {
        // Only the "zenvitec_userID" key is sent. No appID or userID is added.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/user/zenvitec",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "zenvitec_userID" to zenvitecUserID
            )
        ).enqueue(ResVoid::class.java, response)
    }

    /**
     /user/userTerms/channeling POST -> ResPostUserConsentTerms
     */
    fun postUserConsentTerms(
        userID: String,
        response: IEnvelopeCallback<in ResPostUserConsentTerms>
    ) {
        // This is the POST twin of getUserConsentTerms to the same path with the same BASIC
        // authorization and the same appID, userID and type 11 body. The returned
        // ResPostUserConsentTerms is parsed from the response.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/user/userTerms/channeling",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to userID,
                "type" to 11
            )
        ).enqueue(ResPostUserConsentTerms::class.java, response)
    }

    /**
     /user/login (guest) PUT -> ResUserLogin
     */
    fun putLoginByGuest(
        response: IEnvelopeCallback<in ResUserLogin>
    ) {
        // Guest login sends AppConstants.Account.hashKey as appInstanceID. putWithDraw sends the
        // same hashKey as deviceID, so both identify the same install.
        Envelope(
            requestMethod = Envelope.MethodType.PUT,
            requestUrl = "/user/login",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "provider" to UserProviderType.GUEST.value,
                "appInstanceID" to AppConstants.Account.hashKey
            )
        ).enqueue(ResUserLogin::class.java, response)
    }

    /**
     * This shares the PUT /user/login endpoint, the BASIC authorization and the ResUserLogin
     * response with putLoginByGuest. It differs only in the provider value and in sending
     * recoveryCode instead of appInstanceID.
     */
    fun putLoginByRecovery(
        recoveryCode: String,
        response: IEnvelopeCallback<in ResUserLogin>
    ) {
        // The provider field selects the login mode on the same endpoint. Here it is
        // UserProviderType.RECOVERY.value, paired with the recoveryCode key.
        Envelope(
            requestMethod = Envelope.MethodType.PUT,
            requestUrl = "/user/login",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "provider" to UserProviderType.RECOVERY.value,
                "recoveryCode" to recoveryCode
            )
        ).enqueue(ResUserLogin::class.java, response)
    }

    /**
     * /user/logout PUT -> ResVoid
     */
    fun putLogout(
        response: IEnvelopeCallback<in ResVoid>
    ) {
        // The two positional nulls fill argsHeader and argsBody, so logout sends no body and
        // relies on the bearer authorization alone.
        Envelope(
            requestMethod = Envelope.MethodType.PUT,
            requestUrl = "/user/logout",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            null, null
        ).enqueue(ResVoid::class.java, response)
    }

    /**
     * /user/me PUT -> ResVoid
     */
    fun putMe(
        reqEntity: ReqUser,
        response: IEnvelopeCallback<in ResVoid>
    ) {
        // As in postLink, the body is taken whole from reqEntity.bodyArgs, so which profile fields
        // change is decided by ReqUser.
        Envelope(
            requestMethod = Envelope.MethodType.PUT,
            requestUrl = "/user/me",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = reqEntity.bodyArgs
        ).enqueue(ResVoid::class.java, response)
    }

    /**
     * /user/password/compare/v2 PUT -> ResUserPasswordCompare
     */
    fun putPasswordCompareV2(
        authCode: String,
        password: String,
        response: IEnvelopeCallback<in ResUserPasswordCompare>
    ) {
        // The password is placed in the body map as given, beside the authCode, and sent with
        // BASIC rather than BEARER authorization.
        Envelope(
            requestMethod = Envelope.MethodType.PUT,
            requestUrl = "/user/password/compare/v2",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = hashMapOf(
                "authCode" to authCode,
                "password" to password
            )
        ).enqueue(
            ResUserPasswordCompare::class.java, response
        )
    }

    /**
     * /user/withdraw PUT -> ResVoid
     */
    fun putWithDraw(
        response: IEnvelopeCallback<in ResVoid>
    ) {
        // The body is built from appID, the stored userID and hashKey sent as deviceID, all read
        // at call time. Nothing local is cleared here, so any clean-up after withdrawal must
        // happen in the callback.
        Envelope(
            requestMethod = Envelope.MethodType.PUT,
            requestUrl = "/user/withdraw",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "deviceID" to AppConstants.Account.hashKey
            )
        ).enqueue(ResVoid::class.java, response)
    }
}
