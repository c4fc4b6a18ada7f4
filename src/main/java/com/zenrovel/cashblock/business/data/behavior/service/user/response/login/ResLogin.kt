/*
 * Turns the login reply body into a UserLogin. mapper parses the string with org.json, copies five
 * fields into a new UserLogin, and replaces result with it.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.response.login

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.domain.model.user.entity.UserLogin
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue

import org.json.JSONObject

internal class ResLogin : BehaviorFactory() {
    /**
     * result holds an empty UserLogin() until mapper runs. The private setter leaves mapper as its
     * only writer.
     */
    var result: UserLogin = UserLogin()
        private set

    override fun mapper(responseValue: String) {
        // JSONObject throws JSONException when responseValue is not a JSON object, and result then
        // keeps its earlier value. The keys map as follows: userID to sdkUserID, ageVerified
        // through AgeVerifiedType.from, accessToken to blockAccessToken, tokenType through
        // BlockTokenType.from, and unitType to blockUnitType.
        this.result = JSONObject(responseValue).run {
            UserLogin(
                sdkUserID = this.toStringValue("userID"),
                ageVerifiedType = AgeVerifiedType.from(this.toBooleanValue("ageVerified")),
                blockAccessToken = this.toStringValue("accessToken"),
                blockTokenType = BlockTokenType.from(this.toStringValue("tokenType")),
                blockUnitType = this.toStringValue("unitType")
            )
        }
    }
}
