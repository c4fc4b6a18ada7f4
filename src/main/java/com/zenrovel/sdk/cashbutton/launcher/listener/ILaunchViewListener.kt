/*
 * Both callbacks take no arguments, so a failure carries no message or reason.
 */
package com.zenrovel.sdk.cashbutton.launcher.listener

/** Result of opening the CashMore screen for a partner app. */
interface ILaunchViewListener {
    fun onSuccess()
    fun onFailure()
}
