/*
 * A single-method listener through which the cash button answers a back press.
 */
package com.zenrovel.sdk.cashbutton

/** isSuccess is true when the cash button had nothing open and back may go on. */
interface ICashButtonBackPressedListener {
    fun onBackPressed(isSuccess: Boolean)
}
