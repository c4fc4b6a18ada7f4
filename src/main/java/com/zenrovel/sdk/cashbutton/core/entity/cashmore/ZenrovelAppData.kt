/*
 * Builds app login data either from explicit arguments or from a deep-link Intent's query string,
 * then classifies which entry point applies. The init block overrides appID, authCode and appName
 * only for ACTION_VIEW intents that carry data.
 */
package com.zenrovel.sdk.cashbutton.core.entity.cashmore

import android.content.Intent
import android.net.Uri
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.base.OAuthProviderType

data class ZenrovelAppData(
    val intent: Intent? = null,
    var appName: String = "",
    var appID: String = "",
    var authCode: String = "",
    internal val oAuth: String = "",
    internal val oAuthType: OAuthProviderType = OAuthProviderType.KAKAO
) {
    enum class EntryPoint {
        NONE, LANDING, OAUTH, AUTH_CODE
    }

    internal val loginType = LoginType.LOGIN_TYPE1
    internal var accountData: ZenrovelAccountData? = null

    init {
        if (intent != null) {
            if (intent.action == Intent.ACTION_VIEW) {
                intent.data?.let { data ->
                    data.getQueryParameter("appID")?.let { queryAppID ->
                        appID = queryAppID
                        // authCode and appName are read only when appID is present, so a link with
                        // authCode but no appID leaves the constructor values in place.
                        data.getQueryParameter("authCode")?.let { queryAuthCode ->
                            authCode = queryAuthCode
                            appName = data.getQueryParameter("appName").orEmpty()
                            appName = Uri.decode(appName)
                        }
                    }
                }
            }
        }
    }

    fun entryPoint(): EntryPoint {
        return when {
            // Order matters: both set gives LANDING, authCode alone gives AUTH_CODE, and oAuth is
            // checked only when authCode is empty.
            appID.isNotEmpty() && authCode.isNotEmpty() -> EntryPoint.LANDING
            appID.isEmpty() && authCode.isNotEmpty() -> EntryPoint.AUTH_CODE
            oAuth.isNotEmpty() -> EntryPoint.OAUTH
            else -> EntryPoint.NONE
        }
    }

    fun isEmpty(): Boolean {
        return authCode.isEmpty() && oAuth.isEmpty()
    }

}
