/*
 * Abstract frame layout for reward display: subclasses supply the image and text views through the
 * two accessors, and callers read the theme from zenvitecTheme.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

abstract class RewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun rewardImageView(): ImageView

    abstract fun rewardTextView(): TextView

    /**
     * Falls back to the global theme on every read; subclasses may override it.
     */
    open val zenvitecTheme: ZenvitecTheme<*>
        get() = BuzzAdTheme.globalTheme
}
