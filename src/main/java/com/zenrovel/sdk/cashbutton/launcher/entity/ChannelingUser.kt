package com.zenrovel.sdk.cashbutton.launcher.entity

import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType

/** The partner app's own user, handed in for a channeling launch. */
data class ChannelingUser @JvmOverloads constructor(
    val userID: String,
    val phoneNumber: String = "",
    val nickname: String = "",
    val email: String = "",
    val gender: UserGenderType = UserGenderType.NONE,
    val birthYear: String = "",
)
