/*
 * Listener that each dashboard tile calls with its type and code when selected.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dashboard

import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType

internal interface IDashboardItemCallback {
    fun onSelected(itemType: DashboardItemType, itemCode: String)
}
