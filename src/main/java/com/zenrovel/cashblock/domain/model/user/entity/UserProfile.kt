/*
 * User profile whose isValid needs a non-empty userId and a birthYear above zero, ignoring gender
 * and ageVerifiedType.
 */
package com.zenrovel.cashblock.domain.model.user.entity

data class UserProfile constructor(
    val userId: String,
    val birthYear: Int,
    val gender: UserGender,
    val ageVerifiedType: AgeVerifiedType? = null,
) {
    fun isValid(): Boolean = (userId.isNotEmpty() && birthYear > 0)
}
