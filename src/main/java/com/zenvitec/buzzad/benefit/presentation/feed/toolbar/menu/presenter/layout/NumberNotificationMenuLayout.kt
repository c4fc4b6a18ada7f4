/*
 * MenuLayout variant that shows the count itself in the badge, collapsing larger values to a
 * nine-plus image.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.view.View

/**
 * 알림의 개수를 표시해주기 위한 MenuLayout
 */
internal class NumberNotificationMenuLayout @JvmOverloads constructor(
    context: Context,
    val iconResId: Int,
    val tintResId: Int? = null
): MenuLayout(context, iconResId, tintResId) {

    override fun updateNotificationBadge(count: Int) {
        if (count > 0) {
            countNotificationBadgeLayout.visibility = View.VISIBLE

            // For example, a count of 12 shows the nine-plus image and hides the text, while 3
            // shows the text "3". Counts of zero or below hide the whole layout and leave the
            // inner views as they were.
            if (count > 9) {
                countNotificationBadgeNinePlus.visibility = View.VISIBLE
                countNotificationBadge.visibility = View.GONE
            }
            else {
                countNotificationBadgeNinePlus.visibility = View.GONE
                countNotificationBadge.visibility = View.VISIBLE
                countNotificationBadge.text = count.toString()
            }
        }
        else {
            countNotificationBadgeLayout.visibility = View.GONE
        }
    }
}
