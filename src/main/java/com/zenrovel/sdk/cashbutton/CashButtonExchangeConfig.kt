/*
 * A process-wide holder for two hooks that the host sets through the overloaded init: a listener
 * told of exchange requests and a config for the host's exchange screen. onCompleted needs neither
 * and only posts an event.
 */
package com.zenrovel.sdk.cashbutton

import android.app.Activity
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver

/**
 * Hands an exchange request to the host app and posts the host's answer back to the exchange
 * screen as ACTION_NAME_EXCHANGE_EVENT_COMPLETED.
 */
object CashButtonExchangeConfig {

    interface IExchangeListener {
        fun onRequestExchange(transactionID: String)
    }

    private var exchangeListener: IExchangeListener? = null
    private var exchangeConfig: ICashButtonExchangeConfig<Activity>? = null

    fun init(listener: IExchangeListener) {
        this.exchangeListener = listener
    }

    fun init(config: ICashButtonExchangeConfig<Activity>) {
        this.exchangeConfig = config
    }

    /**
     * Without a prior init(listener) the request is dropped silently.
     */
    fun request(transactionID: String) {
        this.exchangeListener?.onRequestExchange(transactionID)
    }

    fun onCompleted(isSuccess: Boolean, customErrorMessage: String = "") {
        FlowerEventObserver.postValue(
            FlowerAction.ACTION_NAME_EXCHANGE_EVENT_COMPLETED,
            extra = Bundle().apply {
                // Whatever observes this action must read the result under these exact keys; the
                // message stays empty unless the host passes one.
                putBoolean("Flower:extra-exchange-completed", isSuccess)
                putString("Flower:extra-exchange-completed:message", customErrorMessage)
            }
        )
    }
}
