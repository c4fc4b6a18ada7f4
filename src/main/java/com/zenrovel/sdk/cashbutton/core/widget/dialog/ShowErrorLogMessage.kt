/*
 * Builds the log text for a failed LoadingDialog show, including the thrown error.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

internal class ShowErrorLogMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String {
        return "LoadingDialog@show::exception '${error.toString()}'"
    }
}
