/*
 * Carries a user's profile for SDK login, and its completeness check depends on the global
 * CashButtonSetting.sdkLinkType.
 */
package com.zenrovel.sdk.cashbutton.core.entity.cashmore

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.base.SDKType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType

data class ZenrovelUserData @JvmOverloads constructor(
    val userID: String,
    val phoneNumber: String = "",
    val nickname: String = "",
    val email: String = "",
    val gender: UserGenderType = UserGenderType.NONE,
    val birthYear: String = ""
) {
    internal val loginType = LoginType.LOGIN_TYPE3

    fun isNotEmpty(): Boolean {
        // For CHANNELING_DIRECT2 only userID counts. Otherwise any one of userID, phoneNumber or
        // nickname suffices, so email and birthYear never do.
        return if (CashButtonSetting.sdkLinkType == SDKType.CHANNELING_DIRECT2) {
            userID.isNotEmpty()
        } else {
            userID.isNotEmpty() || phoneNumber.isNotEmpty() || nickname.isNotEmpty()
        }
    }

}
