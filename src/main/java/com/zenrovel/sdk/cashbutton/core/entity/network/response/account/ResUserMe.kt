/*
 * Parses the current user's profile from a JSON response into account, verification and state
 * fields, plus nested app-user and consent-term entities. makeBody reads the top-level fields
 * first, then the optional appUser and terms objects. Each nested object replaces its field only
 * when the helper returns it.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.account

import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserStateType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.item.AppUserEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.item.TermsEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toJSONObjectValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResUserMe : EnvelopeSuccess() {

    lateinit var userID: String
        private set
    lateinit var providerType: UserProviderType
        private set
    lateinit var providerUserID: String
        private set
    lateinit var email: String
        private set
    var emailVerified: Boolean = false
        private set
    lateinit var phone: String
        private set
    var phoneVerified: Boolean = false
        private set
    var ageVerified: Boolean = false
        private set
    /**
     * Starts as IDLE and is replaced by whatever UserStateType.from maps the numeric state to.
     */
    var state: UserStateType = UserStateType.IDLE
        private set
    var userGroupName: String = ""
        private set
    /**
     * Assigned only when the response has an appUser object; otherwise it stays uninitialized, and
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var appUser: AppUserEntity
        private set
    /**
     * This default is kept when the response lacks terms or its collectPersonalData entry: type 0,
     * agree true, empty content.
     */
    var terms: TermsEntity = TermsEntity(type = 0, agree = true, content = "")
        private set

    override fun makeBody(responseValue: String) {
        val responseJsonObject = JSONObject(responseValue)

        this.userID = responseJsonObject.toStringValue("userID")
        // The provider arrives as a string under the key provider and is mapped to a
        // UserProviderType.
        this.providerType = UserProviderType.from(responseJsonObject.toStringValue("provider"))
        this.providerUserID = responseJsonObject.toStringValue("providerUserID")
        this.email = responseJsonObject.toStringValue("email")
        this.emailVerified = responseJsonObject.toBooleanValue("emailVerified", false)
        this.phone = responseJsonObject.toStringValue("phone")
        this.phoneVerified = responseJsonObject.toBooleanValue("phoneVerified", false)
        this.ageVerified = responseJsonObject.toBooleanValue("ageVerified", false)
        this.state = UserStateType.from(responseJsonObject.toIntValue("state"))
        this.userGroupName = responseJsonObject.toStringValue("userGroupName")

        // The nested gender string and numeric state are mapped through the same from helpers as
        // the top-level fields.
        responseJsonObject.toJSONObjectValue("appUser")?.let { userJsonObject ->
            this.appUser = AppUserEntity(
                appID = userJsonObject.toStringValue("appID"),
                nickname = userJsonObject.toStringValue("nickname"),
                gender = UserGenderType.from(userJsonObject.toStringValue("gender")),
                birthDate = userJsonObject.toStringValue("birthDate"),
                state = UserStateType.from(userJsonObject.toIntValue("state")),
                inviteCode = userJsonObject.toStringValue("inviteCode"),
            )
        }

        // Only the collectPersonalData entry inside terms is read, and both levels must be present
        // for terms to change. For example, a terms object without that key leaves the default in
        // place.
        responseJsonObject.toJSONObjectValue("terms")?.let { termsJSONObject ->
            termsJSONObject.toJSONObjectValue("collectPersonalData")?.let { termJSONObject ->
                this.terms = TermsEntity(
                    type = termJSONObject.toIntValue("type"),
                    agree = termJSONObject.toBooleanValue("agree"),
                    content = termJSONObject.toStringValue("content"),
                )
            }
        }
    }
}
