/*
 * Reports how many dashboardOfferWallItems the wall holds. The count is read when the message is
 * invoked, not when it is created.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

import com.zenrovel.sdk.cashbutton.core.widget.dashboard.ResDashboardOfferWall

internal class DashboardOfferWallLog(
    private val wall: ResDashboardOfferWall
) : () -> String {
    override fun invoke(): String =
        "DashboardView -> showOfferWallItem -> ${wall.dashboardOfferWallItems.size}"
}
