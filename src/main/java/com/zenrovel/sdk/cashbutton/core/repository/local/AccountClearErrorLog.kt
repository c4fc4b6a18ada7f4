/*
 * Builds, on invoke, a clearAccounts failure log line with the key name and the exception message.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

internal class AccountClearErrorLog(
    private val keyName: String,
    private val exception: Throwable
) : () -> String {
    override fun invoke(): String =
        "PrefRepository -> clearAccounts { keyName: $keyName, exception: ${exception.message} }"
}
