/*
 * Single callback that hands the host app a transaction ID string.
 */
package com.zenrovel.sdk.cashbutton.launcher.listener

/** Asked by the SDK to carry out a cash exchange in the host app. */
interface ICashExchangeListener {
    fun onRequestExchange(transactionID: String)
}
