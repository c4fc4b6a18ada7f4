/*
 * Supplies log text for an exception from removeCallbacks in stopTimeout.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

internal object StopTimeoutErrorLog : () -> String {
    override fun invoke(): String = "stopTimeout::leakHandler.removeCallbacks::exception"
}
