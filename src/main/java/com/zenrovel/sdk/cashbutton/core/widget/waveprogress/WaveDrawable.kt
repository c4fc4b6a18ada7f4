/*
 * Renders a progress picture: the image is drawn greyed and faded across the whole bounds, then
 * drawn again in full colour inside a path that ends at a sine wave. The wave's baseline comes
 * from the drawable level, or sits at half height while indeterminate, and the three wave fields
 * set its shape. When animated, each draw shifts the phase and calls invalidateSelf, so frames
 * keep coming until the fill is full, indeterminate is set or waveSpeed is zero.
 */
package com.zenrovel.sdk.cashbutton.core.widget.waveprogress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.sin

/**
 * Draws an image twice: greyed as the empty part, and in colour up to a wave line whose height is
 * the drawable level (0..10000, as for a ClipDrawable). An animated wave moves by waveSpeed pixels a
 * frame while determinate.
 */
class WaveDrawable(
    context: Context,
    imgResID: Int,
    private val isAnimated: Boolean = false,
) : Drawable() {
    /**
     * Intrinsic sizes below 1, such as -1 for drawables without one, are raised to 1 so toBitmap
     * gets a valid size; a missing resource leaves the image null and draw then does nothing.
     */
    private val image: Bitmap? = ContextCompat.getDrawable(context, imgResID)?.let {
        it.toBitmap(it.intrinsicWidth.coerceAtLeast(1), it.intrinsicHeight.coerceAtLeast(1))
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        alpha = 0x66
    }
    private val wavePath = Path()
    private var phase = 0f
    private var indeterminate = false

    var waveAmplitude: Int = 0
    var waveLength: Int = 1
    var waveSpeed: Int = 0

    fun setIndeterminate(indeterminate: Boolean) {
        this.indeterminate = indeterminate
        invalidateSelf()
    }

    /** Drops the image so the drawable draws nothing more. */
    fun clear() {
        image?.takeIf { !it.isRecycled }?.recycle()
        invalidateSelf()
    }

    override fun getIntrinsicWidth(): Int = image?.width ?: -1

    override fun getIntrinsicHeight(): Int = image?.height ?: -1

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun draw(canvas: Canvas) {
        val bitmap = image?.takeIf { !it.isRecycled } ?: return
        val bounds = bounds
        canvas.drawBitmap(bitmap, null, bounds, emptyPaint)
        // Level 2500 gives fill 0.25; with bounds 200 pixels tall, the wave baseline sits 50
        // pixels above the bottom.
        val fill = if (indeterminate) 0.5f else level / 10000f
        if (fill <= 0f) return
        val top = bounds.bottom - bounds.height() * fill
        wavePath.reset()
        wavePath.moveTo(bounds.left.toFloat(), bounds.bottom.toFloat())
        var x = bounds.left.toFloat()
        // Kept at least 1 so the sine argument never divides by zero.
        val length = waveLength.coerceAtLeast(1)
        // Samples every 2 pixels from the left edge; the path then drops to the bottom right and
        // closes back to the bottom left, enclosing the area below the wave.
        while (x <= bounds.right) {
            val y = top + waveAmplitude * sin(2 * Math.PI * (x + phase) / length).toFloat()
            wavePath.lineTo(x, y)
            x += 2f
        }
        wavePath.lineTo(bounds.right.toFloat(), bounds.bottom.toFloat())
        wavePath.close()
        canvas.save()
        canvas.clipPath(wavePath)
        canvas.drawBitmap(bitmap, null, bounds, paint)
        canvas.restore()
        if (isAnimated && !indeterminate && waveSpeed > 0 && fill < 1f) {
            // Wraps within one wavelength: length 100, speed 30 and phase 90 give phase 20.
            phase = (phase + waveSpeed) % length
            invalidateSelf()
        }
    }

    /**
     * Affects only the coloured part; the greyed layer keeps its own paint.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
