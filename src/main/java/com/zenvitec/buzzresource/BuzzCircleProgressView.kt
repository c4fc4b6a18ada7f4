/*
 * Draws a circular progress indicator: a filled background disc, a full guide ring, and a progress
 * arc that starts at the top and sweeps clockwise. The init block reads the range, progress,
 * colours and stroke width from XML attributes, falls back to resource defaults, and configures
 * the three paints once. onLayout fits both bounding rectangles into the largest square at the
 * top-left corner. onDraw turns the current progress into a sweep angle on every draw. The public
 * setters change stored values or paint colours and call invalidate, so the next draw reflects
 * them.
 */
package com.zenvitec.buzzresource

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

@SuppressLint("ClassNamePrefixIssue")
class BuzzCircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Recomputed in onDraw on every draw, so it only holds the angle of the last frame.
     */
    private var sweepAngle = 0f

    /**
     * Fallbacks the init block uses when the XML omits the range attributes.
     */
    private val defaultMinProgress = 0
    private val unsetValue = -1
    private val defaultMaxProgress = 100

    /**
     * Objects
     */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Square inset by half the stroke width so the stroked ring stays inside the view; onLayout
     * sets it.
     */
    private val arcBounds = RectF()
    /**
     * Uninset square used for the background disc.
     */
    private val backgroundBounds = RectF()

    /**
     * These initializers run before the init block, so these resource colours also serve as
     * fallbacks when the matching XML colour attributes are absent.
     */
    private var progressColor: Int = ContextCompat.getColor(context, R.color.bz_circle_progress_view_progress)
    private var guideColor: Int = ContextCompat.getColor(context, R.color.bz_circle_progress_view_guide)
    private var backgroundColor: Int = ContextCompat.getColor(context, android.R.color.transparent)
    private var minProgress = 0
    private var maxProgress = 0
    private var progress = 0
    /**
     * Set only in the init block and copied into both stroke paints there, so it does not change
     * after construction.
     */
    private var strokeWidth = 0f

    override fun onDraw(canvas: Canvas) {
        // Sweep is (progress - min) over the span. With min 0 and
        // max 100, progress 25 gives 90 degrees. If max equals min, the division yields
        // infinity or NaN.
        sweepAngle = 360f * ((progress - minProgress).coerceAtLeast(0).toFloat() / (maxProgress - minProgress))

        // Background
        canvas.drawArc(backgroundBounds, 0f, 360f, true, backgroundPaint)

        // Guide
        canvas.drawArc(arcBounds, 0f, 360f, false, guidePaint)

        // Progress
        canvas.drawArc(arcBounds, -90f, sweepAngle, false, progressPaint)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Using the smaller side keeps the circle round; with a 200 by 100 view and stroke 10,
        // arcBounds spans 5 to 95 on both axes and the circle sits at the left.
        val min = minOf(width, height)
        arcBounds.set(0f + strokeWidth / 2, 0f + strokeWidth / 2, min.toFloat() - strokeWidth / 2, min.toFloat() - strokeWidth / 2)
        backgroundBounds.set(0f, 0f, min.toFloat(), min.toFloat())
    }

    /**
     * Values at or above maxProgress are stored as maxProgress, so progress 150 with max 100 draws
     * a full 360-degree ring.
     */
    fun setProgress(progress: Int) {
        this.progress = when {
            progress <= this.minProgress -> 0
            progress >= this.maxProgress -> this.maxProgress
            else -> progress
        }
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundColor = color
        backgroundPaint.color = backgroundColor
        invalidate()
    }

    /**
     * Gives Java callers a one-argument form; a null guide colour leaves the guide paint
     * unchanged.
     */
    @JvmOverloads
    fun setProgressColor(colorProgress: Int, colorProgressGuide: Int? = null) {
        progressColor = colorProgress
        progressPaint.color = progressColor
        colorProgressGuide?.let {
            guideColor = it
            guidePaint.color = guideColor
        }
        invalidate()
    }

    /**
     * Only the range is stored; progress keeps its value, and the next draw recomputes the sweep
     * from it against the new range.
     */
    fun setProgressSettings(minProgress: Int, maxProgress: Int) {
        this.minProgress = minProgress
        this.maxProgress = maxProgress
        invalidate()
    }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.BuzzCircleProgressView, 0, 0).apply {
            minProgress = getInteger(R.styleable.BuzzCircleProgressView_bz_cpv_min_progress, defaultMinProgress)
            maxProgress = getInteger(R.styleable.BuzzCircleProgressView_bz_cpv_max_progress, defaultMaxProgress)
            progress = getInteger(R.styleable.BuzzCircleProgressView_bz_cpv_progress, 0)

            progressColor = getColor(R.styleable.BuzzCircleProgressView_bz_cpv_color_progress, progressColor)
            guideColor = getColor(R.styleable.BuzzCircleProgressView_bz_cpv_color_progress_guide, guideColor)
            backgroundColor = getColor(R.styleable.BuzzCircleProgressView_bz_cpv_color_background, backgroundColor)
            strokeWidth = getDimension(
                R.styleable.BuzzCircleProgressView_bz_cpv_stroke_width,
                resources.getDimensionPixelSize(R.dimen.bz_circle_progress_view_stroke_border).toFloat()
            )
        }

        // The paints are set up after the typed array is read because their colours and stroke
        // width come from it; guide and progress share one stroke width, so the arc overlays the
        // ring exactly.
        progressPaint.apply {
            color = progressColor
            strokeWidth = this@BuzzCircleProgressView.strokeWidth
            style = Paint.Style.STROKE
        }
        guidePaint.apply {
            color = guideColor
            strokeWidth = this@BuzzCircleProgressView.strokeWidth
            style = Paint.Style.STROKE
        }
        // The background paint keeps its default fill style, so the 360-degree wedge drawn with
        // useCenter true is a solid disc.
        backgroundPaint.apply {
            color = backgroundColor
        }

        // Passes the XML progress through the same clamping as the public setter, using the range
        // read just above.
        setProgress(progress)
    }
}
