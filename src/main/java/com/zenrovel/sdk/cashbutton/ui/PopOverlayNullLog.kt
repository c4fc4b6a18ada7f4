/*
 * Returns a fixed log message string each time it is invoked as a function.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object PopOverlayNullLog : () -> String {
    override fun invoke(): String {
        return "X 'overlay button is null'"
    }
}
