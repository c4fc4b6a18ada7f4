/*
 * Serves as the shared completion callback for cash synchronization and discards both its Int and
 * Boolean results.
 */
package com.zenrovel.sdk.cashbutton.core.flow

object CashSyncCallback : Function2<Int, Boolean, Unit> {
    override fun invoke(p1: Int, p2: Boolean) {
        //ignore
    }
}
