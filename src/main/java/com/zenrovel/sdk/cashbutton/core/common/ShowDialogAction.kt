/*
 * Show hook passed to PopupDialog.create; shows the dialog when one exists and ignores null.
 */
package com.zenrovel.sdk.cashbutton.core.common

import com.zenrovel.sdk.cashbutton.core.widget.dialog.PopupDialog

internal object ShowDialogAction : (PopupDialog?) -> Unit {
    override fun invoke(dialog: PopupDialog?) {
        dialog?.show()
    }
}
