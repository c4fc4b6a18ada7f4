package com.zenrovel.sdk.cashbutton.core.entity.settings

/**
 * Withdrawal exchange rate, commission and one-time limit, all required with no defaults.
 */
data class CashWithdrawSetting(
    val exchangeRate: Float,
    val commission: Int,
    val onetimeLimit: Int
)
