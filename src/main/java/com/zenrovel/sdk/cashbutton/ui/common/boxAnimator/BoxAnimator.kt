/*
 * Animates a box image and an optional welcome image, and swaps a TextView's text with a
 * per-character fade. The box is drawn through a WaveDrawable whose level, from 0 to
 * MaxAnimationLevel, sets the wave fill; level changes step it by 1000, and
 * loadingCompletedAnimation drains it from the maximum to 0 before calling back. A text change
 * runs hideAnimation, which fades the old text out, flips isShow and hands off to showAnimation to
 * fade the new text in. Both text phases share the spans, spannableString and alphas state that
 * resetSpannable rebuilds. Touch-down stores its scale animation so that touch-up can cancel it.
 */
package com.zenrovel.sdk.cashbutton.ui.common.boxAnimator

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.BoxViewType
import com.zenrovel.sdk.cashbutton.core.widget.waveprogress.WaveDrawable
import com.zenrovel.sdk.cashbutton.support.AnimatorEventCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class BoxAnimator(
    private val context: Context,
    private val boxViewType: BoxViewType,
    private val boxView: ImageView,
    private val welcomeMessageView: ImageView? = null
) {

    companion object {
        const val NAME = "BoxAnimator"

        /**
         * Upper bound of the wave level, so each 1000 step in waveUp or boxWaveDown is a tenth of
         * the fill.
         */
        const val MaxAnimationLevel = 10000
    }

    /**
     * Replaced whenever a new image is set; every level read or write goes to the current
     * instance.
     */
    private var waveDrawable: WaveDrawable
    private var downAnimatorSet: AnimatorSet? = null

    init {
        waveDrawable = getWaveDrawable(getGetBoxImageResID())
    }

    /**
     * Chooses the fade direction in both text animators: false maps progress 0..2 to percent 2..0
     * (fade out), true maps it to 0..2 (fade in).
     */
    private var isShow = false

    /**
     * Plays only while isFirst() reports the first showing. It shrinks the welcome image to 0.4
     * scale and fades it out over 600 ms.
     */
    private fun animationWelcomeMessage() {
        if (!isFirst()) {
            return
        }
        val animatorSet = AnimatorSet()
        animatorSet.duration = 600

        animatorSet.playTogether(
            ObjectAnimator.ofFloat(welcomeMessageView, View.ALPHA, 1f, 0f),
            ObjectAnimator.ofFloat(welcomeMessageView, View.SCALE_X, 1f, 0.4f),
            ObjectAnimator.ofFloat(welcomeMessageView, View.SCALE_Y, 1f, 0.4f),
            ObjectAnimator.ofFloat(welcomeMessageView, View.TRANSLATION_Y, 1f, 0f)
        )
        animatorSet.interpolator = OvershootInterpolator()
        animatorSet.start()
    }

    private fun getGetBoxImageResID(): Int {
        return when (boxViewType) {
            BoxViewType.CASH_BOX -> R.drawable.avtcb_ic_cashbox
            BoxViewType.POP_POP_BOX -> R.drawable.avtcb_ic_poppopbox
            BoxViewType.ATTENDANCE_BOX -> R.drawable.avtcb_ic_attendance_box
        }
    }

    private fun getGetBoxOpenImageResID(): Int {
        return when (boxViewType) {
            BoxViewType.CASH_BOX -> R.drawable.avtcb_ic_cashbox_anim_max
            BoxViewType.POP_POP_BOX -> R.drawable.avtcb_ic_poppopbox_anim_max
            BoxViewType.ATTENDANCE_BOX -> R.drawable.avtcb_ic_atttendance_box_anim_max
        }
    }

    /**
     * Builds a fresh drawable and attaches it to boxView at once, so the returned instance must
     * also be stored in waveDrawable or later level changes miss the visible image.
     */
    private fun getWaveDrawable(imgResID: Int, level: Int = 0): WaveDrawable {
        val waveDrawable = WaveDrawable(context = context, imgResID = imgResID)
        waveDrawable.setIndeterminate(false)
        boxView.setImageDrawable(waveDrawable)
        waveDrawable.waveAmplitude = 4
        waveDrawable.waveLength = 150
        waveDrawable.waveSpeed = 1
        waveDrawable.level = level
        return waveDrawable
    }

    /**
     * Fades the current text out with no highlight colour. On the final frame (value 2) it sets
     * isShow to true, which stops the hand-off from running twice, and starts showAnimation with
     * the new text and focusLength.
     */
    private fun hideAnimation(b: TextView, text: String, focusLength: Int = 0) {
        resetSpannable(b, b.text.toString())
        LogTracer.i { "\$$NAME (${boxViewType.name})  Hide-> ${b.text}" }
        ValueAnimator.ofFloat(0f, 2f).also {
            it.addUpdateListener { animator ->
                val percent = (animator.animatedValue as Float).let { value -> if (isShow) value else (2f - value) }
                resetSpannableString(b, percent.toDouble(), text)
                if (animator.animatedValue == 2f && !isShow) {
                    isShow = true
                    showAnimation(b, text, focusLength)
                }
            }
            it.duration = 250
            it.start()
        }
    }

    private fun isFirst(): Boolean {
        return when (boxViewType) {
            BoxViewType.CASH_BOX -> AppDataStore.CashBox.isFirst
            BoxViewType.POP_POP_BOX -> AppDataStore.PopPopBox.isFirst
            // The attendance box never counts as first, so it never plays the welcome-message
            // animation.
            BoxViewType.ATTENDANCE_BOX -> false
        }
    }

    /*
    Text Selection animation
    */
    private lateinit var spans: MutableList<SpanColor>
    private lateinit var spannableString: SpannableString
    private lateinit var alphas: DoubleArray
    /**
     * Set while resetSpannableString writes colours, and resetSpannable returns early while it is
     * set.
     */
    private var isTextInitializing: Boolean = false

    /**
     * Gives each character a random offset in [-1, 0), so characters cross the visible range at
     * different moments of the fade.
     */
    private fun resetAlphas(length: Int) {
        this.alphas = DoubleArray(length)
        for (i in 0 until length) {
            this.alphas[i] = Math.random() - 1
        }
    }

    /**
     * Rebuilds one colour span per character of the TextView's current text and new offsets. It
     * must run before resetSpannableString, which indexes spans and alphas by character position.
     */
    private fun resetSpannable(tv: TextView, text: String) {
        if (this.isTextInitializing) {
            return
        }
        this.spannableString = SpannableString(text)
        this.spans = ArrayList()
        val size = tv.text?.toString()?.length ?: 0
        for (i in 0 until size) {
            val span = SpanColor()
            this.spannableString.setSpan(span, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.spans.add(i, span)
        }
        val alphaSize = tv.text?.toString()?.length ?: 0
        resetAlphas(alphaSize)
        resetSpannableString(tv, if (this.isShow) 2.0 else 0.0, tv.text.toString())
    }

    /**
     * Per character, alpha = clamp(offset + percent, 0, 1) × 255. For example, offset -0.3 at
     * percent 0.5 gives 0.2, so alpha is 51. At percent 2 every character is opaque, and at 0
     * every character is clear. The first focusLength characters use bright yellow and the rest
     * use white.
     */
    private fun resetSpannableString(tv: TextView, percent: Double, text: String, focusLength: Int = 0) {
        this.isTextInitializing = true
        val strSize = tv.text.length
        for (i in 0 until strSize) {
            val span = this.spans[i]
            // Offsets never reach -1, so at percent 2 the sum is above 1 and clamps to fully
            // opaque.
            val alphaPct = (alphas[i] + percent).coerceAtLeast(0.0).coerceAtMost(1.0)
            val alpha = (255 * alphaPct).toInt()
            val color = if (i < focusLength) context.resources.getColor(R.color.avtcb_clr_bright_yellow, null) else context.resources.getColor(R.color.avtcb_clr_white, null)
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            span.setColor(Color.argb(alpha, red, green, blue))
        }
        tv.text = this.spannableString
        this.isTextInitializing = false
    }

    /**
     * Despite the flag, the level is always MaxAnimationLevel. The flag only picks between the
     * open and closed image.
     */
    private fun setBoxMaxAnimationLevelDrawable(isAnimationMaxLevel: Boolean) {
        this.waveDrawable = getWaveDrawable(
            imgResID = if (isAnimationMaxLevel) getGetBoxOpenImageResID() else getGetBoxImageResID(),
            level = MaxAnimationLevel
        )
        boxView.setImageDrawable(this.waveDrawable)
    }

    /**
     * Sets the new text first, so spans and offsets are sized to it before the 250 ms fade-in.
     */
    private fun showAnimation(b: TextView, text: String, focusLength: Int = 0) {
        b.text = text
        resetSpannable(b, b.text.toString())
        ValueAnimator.ofFloat(0f, 2f).also {
            it.addUpdateListener { animator ->
                val percent = (animator.animatedValue as Float).let { value -> if (isShow) value else 2f - value }
                resetSpannableString(b, percent.toDouble(), text, focusLength)
            }
            it.duration = 250
            it.start()
        }
    }

    /**
     * Resetting isShow makes the hide phase fade out and lets it hand off to the show phase
     * exactly once.
     */
    fun textChangeAnimation(tv: TextView, text: String, focusLength: Int = 0) {
        isShow = false
        hideAnimation(tv, text, focusLength)
    }

    fun animationBoxTouchDown() {
        val animatorSet = AnimatorSet()
        animatorSet.duration = 100
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(boxView, "scaleX", 1f, 1.2f),
            ObjectAnimator.ofFloat(boxView, "scaleY", 1f, 1.1f)
        )
        animatorSet.interpolator = BounceInterpolator()
        // Kept so that animationBoxTouchUp can cancel a press animation that is still running.
        this.downAnimatorSet = animatorSet
        animatorSet.start()
    }

    fun animationBoxTouchUp() {
        // The release animation starts from 1.2 on both axes, whatever scale the cancelled press
        // had reached.
        this.downAnimatorSet?.cancel()
        val animatorSet = AnimatorSet()
        animatorSet.duration = 100
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(boxView, "scaleX", 1.2f, 0.8f, 1f),
            ObjectAnimator.ofFloat(boxView, "scaleY", 1.2f, 0.8f, 1f)
        )
        animatorSet.interpolator = BounceInterpolator()
        animatorSet.start()
    }

    fun boxWaveDown() {
        // No bounds check here: at level 500 this passes -500 to the drawable unchanged.
        val lowerLevel = getBoxWaveLevel() - 1000
        setBoxWaveLevel(lowerLevel)
    }

    fun clear() {
        this.waveDrawable.clear()
    }

    fun getBoxWaveLevel(): Int {
        return this.waveDrawable.level
    }

    fun loadingCompletedAnimation(callback: AnimatorEventCallback) {
        setBoxMaxAnimationLevelDrawable(false)
        // Waits 1 s, then drains the full-level drawable to empty over 600 ms. The callback fires
        // on the frame whose value is 0.
        val animator = ValueAnimator.ofInt(MaxAnimationLevel, 0)
        animator.addUpdateListener { valueAnimator ->
            val level = valueAnimator.animatedValue as Int
            if (level == 0) {
                callback.onAnimationEnd(valueAnimator)
            }
            waveDrawable.level = level
        }
        animator.startDelay = 1000
        animator.duration = 600
        animator.start()
        // Starts without the 1 s delay, so the welcome image fades while the box is still full.
        animationWelcomeMessage()
    }

    fun setBoxAnimationDrawable(resID: Int) {
        // Keeps the current fill level when the image changes.
        waveDrawable = getWaveDrawable(resID, getBoxWaveLevel())
        boxView.setImageDrawable(waveDrawable)
    }

    fun setBoxWaveLevel(value: Int) {
        this.waveDrawable.level = value
    }

    fun waveUp() {
        // Like boxWaveDown, this is unclamped here: a level of 9500 becomes 10500.
        val nextLevel = getBoxWaveLevel() + 1000
        setBoxWaveLevel(nextLevel)
    }
}
