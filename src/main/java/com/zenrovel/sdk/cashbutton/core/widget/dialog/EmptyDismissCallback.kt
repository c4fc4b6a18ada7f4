/*
 * A function object that does nothing, used as the default dismiss callback for
 * CashPopPermissionDialog.onResume.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

internal object EmptyDismissCallback : () -> Unit {
    override fun invoke() {
    }
}
