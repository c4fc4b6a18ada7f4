/*
 * Wraps ViewPager so user swipes can be switched off while code can still change pages; one flag
 * gates both touch hooks, so with it false the pager neither takes gestures from its children nor
 * drags.
 */
package com.zenrovel.sdk.cashbutton.core.widget.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose paging by swipe can be turned off; pages still change in code. */
class SwipeLockableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    /**
     * Starts true, so swiping works until setSwipePagingEnabled(false) is called.
     */
    private var swipePagingEnabled = true

    fun setSwipePagingEnabled(enabled: Boolean) {
        swipePagingEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        swipePagingEnabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        swipePagingEnabled && super.onTouchEvent(ev)
}
