/*
 * Receives the tab type chosen when a bottom tab is tapped.
 */
package com.zenrovel.sdk.cashbutton.core.widget.bottomtab

import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType

interface IBottomTabCallback {
    fun onSelected(selectTab: BottomTabMenuType)
}
