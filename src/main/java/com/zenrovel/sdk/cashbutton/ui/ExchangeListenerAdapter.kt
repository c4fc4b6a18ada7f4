/*
 * Adapts a Kotlin function to the exchange listener interface, passing each requested transaction
 * ID through unchanged.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.CashButtonExchangeConfig

class ExchangeListenerAdapter internal constructor(private val listener: (/*transactionID*/ String) -> Unit) :
    CashButtonExchangeConfig.IExchangeListener {
    override fun onRequestExchange(transactionID: String) {
        listener(transactionID)
    }
}
