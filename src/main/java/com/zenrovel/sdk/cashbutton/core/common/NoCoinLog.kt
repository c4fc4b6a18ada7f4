/*
 * Builds the log message for a tutorial skipped because the coin balance is zero or less,
 * including the current balance.
 */
package com.zenrovel.sdk.cashbutton.core.common

import com.zenrovel.sdk.cashbutton.core.AppDataStore

internal object NoCoinLog : () -> String {
    override fun invoke(): String {
        return "${TutorialHelper.NAME} -> !hasTutorial -> AppDataStore.Coin.balance(${AppDataStore.Coin.balance})<= 0"
    }
}
