/*
 * Success and failure arrive through separate methods that carry no details.
 */
package com.zenrovel.sdk.cashbutton

/** Result of starting the SDK as another linked app. */
interface ICashButtonChannelingCallback {
    fun onSuccess()
    fun onFailure()
}
