/*
 * Reports the size of the held list, read when invoked, not when created.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

internal class DashboardItemCountLog(
    private val items: List<*>
) : () -> String {
    override fun invoke(): String =
        "DashboardView -> showOfferWallItem2 -> ${items.size}"
}
