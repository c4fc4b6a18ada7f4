/*
 * Holds a won and cash pair for an exchange transfer and checks it against the configured withdraw
 * settings.
 */
package com.zenrovel.sdk.cashbutton.core.entity.exchange

import com.zenrovel.sdk.cashbutton.core.AppConstants

data class ExchangeTransferEntity(
    var won: Int = 0,
    var cash: Int = 0
) {
    val isValid: Boolean
        get() {
            // The threshold is the rate times 1000, truncated, plus commission; rate 1.5 and
            // commission 100 give 1600.
            val exchangeTransferCash =
                (AppConstants.Setting.App.cashWithdraw.exchangeRate * 1000).toInt() + AppConstants.Setting.App.cashWithdraw.commission
            return this.won >= 1000 && this.cash >= exchangeTransferCash
        }
}
