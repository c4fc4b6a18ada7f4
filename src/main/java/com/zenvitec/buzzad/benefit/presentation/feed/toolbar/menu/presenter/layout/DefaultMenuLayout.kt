/*
 * MenuLayout variant that shows only the icon; updateNotificationBadge ignores every count, so no
 * badge ever appears.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context

/**
 * 알람 뱃지를 보여주지 않는 기본 MenuLayout
 */
internal class DefaultMenuLayout @JvmOverloads constructor(
    context: Context,
    iconResId: Int,
    tintResId: Int? = null
) : MenuLayout(context, iconResId, tintResId) {
    override fun updateNotificationBadge(count: Int) {

    }
}
