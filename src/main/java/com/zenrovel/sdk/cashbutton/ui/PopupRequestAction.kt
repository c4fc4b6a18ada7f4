/*
 * Requests popup dialogs for the layout's activity through PopupDialogHelper, and runs the given
 * callback when the helper calls back.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.common.PopupDialogHelper
import com.zenrovel.sdk.cashbutton.core.extension.isAlive

internal class PopupRequestAction(
    private val layout: CashButtonLayout,
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        this.requestPopups()
    }

    private fun requestPopups() {
        // When isAlive returns false, no request is made and the callback is never run.
        if (layout.activity.isAlive()) {
            PopupDialogHelper.requestPopups(layout.activity) {
                callback()
            }
        }
    }
}
