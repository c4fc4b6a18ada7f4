/*
 * Mutable form state for a bank transfer, filled in field by field. isValid reads the current
 * withdraw settings on each call, so its answer can change with them.
 */
package com.zenrovel.sdk.cashbutton.core.entity.banking

import com.zenrovel.sdk.cashbutton.core.AppConstants

data class BankingTransferEntity(
    var bankCode: String = "",
    var bankName: String = "",
    var bankIcon: String = "",
    var imageUrl: String = "",
    var accountNumber: String = "",
    var accountName: String = "",
    var won: Int = 0,
    var cash: Int = 0
) {

    fun isValid(): Boolean {
        // Cash needed for 1000 won, truncated by toInt; a rate of 1.25 gives 1250.
        val exchangeRate = (1000 * AppConstants.Setting.App.cashWithdraw.exchangeRate).toInt()
        val commission = AppConstants.Setting.App.cashWithdraw.commission
        return bankCode.isNotEmpty()
                && bankName.isNotEmpty()
                && accountNumber.isNotEmpty()
                && accountName.isNotEmpty()
                && won >= 1000
                && cash >= exchangeRate + commission
    }

}
