/*
 * Internal login result grouping user id, age state and token fields, defaulting to empty strings,
 * NONE or null.
 */
package com.zenrovel.cashblock.domain.model.user.entity

import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal data class UserLogin(
    val sdkUserID: String = "",
    val ageVerifiedType: AgeVerifiedType = AgeVerifiedType.NONE,
    val blockAccessToken: String = "",
    val blockTokenType: BlockTokenType? = null,
    val blockUnitType: String = "",
)
