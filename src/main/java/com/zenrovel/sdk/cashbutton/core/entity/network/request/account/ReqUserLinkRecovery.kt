/*
 * Builds the body for linking a given guest user ID to a recovery identifier. Unlike ReqUserLink,
 * the guest ID is passed in rather than read from stored account state, and no phone fields are
 * sent. Nullable fields are left out when they are null.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.request.account

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeRequest

class ReqUserLinkRecovery(
    private val guestUserID: String,
    private val recovery: String,
    private val email: String?,
    private val emailVerified: Boolean?,
    private val nickname: String?,
    private val gender: UserGenderType? = null,
    private val birthDate: String? = null
) : IEnvelopeRequest {
    override val bodyArgs: HashMap<String, Any?>
        get() = hashMapOf<String, Any?>().apply {
        put("appID", CashButtonSetting.appID)
        put("guestUserID", this@ReqUserLinkRecovery.guestUserID)
        // The provider enum itself is put here, not its value property as with gender.
        put("provider", UserProviderType.RECOVERY)
        put("providerUserID", this@ReqUserLinkRecovery.recovery)
        this@ReqUserLinkRecovery.email?.let { put("email", it) }
        this@ReqUserLinkRecovery.emailVerified?.let { put("emailVerified", it) }
        this@ReqUserLinkRecovery.nickname?.let { put("nickname", it) }
        this@ReqUserLinkRecovery.gender?.let { put("gender", it.value) }
        this@ReqUserLinkRecovery.birthDate?.let { put("birthDate", it) }
    }
}
