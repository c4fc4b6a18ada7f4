package com.zenrovel.sdk.cashbutton.launcher.entity

/**
 * Where a launched button starts; -999f leaves the axis at the SDK's default position.
 */
data class ButtonOption(
    val useOverlay: Boolean = true,
    val startPositionX: Float = -999f,
    val startPositionY: Float = -999f,
)
