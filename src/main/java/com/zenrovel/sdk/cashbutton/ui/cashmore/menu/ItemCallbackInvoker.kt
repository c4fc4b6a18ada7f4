/*
 * Adapter that calls the stored callback with the stored menu item.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore.menu

internal class ItemCallbackInvoker(
    private val callback: (MainMenuItem) -> Unit,
    private val item: MainMenuItem
) : () -> Unit {

    override fun invoke() = callback(item)

}
