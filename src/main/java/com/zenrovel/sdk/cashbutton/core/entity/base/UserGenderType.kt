package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * User gender as the server writes it.
 */
enum class UserGenderType(val value: String) {
    NONE(""),
    MALE("M"),
    FEMALE("F");

    companion object {
        fun from(value: String?): UserGenderType = values().firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
