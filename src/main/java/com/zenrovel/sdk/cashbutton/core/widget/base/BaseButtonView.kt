/*
 * Base view with a pressed-look touch effect: it grows slightly while a finger is down and returns
 * to normal size on release or cancel.
 */
package com.zenrovel.sdk.cashbutton.core.widget.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewbinding.ViewBinding

@SuppressLint("ClickableViewAccessibility")
abstract class BaseButtonView<B : ViewBinding>
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseFrameLayout<B>(context, attrs) {

    init {
        this.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                scaleY = 1.025f
                scaleX = 1.025f
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                scaleY = 1.0f
                scaleX = 1.0f
            }
            // Returning false leaves the event unconsumed, so click listeners on the view still
            // fire.
            false
        }
    }
}
