/*
 * One constant per box; no server mapping is defined here.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Reward box a screen shows.
 */
enum class BoxViewType {
    CASH_BOX, POP_POP_BOX, ATTENDANCE_BOX
}
