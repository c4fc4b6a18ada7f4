/*
 * Builds, on invoke, a log line for a recentlyAccounts failure with the exception message.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

internal class BankTransferListErrorLog(
    private val exception: Exception
) : () -> String {
    override fun invoke(): String =
        "PrefRepository -> BankTransfer -> recentlyAccounts -> Exception -> { error:${exception.message} }"
}
