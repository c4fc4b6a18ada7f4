/*
 * Image view whose icon is set once at construction from the global theme; nothing here updates it
 * if the theme changes later.
 */
package com.zenvitec.buzzad.benefit.presentation.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme

/** The reward (point) icon, drawn from the global theme. */
class RewardIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    init {
        setImageResource(BuzzAdTheme.globalTheme.rewardIcon)
    }
}
