/*
 * Supplies the log text written each time stopTimeout runs, before the timer is removed.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

internal object StopTimeoutLog : () -> String {
    override fun invoke(): String = "stopTimeout 'LeakHandler removed'"
}
