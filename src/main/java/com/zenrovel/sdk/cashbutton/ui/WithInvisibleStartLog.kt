/*
 * Supplies the fixed log text for starting with the invisible-start flag set to false.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object WithInvisibleStartLog : () -> String {
    override fun invoke(): String {
        return "WithInVisibleStart(false) -> START"
    }
}
