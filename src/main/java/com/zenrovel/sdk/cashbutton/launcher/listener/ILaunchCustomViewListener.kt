/*
 * None of the three callbacks has a default. Success may pass a null view, and the coin value
 * arrives as a string.
 */
package com.zenrovel.sdk.cashbutton.launcher.listener

import com.zenrovel.sdk.cashbutton.ui.CashButtonLayout

/** Result of launching the cash button behind a partner's own view, and its balance text. */
interface ILaunchCustomViewListener {
    fun onSuccess(view: CashButtonLayout?)
    fun onFailure(message: String)
    fun onCoinUpdate(coin: String)
}
