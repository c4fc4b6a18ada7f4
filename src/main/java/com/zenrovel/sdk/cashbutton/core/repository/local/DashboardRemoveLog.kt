/*
 * Builds, on invoke, a log line naming the offer wall being removed.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

internal class DashboardRemoveLog(
    private val name: String
) : () -> String {
    override fun invoke(): String =
        "DashboardView -> removeOfferWalls $name"
}
