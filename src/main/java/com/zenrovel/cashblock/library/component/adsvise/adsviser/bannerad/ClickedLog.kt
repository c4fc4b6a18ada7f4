/*
 * Supplies the log text for a banner click to pixel logging.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

internal object ClickedLog : () -> String {
    override fun invoke(): String = "onClicked"
}
