/*
 * Immutable request data: as a data class, two params with equal fields are equal, and Gender
 * admits only MALE or FEMALE.
 */
package com.zenvitec.lib.covi.internal.domain.model

/**
 * What an ad request sends for one video ad, stored afterwards under [videoAdKey].
 */
data class LoadVideoAdParams(
    val videoAdKey: String,
    val adId: String,
    val age: Int,
    val gender: Gender,
    val autoPlay: AutoPlay,
    val pcode: String,
    val category: String
) {
    enum class Gender {
        MALE,
        FEMALE
    }
}
