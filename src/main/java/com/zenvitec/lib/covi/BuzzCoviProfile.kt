/*
 * User profile whose adId, gender and age are sent with each ad load.
 */
package com.zenvitec.lib.covi

data class BuzzCoviProfile(
    val adId : String,
    val gender : Gender,
    val age : Int
) {
    enum class Gender {
        MALE,
        FEMALE
    }
}
