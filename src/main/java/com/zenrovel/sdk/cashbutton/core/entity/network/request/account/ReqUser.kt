/*
 * Builds the request body for a user account call from optional profile fields. Each read of
 * bodyArgs makes a fresh map that holds the app ID and the currently stored user ID. It then adds
 * only the fields that are non-null, so an omitted argument leaves its key out of the map instead
 * of sending a null.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.request.account

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeRequest

class ReqUser(
    private val provider: String? = null,
    private val providerUserID: String? = null,
    private val phoneNumber: String? = null,
    private val phoneVerified: Boolean? = null,
    private val email: String? = null,
    private val emailVerified: Boolean? = null,
    private val nickname: String? = null,
    private val gender: UserGenderType? = null,
    private val birthYear: String? = null,
    private val spcp: Boolean? = null,
    private val isDirectPop: Boolean? = null,

) : IEnvelopeRequest {
    override val bodyArgs: HashMap<String, Any?>
        get() = hashMapOf<String, Any?>().apply {
        put("appID", CashButtonSetting.appID)
        put("userID", AppConstants.Account.userID)
        provider?.let { put("provider", it) }
        providerUserID?.let { put("providerUserID", it) }
        phoneNumber?.let { put("phone", it) }
        phoneVerified?.let { put("phoneVerified", it) }
        email?.let { put("email", it) }
        emailVerified?.let { put("emailVerified", it) }
        nickname?.let { put("nickname", it) }
        // Gender is sent as its value property rather than as the enum itself.
        gender?.let { put("gender", it.value) }
        // birthYear is sent under the key birthDate.
        birthYear?.let { put("birthDate", it) }
        spcp?.let { put("spcp", it) }
        isDirectPop?.let { put("isDirectPop", it) }
    }
}
