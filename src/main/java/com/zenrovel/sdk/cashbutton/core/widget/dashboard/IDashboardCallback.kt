/*
 * Lets the dashboard's host learn when tiles have loaded and which tile was selected.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dashboard

import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType

internal interface IDashboardCallback {
    fun onLoaded()
    fun onSelected(itemType: DashboardItemType, itemCode: String)
}
