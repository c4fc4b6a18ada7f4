/*
 * Unknown codes fall back to IDLE, e.g. 4 gives IDLE.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Account state.
 */
enum class UserStateType(val value: Int) {
    IDLE(0),
    ACTIVE(1),
    BLOCKED(2),
    WITHDRAWN(3);

    companion object {
        fun from(value: Int): UserStateType = values().firstOrNull { it.value == value } ?: IDLE
    }
}
