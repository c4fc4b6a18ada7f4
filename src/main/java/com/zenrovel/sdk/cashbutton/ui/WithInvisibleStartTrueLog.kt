/*
 * Supplies the fixed log text for starting with the invisible-start flag set to true.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object WithInvisibleStartTrueLog : () -> String {
    override fun invoke(): String {
        return "WithInVisibleStart(true) -> START"
    }
}
