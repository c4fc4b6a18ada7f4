/*
 * Supplies the log text for when poll finds the queue empty.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

internal object EmptyQueueLog : () -> String {
    override fun invoke(): String = "poll { queue: empty }"
}
