/*
 * Subclasses draw the states; CtaPresenter chooses which call to make and passes the ad's cta
 * text, which is empty when the ad has none.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A call-to-action view that shows the ad's cta text and the reward state. */
abstract class CtaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * From CtaPresenter, reward is always the amount still to be had, above zero.
     */
    abstract fun renderViewRewardAvailableState(callToAction: String, reward: Int)
    abstract fun renderViewRewardNotAvailableState(callToAction: String)
    abstract fun renderViewParticipatedState(callToAction: String)
}
