/*
 * Builds, on invoke, a log line naming the key that clearAccounts handled.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

internal class AccountClearLog(
    private val keyName: String
) : () -> String {
    override fun invoke(): String =
        "PrefRepository -> clearAccounts { keyName: $keyName }"
}
