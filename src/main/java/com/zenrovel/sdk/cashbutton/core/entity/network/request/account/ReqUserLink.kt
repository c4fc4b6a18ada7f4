/*
 * Builds the body for linking the current guest user to a provider account. By default the
 * provider is the recovery provider, with recoveryGuid as the provider user ID. The guest ID is
 * read from stored account state each time bodyArgs is evaluated. Optional fields are added only
 * when they are non-null.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.request.account

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeRequest

class ReqUserLink(
    private val recoveryGuid: String,
    private val phoneNumber: String?,
    private val phoneNumberVerified: Boolean? = null,
    private val email: String? = null,
    private val emailVerified: Boolean? = null,
    private val nickname: String? = null,
    private val gender: UserGenderType? = null,
    private val birthDate: String? = null,
    private val provider: UserProviderType = UserProviderType.RECOVERY
) : IEnvelopeRequest {
    /**
     * The this@ReqUserLink qualifiers reach the class properties from inside the map's apply
     * block.
     */
    override val bodyArgs: HashMap<String, Any?>
        get() = hashMapOf<String, Any?>().apply {
        put("appID", CashButtonSetting.appID)
        put("guestUserID", AppConstants.Account.userID)
        // The provider is sent as its value property here, while ReqUserLinkRecovery puts the enum
        // itself.
        put("provider", provider.value)
        put("providerUserID", this@ReqUserLink.recoveryGuid)
        // phoneNumber has no default, so callers must pass it; when it is null, no phone key is
        // sent.
        this@ReqUserLink.phoneNumber?.let { put("phone", it) }
        this@ReqUserLink.phoneNumberVerified?.let { put("phoneVerified", it) }
        this@ReqUserLink.email?.let { put("email", it) }
        this@ReqUserLink.emailVerified?.let { put("emailVerified", it) }
        this@ReqUserLink.nickname?.let { put("nickname", it) }
        this@ReqUserLink.gender?.let { put("gender", it.value) }
        this@ReqUserLink.birthDate?.let { put("birthDate", it) }
    }
}
