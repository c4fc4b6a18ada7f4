/*
 * A FrameLayout that inflates the default toolbar layout into itself and offers setters for its
 * title, icon tint, icon image and a row of right-side menu buttons.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout

class FeedToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * inflate attaches the layout to this view, so the views looked up below are children of the
     * toolbar itself.
     */
    private val rootView: View = inflate(context, R.layout.bz_view_feed_toolbar_default, this)
    private val titleView: TextView = rootView.findViewById(R.id.textTitle)
    private val iconView: ImageView = rootView.findViewById(R.id.imageIcon)
    private val rightMenuLayout: LinearLayout = rootView.findViewById(R.id.toolbarRightMenuLayout)

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setIconTint(@ColorInt color: Int) {
        // Uses a single-colour state list, so the tint stays the same in every view state.
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(color))
    }

    fun setIconResource(@DrawableRes resId: Int) {
        iconView.setImageResource(resId)
        // Also makes the icon visible, so setting a resource is enough to show it.
        iconView.visibility = View.VISIBLE
    }

    fun addRightMenuButton(menuLayout: MenuLayout) {
        // Each button is appended after the earlier ones, so buttons appear in the order they are
        // added.
        rightMenuLayout.addView(menuLayout)
    }

}
