/*
 * Holds delay, position and interval values; the banner flag, close-button scale and policy list
 * fall back to defaults.
 */
package com.zenrovel.sdk.cashbutton.core.entity.settings

data class PopADSetting(
    val closeDelay: Int,
    val position: Float,
    val interval: Int,
    val bannerCenter: Boolean = false,
    val closeButtonSize: Float = 1.0f,
    val intervalPolicy: ArrayList<IntervalPolicy> = arrayListOf()
) {
    /**
     * Each entry pairs a max with an interval; the list starts empty.
     */
    data class IntervalPolicy(val max: Int, val interval: Int)
}
