/*
 * Supplies the fixed log message that refresh() writes.
 */
package com.zenrovel.sdk.cashbutton.ui.common.newspick

internal object RefreshLogAction : () -> String {
    override fun invoke(): String = "NewsPickMainFragment -> requestNewsPicks -> refresh()"
}
