/*
 * Shows the ticker layout, selects the text so it can scroll, and after DELAY ms pads the text
 * with spaces past the view's width before appending the message.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class NativeAdTickerManager {
    companion object {
        const val SPACE_STRING = "   "
        const val MAX_ITERATION = 50
        const val DELAY = 10L
    }

    fun setTickerView(layoutTicker: ViewGroup, textTicker: TextView, tickerMessage: String) {
        layoutTicker.visibility = View.VISIBLE
        textTicker.isSelected = true

        textTicker.postDelayed({
            scrollTicker(textTicker, tickerMessage)
        }, DELAY)
    }

    private fun scrollTicker(textTicker: TextView, tickerMessage: String) {
        //initialize `i` because this is for preventing from infinite scroll
        var textWidth = 0f
        var viewWidth = 0f
        var i = 0
        // Width is measured before each pad, so one extra pad follows; MAX_ITERATION caps it at
        // 51. Example: empty text, 12px pads, 300px view: 27 pads (324px) before the message.
        do {
            i++
            if (textWidth > viewWidth) break
            val text = textTicker.text
            textWidth = textTicker.paint.measureText(text, 0, text.length)
            viewWidth = textTicker.width.toFloat()
            textTicker.text = text.toString() + SPACE_STRING
        } while (i <= MAX_ITERATION)

        textTicker.text = textTicker.text.toString() + tickerMessage
    }
}
