/*
 * Polls a view on the main thread and calls onViewable once the view's window has focus and the
 * view has kept at least a minimum exposed ratio for a minimum duration. start posts a first
 * check. Each check either fires the callback and stops polling, or reschedules itself after
 * checkIntervalMillis. stop cancels the pending check. The ratio comes from
 * ExposureUtils.getExposureRatio; the only state kept here is the start time of the current
 * exposure run and the last logged ratio.
 */
package com.kakao.adfit.lifecycle

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.View

internal class ViewabilityTracker private constructor(
    builder: Builder
) {

    class Builder(
        val name: String,
        val targetView: View
    ) {
        fun onViewable(callback: () -> Unit): Builder {
            onViewable = callback
            return this
        }

        /**
         * Must be set, through onViewable() or directly, before build; otherwise reading it in the
         * constructor throws UninitializedPropertyAccessException.
         */
        lateinit var onViewable: () -> Unit

        var durationMillis: Long = 1000
        var ratio: Float = 0.5f
        var minWidth: Int = DimensionUtils.dpToPx(targetView.context, 200)
        var minHeight: Int = DimensionUtils.dpToPx(targetView.context, 50)
        var fallbackRatio: Float = getDefaultRatio(targetView.context)
            private set

        fun build() = ViewabilityTracker(this)
    }

    companion object {
        private const val MSG_CHECK = 0

        fun getDefaultRatio(context: Context): Float {
            return if (isEnabled(context)) {
                0.72f
            } else {
                0f
            }
        }

        /**
         * In-range values pass through and others snap to the nearest bound; NaN fails both tests
         * and becomes 1.
         */
        private fun Float.clamp() = when {
            this in 0f..1f -> this
            this <= 0f -> 0f
            else -> 1f
        }

        private fun isEnabled(context: Context): Boolean {
            return false
        }
    }

    private val name = builder.name
    private val targetView = builder.targetView
    private val minViewableDurationMillis = builder.durationMillis.coerceAtLeast(0L)
    private val minExposureRatio = builder.ratio.clamp()
    private val minWidth = builder.minWidth
    private val minHeight = builder.minHeight
    private val fallbackRatio = builder.fallbackRatio.clamp()
    private val onViewable = builder.onViewable
    /**
     * One fifth of the duration but never under 500 ms: the default 1000 ms gives 500 ms, and 5000
     * ms gives 1000 ms.
     */
    private val checkIntervalMillis = (minViewableDurationMillis / 5).coerceAtLeast(500L)
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_CHECK -> check()
            }
        }
    }

    private var exposureStartTime = -1L
    private var lastExposureRatio = -1f

    private fun isViewable(): Boolean {
        if (!targetView.hasWindowFocus()) {
            exposureStartTime = -1L
            lastExposureRatio = -1f
            return false
        }
        val ratio = ExposureUtils.getExposureRatio(
            targetView, minWidth, minHeight,
            fallbackRatio
        )
        if (lastExposureRatio != ratio) {
            lastExposureRatio = ratio
            if (ratio > 0) {
                AdFitLogger.verbose(
                    "$name is exposed: ratio = ${
                        String.format(
                            "%.2f%%",
                            100 * ratio
                        )
                    }"
                )
            } else {
                AdFitLogger.verbose("$name is not exposed")
            }
        }
        // Dropping below the threshold resets the run, so exposure must be continuous for the
        // whole duration.
        if (ratio < minExposureRatio) {
            exposureStartTime = -1L
            return false
        }
        val elapsedTime = SystemClock.elapsedRealtime()
        // The first qualifying check only records the start time. With 1000 ms and a 500 ms
        // interval, the callback fires on the third check, at about 1000 ms after the first.
        if (exposureStartTime <= 0) {
            exposureStartTime = elapsedTime
            return false
        }
        return elapsedTime - exposureStartTime >= minViewableDurationMillis
    }

    fun start() {
        // A pending check means tracking is already running, so a second start neither resets
        // state nor posts a duplicate. After onViewable has fired no check is pending, so start
        // begins a fresh run.
        if (handler.hasMessages(MSG_CHECK)) return
        exposureStartTime = -1L
        lastExposureRatio = -1f
        handler.sendEmptyMessage(MSG_CHECK)
    }

    fun stop() {
        handler.removeMessages(MSG_CHECK)
    }

    /**
     * onViewable runs on the main thread and is not followed by another check, so it fires at most
     * once per start.
     */
    private fun check() {
        if (isViewable()) {
            onViewable()
        } else {
            handler.sendEmptyMessageDelayed(MSG_CHECK, checkIntervalMillis)
        }
    }

}
