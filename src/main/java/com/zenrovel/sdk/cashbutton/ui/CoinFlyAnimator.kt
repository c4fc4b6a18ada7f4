/*
 * Plays a two-phase coin fly effect and, separately, runs a callback after a configured interval.
 * requestFlyCoin leads to animateFlyCoin, which on the UI thread stops any earlier run, shows
 * flyCoinView and starts the rise set. When the rise set ends, startEndAnimationSet plays the
 * settle set, and resetCoinPosition then hides flyCoinView and shows baseCoinView again. Both sets
 * reuse the same sixteen ObjectAnimator fields. The callback timer is independent of the
 * animations and toggles intervalIsOver while it counts.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.support.PlatformExtension.toPX
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.support.AnimatorEventCallback
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.ViewExtension
import java.lang.ref.WeakReference

/**
 * coinText animates alongside the coin. baseCoinView, when given, is hidden during the flight and
 * shown again by resetCoinPosition.
 */
internal class CoinFlyAnimator(private val activity: Activity, private val coinText: View, private val flyCoinView: View, private val baseCoinView: View? = null) {

    private val weakActivity = WeakReference(activity)

    private var endAnimationSet: AnimatorSet? = null
    private var startAnimationSet: AnimatorSet? = null

    /**
     * Starts true. It turns false on the timer's 10 ms ticks and back to true after the callback
     * runs.
     */
    var intervalIsOver = true

    private val scaleValue = 1.0f
    private val maxScaleValue = 1.2f
    private val minScaleValue = 0.7f
    /**
     * Negative offsets move views upward. The coin rises to -45 and settles at -15, and the text
     * rises to -25 and settles at -15, each value converted by toPX.
     */
    private val yTopValue = -1f * 45.toPX
    private val yBottomValue = -1f * 15.toPX
    private val yTextTopValue = -1f * 25.toPX
    private val yTextBottomValue = -1f * 15.toPX

    /**
     * The rise set lasts 350 + 20 = 370 ms and the settle set lasts 350 * 0.8 = 280 ms.
     */
    private val animDuration = 350L

    /**
     * These animators are built once and replayed by every run, always from their fixed start
     * values.
     */
    private val animatorCoinUpMove: ObjectAnimator = ObjectAnimator.ofFloat(flyCoinView, "translationY", 0f, yTopValue)
    private val animatorCoinDownMove: ObjectAnimator = ObjectAnimator.ofFloat(flyCoinView, "translationY", yTopValue, yBottomValue)

    private val animatorCoinUpScaleX = ObjectAnimator.ofFloat(flyCoinView, "scaleX", scaleValue, maxScaleValue)
    private val animatorCoinDownScaleX = ObjectAnimator.ofFloat(flyCoinView, "scaleX", maxScaleValue, scaleValue)
    private val animatorCoinUpScaleY = ObjectAnimator.ofFloat(flyCoinView, "scaleY", scaleValue, maxScaleValue)
    private val animatorCoinDownScaleY = ObjectAnimator.ofFloat(flyCoinView, "scaleY", maxScaleValue, scaleValue)

    /**
     * 800 degrees is two full turns plus 80. The settle phase unwinds it back to 0.
     */
    private val animatorCoinUpRotationX = ObjectAnimator.ofFloat(flyCoinView, "rotationX", 0f, 800f)
    private val animatorCoinDownRotationX = ObjectAnimator.ofFloat(flyCoinView, "rotationX", 800f, 0f)

    private val animatorCoinFlyTextTo: ObjectAnimator = ObjectAnimator.ofFloat(coinText, "alpha", 1f, 0f)
    private val animatorCoinFlyTextFrom: ObjectAnimator = ObjectAnimator.ofFloat(coinText, "alpha", 0f, 1f)

    private val animatorCoinFlyTextUp: ObjectAnimator = ObjectAnimator.ofFloat(coinText, "translationY", 0f, yTextTopValue)
    private val animatorCoinFlyTextDown: ObjectAnimator = ObjectAnimator.ofFloat(coinText, "translationY", yTextTopValue, yTextBottomValue)

    private val animatorCoinFlyTextUpScaleX = ObjectAnimator.ofFloat(coinText, "scaleX", minScaleValue, scaleValue)
    private val animatorCoinFlyTextDownScaleX = ObjectAnimator.ofFloat(coinText, "scaleX", scaleValue, minScaleValue)
    private val animatorCoinFlyTextUpScaleY = ObjectAnimator.ofFloat(coinText, "scaleY", minScaleValue, scaleValue)
    private val animatorCoinFlyTextDownScaleY = ObjectAnimator.ofFloat(coinText, "scaleY", scaleValue, minScaleValue)

