/*
 * Supplies the fixed log text for the step that shows the button without forcing it.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object ButtonShowLog : () -> String {
    override fun invoke(): String {
        return "D-1 'button.show(forceShow = false)'"
    }
}
