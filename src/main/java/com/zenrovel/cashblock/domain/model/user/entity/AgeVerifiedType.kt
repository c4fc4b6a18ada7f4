/*
 * Maps integer or boolean verification flags to three states; any integer other than 0 or 1
 * becomes NONE.
 */
package com.zenrovel.cashblock.domain.model.user.entity

enum class AgeVerifiedType(val value:Int) {
    NONE(-1), VERIFIED(1), UNVERIFIED(0);
    companion object {
        fun from(value: Int): AgeVerifiedType {
            return when (value) {
                0 -> UNVERIFIED
                1 -> VERIFIED
                else -> NONE
            }
        }
        fun from(value: Boolean): AgeVerifiedType {
            return when (value) {
                true -> VERIFIED
                false -> UNVERIFIED
            }
        }
    }
    /**
     * This overload takes an Int and does not override Any.equals, so NONE matches only -1.
     */
    fun equals(other: Int): Boolean = this.value == other
}
