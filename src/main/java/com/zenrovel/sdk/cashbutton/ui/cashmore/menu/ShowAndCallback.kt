/*
 * Logs the show message for the item's source, then passes that item to the stored callback.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore.menu

import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class ShowAndCallback(
    private val item: MainMenuItem,
    private val callback: (MainMenuItem) -> Unit,
) : () -> Unit {
    override fun invoke() {
        LogTracer.i(item.sourceName, ShowLogMessage)
        callback(item)
    }
}
