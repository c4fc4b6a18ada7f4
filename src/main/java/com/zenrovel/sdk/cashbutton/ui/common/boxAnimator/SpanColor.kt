/*
 * Character span that paints its text in a stored colour; setColor only updates the field, and the
 * new colour shows the next time the text is drawn. The default 0 is fully transparent.
 */
package com.zenrovel.sdk.cashbutton.ui.common.boxAnimator

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * A text span whose colour can be changed while it stays attached, for per-letter fades.
 */
class SpanColor : CharacterStyle(), UpdateAppearance {
    private var color: Int = 0

    fun setColor(color: Int) {
        this.color = color
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = this.color
    }
}
