/*
 * Returns a fixed log message string each time it is invoked as a function.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object ActionTaskLog : () -> String {
    override fun invoke(): String {
        return "B-5 'overlayButton?.show(forceShow = true)' -> actionCashButtonTask()"
    }
}
