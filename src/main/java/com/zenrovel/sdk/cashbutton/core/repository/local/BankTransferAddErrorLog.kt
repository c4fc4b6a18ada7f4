/*
 * Builds, on invoke, a log line for an addRecentlyAccount failure with the exception message.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

internal class BankTransferAddErrorLog(
    private val exception: Exception
) : () -> String {
    override fun invoke(): String =
        "PrefRepository -> BankTransfer -> addRecentlyAccount -> Exception -> { error:${exception.message} }"
}
