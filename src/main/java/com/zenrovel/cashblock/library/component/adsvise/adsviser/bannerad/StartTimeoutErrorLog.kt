/*
 * Supplies log text for an exception from removeCallbacks in startTimeout.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

internal object StartTimeoutErrorLog : () -> String {
    override fun invoke(): String = "startTimeout::leakHandler.removeCallbacks::exception"
}
