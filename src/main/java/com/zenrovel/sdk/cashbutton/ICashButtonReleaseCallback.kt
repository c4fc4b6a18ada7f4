/*
 * A single argument-free method; the call carries no details of the release.
 */
package com.zenrovel.sdk.cashbutton

/** Told when the CashMore screen has been released. */
interface ICashButtonReleaseCallback {
    fun onCashMoreReleased()
}
