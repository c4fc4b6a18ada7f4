/*
 * Builds the log message for a successful cash-box user sync, with the response's rawValue between
 * # markers.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.cashbox.ResCashBoxUser

internal class CashBoxSuccessLog(
    private val cashBoxUser: ResCashBoxUser
) : () -> String {
    override fun invoke(): String {
        return "AppDataStore#CashBox -> synchronization:getCashBoxUser::onSuccess # ${cashBoxUser.rawValue} #"
    }
}
