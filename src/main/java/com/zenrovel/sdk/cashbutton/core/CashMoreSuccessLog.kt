/*
 * Builds the log message for a successful cash-more sync from the ResMain response's rawValue.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResMain

internal class CashMoreSuccessLog(
    private val main: ResMain
) : () -> String {
    override fun invoke(): String {
        return "AppDataStore#CashMore -> synchronization -> onSuccess -> ${main.rawValue}"
    }
}
