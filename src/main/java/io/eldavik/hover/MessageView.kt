/*
 * A floating message container, hidden at first, that reports touches and drags of itself to
 * messageViewDragListener and forwards positions to a PositionListener. A press records raw and
 * local points. Movement stays silent inside the touch slop, then the first move past it reports
 * onDragStart with the view's starting screen position, and every move from then on reports
 * onDragTo. Up reports either a tap followed by a fade-out or the release position, and cancel
 * reports onDragCancel only when a drag had begun.
 */
package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet

class MessageView(context: Context, private val verticalOffset: Int) : BaseHoverView(context) {

    companion object {
    }

    var messageViewDragListener: DragListener? = null
    private var positionListener: PositionListener? = null

    private var previewDragging = false
    private var localDownPoint: Point = BaseHoverView.emptyPoint()
    private var rawDownPoint: Point = BaseHoverView.emptyPoint()
    /**
     * Used by safeWidth whenever width is 0, for example before the first layout.
     */
    private val fallbackWidth: Int

    interface PositionListener {
        fun onPositionChanged(x: Int, y: Int)
    }

    /**
     * The first child, or null while no child has been added.
     */
    val messageView: View?
        get() = getChildAt(0)

    val safeWidth: Int
        get() {
            if (width == 0) {
                return fallbackWidth
            } else {
                return width
            }
        }


    init {

        fallbackWidth = resources.getDimensionPixelSize(R.dimen.hover_message_fallback_width)

        val dynamicVerticalPadding = resources.getDimensionPixelSize(R.dimen.hover_vertical_padding)
        val dynamicHorizontalPadding = resources.getDimensionPixelSize(R.dimen.hover_horizontal_padding)

        visibility = View.GONE
        clipToPadding = false
        clipChildren = false
        setPadding(dynamicHorizontalPadding, dynamicVerticalPadding, dynamicHorizontalPadding, dynamicVerticalPadding)

        setUpTouchListener()
    }

    private fun setUpTouchListener() {
        setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> handleDown(event)
                MotionEvent.ACTION_MOVE -> handleMove(event)
                MotionEvent.ACTION_UP -> handleUp(event)
                // Cancel goes to cancelDrag rather than handleUp, so neither a tap nor a release
                // is reported.
                MotionEvent.ACTION_CANCEL -> cancelDrag()
            }

            true
        }
    }

    internal fun hide(animation: Boolean) {
        hideWithFade(animation)
    }

    fun hideWithFade(animation: Boolean, startAlpha: Float = 1f) {
        // The fade runs only when it is asked for and the view is visible. visibility becomes GONE
        // at once in either case, and startAlpha lets an already dimmed view fade from its current
        // level.
        if (animation && visibility == VISIBLE) {
            val animationSet = AnimationSet(true)
            val fadeOut = AlphaAnimation(startAlpha, 0f)
            fadeOut.duration = 300L
            animationSet.addAnimation(fadeOut)
            this.startAnimation(animationSet)
        }
        this.visibility = GONE
    }

    fun cancelDrag() {
        // Only localDownPoint is cleared here; the next handleDown overwrites rawDownPoint.
        localDownPoint = BaseHoverView.emptyPoint()
        if (previewDragging) {
            messageViewDragListener?.onDragCancel(this)
        }
        previewDragging = false
    }

    fun handleDown(motionEvent: MotionEvent) {
        previewDragging = false
        rawDownPoint = Point(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())
        localDownPoint = Point(motionEvent.x.toInt(), motionEvent.y.toInt())
        messageViewDragListener?.onTouchDown(this)
    }

    fun handleMove(motionEvent: MotionEvent) {

        val moveX = motionEvent.rawX.toInt() - rawDownPoint.x
        val moveY = motionEvent.rawY.toInt() - rawDownPoint.y

        // Movement within the touch slop is not treated as a drag yet.
        if (!previewDragging && isWithinTapSlop(moveX.toFloat(), moveY.toFloat())) {
            return
        }

        if (!previewDragging) {
            // The start is the view's screen position at the press. For example, raw (400, 900),
            // local (40, 60) and a verticalOffset of 24 give (360, 816).
            val startX = (rawDownPoint.x - localDownPoint.x).toFloat()
            val startY = (rawDownPoint.y - localDownPoint.y - verticalOffset).toFloat()
            messageViewDragListener?.onDragStart(this, startX, startY)
            previewDragging = true
        }

        // Unlike IconView, the move that starts the drag also reports onDragTo.
        val dx = (motionEvent.rawX.toInt() - localDownPoint.x).toFloat()
        val dy = (motionEvent.rawY.toInt() - localDownPoint.y - verticalOffset).toFloat()
        messageViewDragListener?.onDragTo(this, dx, dy)
    }

    fun handleUp(motionEvent: MotionEvent) {
        // onTouchUp always comes first. A press that never left the slop becomes a tap and fades
        // out; otherwise the release position uses the same formula as onDragTo.
        messageViewDragListener?.onTouchUp(this)
        if (!previewDragging) {
            messageViewDragListener?.onTap(this)
            hideWithFade(true)
        } else {
            val dx = (motionEvent.rawX.toInt() - localDownPoint.x).toFloat()
            val dy = (motionEvent.rawY.toInt() - localDownPoint.y - verticalOffset).toFloat()
            messageViewDragListener?.onReleasedAt(this, dx, dy)
        }

        localDownPoint = BaseHoverView.emptyPoint()
        previewDragging = false
    }

    internal fun isWithinTapSlop(moveX: Float, moveY: Float): Boolean {
        return Math.sqrt(Math.pow(moveX.toDouble(), 2.0) + Math.pow(moveY.toDouble(), 2.0)) < ViewConfiguration.get(context).scaledTouchSlop
    }

    fun dispatchPosition(floatPosition: Point) {
        positionListener?.onPositionChanged(floatPosition.x, floatPosition.y)
    }

    fun setOnPositionChangedListener(onPositionChangedListener: PositionListener) {
        positionListener = onPositionChangedListener
    }

    /**
     * Setting this to true before a move skips both the slop check and onDragStart for the rest of
     * the gesture.
     */
    fun setPreviewDragging(previewDragging: Boolean) {
        this.previewDragging = previewDragging
    }
}
