package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Whether a screen opens as a popup or full screen.
 */
enum class WindowStyleType {
    NORMAL, POPUP
}
