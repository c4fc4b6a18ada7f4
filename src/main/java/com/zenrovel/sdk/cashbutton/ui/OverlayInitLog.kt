/*
 * Supplies the fixed log text for initializing the overlay button without a button action.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object OverlayInitLog : () -> String {
    override fun invoke(): String {
        return "C-1 'overlayButton?.initialize(needButtonAction = false)'"
    }
}
