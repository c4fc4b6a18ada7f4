/*
 * Builds, on invoke, a log line naming the offer wall item being removed.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

internal class DashboardItemRemoveLog(
    private val name: String
) : () -> String {
    override fun invoke(): String =
        "DashboardView -> showOfferWallItem -> remove $name"
}
