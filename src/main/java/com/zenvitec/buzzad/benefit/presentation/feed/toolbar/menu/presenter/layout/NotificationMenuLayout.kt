/*
 * MenuLayout variant that shows a plain dot badge without a number: any positive count makes
 * notificationBadge visible, and zero or below removes it with GONE.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.view.View

/**
 * 새로운 알림이 존재함을 표시해주기 위한 MenuLayout
 */
internal class NotificationMenuLayout @JvmOverloads constructor (
    context: Context,
    val iconResId: Int,
    val tintResId: Int? = null
) : MenuLayout(context, iconResId, tintResId) {

    override fun updateNotificationBadge(count: Int) {
        if (count > 0) {
            notificationBadge.visibility = View.VISIBLE
        }
        else {
            notificationBadge.visibility = View.GONE
        }
    }
}
