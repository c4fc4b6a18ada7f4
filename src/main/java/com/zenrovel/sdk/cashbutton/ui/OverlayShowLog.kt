/*
 * Supplies the fixed log text for showing the overlay button with a forced show.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object OverlayShowLog : () -> String {
    override fun invoke(): String {
        return "C-2 'overlayButton?.show(forceShow = true)'"
    }
}