    private fun animateFlyCoin(callback: () -> Unit) {
        // If the activity has been collected, no animation runs, but the interval timer below
        // still starts.
        weakActivity.get()?.run {
            PlatformExtension.runCatching {
                this@run.runOnUiThread {
                    cancel()

                    baseCoinView?.run {
                        this.toVisible(false)
                    }

                    this@CoinFlyAnimator.flyCoinView.translationY = 0f
                    this@CoinFlyAnimator.flyCoinView.toVisible(true)
                    // The set is posted so that it starts on a later turn of the view's queue,
                    // after the reset and visibility change above.
                    this@CoinFlyAnimator.flyCoinView.post {
                        val animatorSet = AnimatorSet()
                        animatorSet.duration = animDuration + 20
                        animatorSet.interpolator = DecelerateInterpolator()
                        // In the rise phase the coin climbs, grows to 1.2 and spins. Meanwhile the
                        // text climbs to -25, fades in and shrinks from 1.0 to 0.7.
                        animatorSet.playTogether(
                            animatorCoinUpMove,
                            animatorCoinUpScaleX,
                            animatorCoinUpScaleY,
                            animatorCoinUpRotationX,
                            animatorCoinFlyTextUp,
                            animatorCoinFlyTextFrom,
                            animatorCoinFlyTextDownScaleX,
                            animatorCoinFlyTextDownScaleY
                        )
                        animatorSet.addListener(object : AnimatorEventCallback() {

                            override fun onAnimationStart(animation: Animator) {
                                super.onAnimationStart(animation)
                                // AnimatorSet.start reports onAnimationStart before
                                // startAnimationSet is reassigned below. This cancel() therefore
                                // acts on the previous run's sets.
                                cancel()
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // This is also reached when the rise set is cancelled, because
                                // Animator.cancel reports onAnimationEnd after onAnimationCancel.
                                startEndAnimationSet()
                            }
                        })

                        // cancel() can call resetCoinPosition, which hides flyCoinView and shows
                        // baseCoinView. This per-frame check restores the flying state during the
                        // rise.
                        animatorCoinUpMove.addUpdateListener {
                            this@CoinFlyAnimator.flyCoinView.run {
                                if (this.visibility != View.VISIBLE) {
                                    this.toVisible(true)
                                }
                            }

                            baseCoinView?.run {
                                if (this.visibility == View.VISIBLE) {
                                    this.toVisible(false)
                                }
                            }
                        }
                        animatorSet.start()
                        startAnimationSet = animatorSet
                    }
                }
            }
        }
        // cancel() does not stop this timer, so the callback fires after animationInterval ms
        // whatever happens to the animations.
        try {
            object : CountDownTimer(AppConstants.Setting.App.buttonRefresh.animationInterval, 10) {
                override fun onTick(millisUntilFinished: Long) {
                    intervalIsOver = false
                }

                override fun onFinish() {
                    callback()
                    intervalIsOver = true
                }
            }.start()
        } catch (e: Exception) {
            // If creating or starting the timer throws, the same delay is posted on flyCoinView
            // instead. This path only sets intervalIsOver back to true.
            this.flyCoinView.postDelayed(
                {
                    callback()
                    intervalIsOver = true
                },
                AppConstants.Setting.App.buttonRefresh.animationInterval
            )
        }
    }

    /**
     * A set is cancelled only if it is running, and endAnimationSet is cleared in that case. Null
     * is ignored. resetCoinPosition runs for any non-null set, finished or not.
     */
    private fun cancelAnimationSet(animatorSet: AnimatorSet?) {
        animatorSet?.run {
            if (this.isRunning) {
                this.cancel()
                endAnimationSet = null
            }

            resetCoinPosition()
        }
    }

    /**
     * In the settle phase the coin drops from -45 to -15, shrinks back to 1.0 and unwinds. The
     * text fades out and moves from -25 to -15.
     */
    private fun startEndAnimationSet() {
        val animatorSet = AnimatorSet()
        animatorSet.duration = (animDuration * 0.8).toLong()
        animatorSet.playTogether(
            animatorCoinDownMove,
            animatorCoinDownScaleX,
            animatorCoinDownScaleY,
            animatorCoinDownRotationX,
            animatorCoinFlyTextTo,
            animatorCoinFlyTextDown,
            animatorCoinFlyTextDownScaleX,
            animatorCoinFlyTextDownScaleY,
        )
        animatorSet.addListener(object : AnimatorEventCallback() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }

            // Both cancel and end return the views to rest, so an interrupted settle never leaves
            // flyCoinView shown at an offset.
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                resetCoinPosition()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                resetCoinPosition()
            }
        })
        animatorSet.start()
        // This is attached after start and resets again when the down-move animator itself ends.
        animatorCoinDownMove.addListener(object : AnimatorEventCallback() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                resetCoinPosition()
            }
        })
        endAnimationSet = animatorSet
    }

    /**
     * This returns the views to rest whenever either set has been created, even if neither is
     * running.
     */
    fun cancel() {
        cancelAnimationSet(startAnimationSet)
        cancelAnimationSet(endAnimationSet)
    }

    /**
     * This is true while any of the sixteen animators runs, whichever set started it. The callback
     * timer is ignored.
     */
    val isRunning: Boolean
        get() = animatorCoinUpMove.isRunning ||
            animatorCoinDownMove.isRunning ||
            animatorCoinUpScaleX.isRunning ||
            animatorCoinDownScaleX.isRunning ||
            animatorCoinUpScaleY.isRunning ||
            animatorCoinDownScaleY.isRunning ||
            animatorCoinUpRotationX.isRunning ||
            animatorCoinDownRotationX.isRunning ||
            animatorCoinFlyTextUp.isRunning ||
            animatorCoinFlyTextDown.isRunning ||
            animatorCoinFlyTextTo.isRunning ||
            animatorCoinFlyTextFrom.isRunning ||
            animatorCoinFlyTextUpScaleX.isRunning ||
            animatorCoinFlyTextDownScaleX.isRunning ||
            animatorCoinFlyTextUpScaleY.isRunning ||
            animatorCoinFlyTextDownScaleY.isRunning

    /**
     * Each call starts a new fly and a new interval timer, even while an earlier timer is still
     * counting.
     */
    fun requestFlyCoin(callback: () -> Unit) {
        this.animateFlyCoin(callback)
    }

    /**
     * This is the rest state: flyCoinView at translationY 0 and hidden, and baseCoinView, if
     * present, shown.
     */
    fun resetCoinPosition() {
        flyCoinView.translationY = 0f
        baseCoinView?.run {
            this.toVisible(true)
        }
        flyCoinView.toVisible(false)
    }
    companion object {
        const val NAME: String = "CoinFlyAnimator"
    }
}
