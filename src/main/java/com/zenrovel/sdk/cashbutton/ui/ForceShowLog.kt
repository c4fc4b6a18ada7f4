package com.zenrovel.sdk.cashbutton.ui

/**
 * Lazy log message for the forced show step of the overlay.
 */
internal object ForceShowLog : () -> String {
    override fun invoke(): String {
        return "B-4 'overlayButton?.show(forceShow = true)'"
    }
}
