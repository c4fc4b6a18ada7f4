/*
 * Builds the error log message for an exception thrown while scrolling to the landing item.
 */
package com.zenrovel.sdk.cashbutton.ui.common.newspick

internal class ScrollErrorLogAction(private val error: Exception) : () -> String {
    override fun invoke(): String = "${NewsPickMainFragment.NAME} -> requestPickItems -> Landing -> Exception { ${error.message} }"
}
