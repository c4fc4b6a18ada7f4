/*
 * from matches "M" or "F" or the constant names, ignoring case, so "m" and "male" both give MALE;
 * anything else, null included, gives NONE.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * User gender as the server writes it.
 */
enum class UserGenderType(val value: String) {
    NONE(""),
    MALE("M"),
    FEMALE("F");

    /** Label shown on the profile screen; empty when no gender is set. */
    fun toNameValue(): String = when (this) {
        MALE -> "남성"
        FEMALE -> "여성"
        NONE -> ""
    }

    companion object {
        fun from(value: String?): UserGenderType = values().firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
