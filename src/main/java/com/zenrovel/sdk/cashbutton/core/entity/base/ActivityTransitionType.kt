/*
 * Only NONE exists, and its pair of zeros is passed as both animation resources.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Enter/exit animation pair handed to Activity.start; NONE turns the transition off.
 */
enum class ActivityTransitionType(val value: Pair<Int, Int>) {
    NONE(Pair(0, 0))
}
