/*
 * One boolean method, so both a show and a hide arrive through the same call.
 */
package com.zenrovel.sdk.cashbutton

/** Told whether the overlay cash button is showing after a show or hide. */
interface ICashButtonViewStateListener {
    fun onViewStateChanged(isShow: Boolean)
}
