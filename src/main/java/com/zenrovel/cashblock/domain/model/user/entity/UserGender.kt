/*
 * Two gender codes, matched without regard to case.
 */
package com.zenrovel.cashblock.domain.model.user.entity

enum class UserGender(value: String) {
    
    MALE("M"), FEMALE("F");
    
    val value: String = value
    
    fun equals(other: String): Boolean = this.value.equals(other, ignoreCase = true)
    
    companion object {
        // Any string that matches neither code falls back to MALE: from("f") gives FEMALE, and
        // from("X") gives MALE.
        fun from(value: String): UserGender = entries.find { it.equals(value) } ?: MALE
    }
    
}
