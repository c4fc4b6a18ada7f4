/*
 * Success may carry a null view. The dashboard-state callback has an empty default, so overriding
 * it is optional.
 */
package com.zenrovel.sdk.cashbutton.launcher.listener

import com.zenrovel.sdk.cashbutton.ui.CashButtonLayout

/** Result of launching the cash button, and its dashboard state. */
interface ILaunchButtonListener {
    fun onSuccess(view: CashButtonLayout?)
    fun onFailure(message: String)
    fun onDashBoardStateChange(state: CashButtonLayout.State) {}
}
