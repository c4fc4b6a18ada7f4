/*
 * Two plain values, BUTTON and FLOATER, carrying no data of their own.
 */
package com.zenrovel.sdk.cashbutton.builder

/** Which button a consent dummy stands for. */
enum class LaunchButtonType {
    BUTTON,
    FLOATER,
}
