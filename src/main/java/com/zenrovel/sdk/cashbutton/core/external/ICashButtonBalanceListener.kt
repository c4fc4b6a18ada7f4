/*
 * Receives formatted coin text, raw cash, and combined ticket count.
 */
package com.zenrovel.sdk.cashbutton.core.external

interface ICashButtonBalanceListener {
    fun onBalanceUpdate(coin: String, cash: Int, ticket: Int)
}
