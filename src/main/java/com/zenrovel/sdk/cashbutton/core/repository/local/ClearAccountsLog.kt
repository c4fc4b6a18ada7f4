/*
 * Returns a fixed clearAccounts log line, with no captured state.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

internal object ClearAccountsLog : () -> String {
    override fun invoke(): String =
        "PrefRepository -> clearAccounts"
}
