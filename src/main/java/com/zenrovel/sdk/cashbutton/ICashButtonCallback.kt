/*
 * Only onSuccess must be implemented; onDashBoardStateChange has an empty default, so dashboard
 * changes can be ignored.
 */
package com.zenrovel.sdk.cashbutton

import com.zenrovel.sdk.cashbutton.ui.CashButtonLayout

/**
 * Hears when CashButtonLayout.init has made the cash button (null when it was not made) and when
 * its dashboard sheet opens or hides.
 */
interface ICashButtonCallback {
    fun onSuccess(button: CashButtonLayout?)
    fun onDashBoardStateChange(state: CashButtonLayout.State) {}
}
