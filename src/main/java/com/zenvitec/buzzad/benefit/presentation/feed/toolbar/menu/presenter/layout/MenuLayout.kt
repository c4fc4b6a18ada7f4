/*
 * Base toolbar menu view that inflates the shared menu item layout, sets the icon and optional
 * tint, and exposes the badge views for subclasses to toggle in updateNotificationBadge. The tint
 * can later be changed unconditionally with setTint, or through changeTint only for icons that
 * already carry a tint.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.ImageViewCompat

import com.zenvitec.buzzad.benefit.presentation.feed.R

/**
 * Feed 툴바에 표시될 메뉴 Layout
 */
abstract class MenuLayout @JvmOverloads constructor(
        context: Context,
        iconResId: Int,
        tintResId:Int? = null
): RelativeLayout(context) {

    companion object {
        const val HIDE_BADGE_COUNT = 0
        const val SHOW_BADGE_COUNT = 1
    }

    /**
     * Inflated without a parent and attached in init via addView, so the views below can be looked
     * up before the layout joins this RelativeLayout.
     */
    private val rootView = View.inflate(context, R.layout.bz_view_feed_toolbar_menu_item, null)
    val notificationBadge: ImageView = rootView.findViewById(R.id.notificationBadge)
    val countNotificationBadgeLayout: LinearLayout = rootView.findViewById(R.id.countNotificationBadgeLayout)
    val countNotificationBadgeNinePlus: ImageView = rootView.findViewById(R.id.countNotificationBadgeNinePlus)
    val countNotificationBadge: TextView = rootView.findViewById(R.id.countNotificationBadge)
    private val icon: ImageView = rootView.findViewById(R.id.menuIcon)

    /**
     * Runs after the property initializers above, which is why icon is already bound here.
     */
    init {
        icon.setImageResource(iconResId)
        tintResId?.let {
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(it))
        }
        addView(rootView)
    }

    /**
     * 해당 메뉴의 tint 색상을 검사해서 설정되어 있다면 변경해줌
     */
    internal fun changeTint(tintResId: Int) {
        // Icons built without a tint value keep their drawable colors when this is called.
        if (isIconTinted()) {
            setTint(tintResId)
        }
    }

    /**
     * 해당 메뉴의 tint 값을 설정함
     */
    fun setTint(tintResId: Int) {
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(tintResId))
    }

    /**
     * @param count <= 0 : hide notification badge
     * > 0 : show notification badge with count
     */
    abstract fun updateNotificationBadge(count: Int)

    private fun isIconTinted() = ImageViewCompat.getImageTintList(icon) != null
}
