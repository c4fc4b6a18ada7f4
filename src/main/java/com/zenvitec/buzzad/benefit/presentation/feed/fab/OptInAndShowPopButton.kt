/*
 * Floating action button that applies a ZenvitecTheme's primary color and reward icon. It starts
 * from the global BuzzAdTheme and reapplies whenever setBuzzAdTheme swaps the theme. It extends or
 * shrinks according to the scroll offset the host passes to onScroll.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ContextThemeWrapper

import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class OptInAndShowPopButton : ExtendedFloatingActionButton {
    companion object {
        private const val SCROLL_THRESHOLD = 10
    }

    private var zenvitecTheme: ZenvitecTheme<*> = BuzzAdTheme.globalTheme

    /**
     * Wrapping the context in the MaterialComponents theme lets the superclass resolve its
     * Material attributes whatever theme the host uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ContextThemeWrapper(context, R.style.Theme_MaterialComponents), attrs, defStyleAttr) {
        applyTheme()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.extendedFloatingActionButtonStyle)
    constructor(context: Context) : this(context, null)

    private fun applyTheme() {
        zenvitecTheme.apply {
            backgroundTintList = ColorStateList.valueOf(colorPrimary(context))
            icon = ContextCompat.getDrawable(context, rewardIcon)
        }
        invalidate()
    }

    fun onScroll(calculatedVerticalScrollOffset: Int) {
        // The isExtended checks keep repeated scroll events from restarting the animation: an
        // offset of 4 extends a shrunk button, and 25 shrinks an extended one.
        if (calculatedVerticalScrollOffset < SCROLL_THRESHOLD && !isExtended) {
            extend()
        } else if (calculatedVerticalScrollOffset >= SCROLL_THRESHOLD && isExtended) {
            shrink()
        }
    }

    fun setBuzzAdTheme(zenvitecTheme: ZenvitecTheme<*>) {
        this.zenvitecTheme = zenvitecTheme
        applyTheme()
    }
}
