/*
 * Inflates a link row with a navigation icon and a title text into itself, and tints both with the
 * theme's primary color. The theme starts as the global BuzzAdTheme. Colors are applied once
 * during construction and again each time setBuzzAdTheme swaps in an interstitial theme.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

@SuppressLint("CheckResult")
class InterstitialToFeedLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val view : View
    private val navigationIcon: ImageView
    private val titleText: TextView
    private var theme : ZenvitecTheme<out ZenvitecTheme<*>> = BuzzAdTheme.globalTheme

    init {
        // Passing this as the root attaches the layout and returns this view, so the findViewById
        // calls search the inflated children.
        view = inflate(context, R.layout.bz_view_interstitial_ad_link, this)
        navigationIcon = view.findViewById(R.id.navigationIcon)
        titleText = view.findViewById(R.id.navigationTitleText)

        applyThemeColor()
    }

    private fun applyThemeColor() {
        val themeColor = theme.colorPrimary(context)
        // mutate gives this icon its own drawable state, so the tint does not spread to other
        // views that share the same drawable resource.
        val navigationIconDrawable = DrawableCompat.wrap(navigationIcon.drawable).mutate()
        // SRC_ATOP keeps the icon's alpha shape and paints the theme color over its opaque pixels.
        DrawableCompat.setTintMode(navigationIconDrawable, PorterDuff.Mode.SRC_ATOP)
        DrawableCompat.setTint(navigationIconDrawable, themeColor)
        titleText.setTextColor(themeColor)
    }

    /**
     * Replaces the stored theme and repaints at once, so the new colors show without a new layout
     * pass.
     */
    fun setBuzzAdTheme(buzzAdTheme: BuzzAdInterstitialTheme) {
        this.theme = buzzAdTheme
        applyThemeColor()
    }
}
