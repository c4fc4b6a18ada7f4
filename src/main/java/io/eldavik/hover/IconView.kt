/*
 * A floating icon view that turns its own touch events into gesture callbacks on a single
 * IconViewListener and scales itself in and out with animations. A press records where it landed.
 * A move past the system touch slop marks the start of a drag, and later moves report positions
 * built from raw screen coordinates. Up or cancel reports the release and resets the gesture
 * state. release then routes the end of a gesture to the exit zone, a tap or a dock. Enabled
 * changes are pushed into a subject that exists only between attach and detach.
 */
package io.eldavik.hover

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.OvershootInterpolator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * verticalOffset is subtracted from every y value this view reports to its listener.
 */
class IconView(context: Context, private val verticalOffset: Int) : BaseHoverView(context) {

    companion object {

    }

    // Emits the enabled state while the view is attached to a window.
    var enabledSubject: PublishSubject<Boolean>? = null
        private set
    /**
     * The one listener is replaced by setOnIconViewListener; while it is null every gesture
     * callback is skipped.
     */
    private var listener: IconViewListener? = null

    /**
     * Both sets are kept so that a running animation can be cancelled before a new one starts.
     */
    private var showAnimator: android.animation.AnimatorSet? = null
    private var hideAnimator: android.animation.AnimatorSet? = null
    /**
     * Set on the first move past the slop, so that onDragStart fires once per gesture.
     */
    private var dragging = false
    /**
     * True from the press while the finger stays inside the slop, and false once it leaves;
     * dispatchMove reads it to decide on a tap.
     */
    private var iconClicked = false
    /**
     * The touch offset inside the view. Subtracting it from raw coordinates gives where the view's
     * top-left would be if it followed the finger.
     */
    private var localDownPoint: Point = BaseHoverView.emptyPoint()
    /**
     * The origin for the slop test.
     */
    private var rawDownPoint: Point = BaseHoverView.emptyPoint()

    interface IconViewListener {
        fun onTouch()
        fun onDragStart()
        fun onDrag(totalDeltaX: Int, totalDeltaY: Int)
        fun onRelease(totalDeltaX: Int, totalDeltaY: Int)
        fun onDock(deltaX: Int, deltaY: Int)
        fun onDroppedOnExit()
        fun onRestorePosition()
        fun onTap()
    }

    init {

        val padding = resources.getDimensionPixelSize(R.dimen.hover_vertical_padding)
        clipToPadding = false
        clipChildren = false
        setPadding(padding, padding, padding, padding)

        setUpTouchListener()
    }

    private fun setUpTouchListener() {
        // Returning true consumes the stream so that later moves still arrive. ACTION_CANCEL is
        // handled like UP, so a cancelled gesture still reports onRelease.
        setOnTouchListener { view:View, motionEvent:MotionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> handleDown(motionEvent)
                MotionEvent.ACTION_MOVE -> handleMove(motionEvent)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleUp(motionEvent)
            }

            true
        }
    }

    internal fun showWithAnimation(onAnimationComplete: Runnable?) {
        // Only a running show or hide animation is cancelled; a finished one is simply replaced by
        // the new AnimatorSet.
        cancelShowAnimation()
        // The cancels must come before the visibility change. A cancelled Animator still calls
        // onAnimationEnd, and a cancelled hide sets GONE there.
        cancelHideAnimation()

        this.showAnimator = AnimatorSet()

        visibility = View.VISIBLE

        // Scaling starts explicitly at 0, so the show starts from nothing even if a hide was
        // interrupted part way.
        val growX = ObjectAnimator.ofFloat(this, SCALE_X, 0f, 1f)
        val growY = ObjectAnimator.ofFloat(this, SCALE_Y, 0f, 1f)

        showAnimator?.apply {
            playTogether(growX, growY)
            duration = 300L
            interpolator = OvershootInterpolator()
            start()
            addListener(object: Animator.AnimatorListener{
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationComplete?.run()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

        }
    }

    private fun cancelShowAnimation() {
        if (showAnimator?.isRunning == true) {
            showAnimator?.cancel()
            showAnimator = null
        }
    }

    private fun cancelHideAnimation() {
        if (hideAnimator?.isRunning == true) {
            hideAnimator?.cancel()
            hideAnimator = null
        }
    }

    internal fun hideWithAnimation(onAnimationComplete: Runnable?) {
        cancelHideAnimation()

        hideAnimator = AnimatorSet()

        // With a single target value the shrink starts from the current scale, for example
        // mid-overshoot.
        val shrinkX = ObjectAnimator.ofFloat(this, "scaleX", 0f)
        val shrinkY = ObjectAnimator.ofFloat(this, "scaleY", 0f)
        hideAnimator?.apply {
            duration = 300L
            playTogether(shrinkX, shrinkY)
            start()
            addListener(object:Animator.AnimatorListener{
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    onAnimationComplete?.run()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
    }

    /**
     * A tap wins when iconClicked is still set or isTap is true; otherwise the listener docks from
     * (x, y).
     */
    fun dispatchMove(isTap: Boolean, x: Int, y: Int) {
        if (iconClicked) {
            listener?.onTap()
        } else if (isTap) {
            listener?.onTap()
        } else {
            listener?.onDock(x, y)
        }
    }

    fun handleDown(motionEvent: MotionEvent) {
        // onTouch fires before the state resets. iconClicked starts true, so a press with no
        // movement counts as a tap.
        listener?.onTouch()
        iconClicked = true
        dragging = false
        localDownPoint = Point(motionEvent.x.toInt(), motionEvent.y.toInt())
        rawDownPoint = Point(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())
    }

    fun handleMove(motionEvent: MotionEvent) {
        val moveX = motionEvent.rawX.toInt() - rawDownPoint.x
        val moveY = motionEvent.rawY.toInt() - rawDownPoint.y

        // Distance is measured from the raw down point. Moving back inside the slop after a drag
        // sets iconClicked true again without clearing dragging, so the release can still become a
        // tap.
        if (isWithinTapSlop(moveX.toFloat(), moveY.toFloat())) {
            iconClicked = true
        } else {
            iconClicked = false
            // The first move past the slop only starts the drag; onDrag begins with the next move.
            if (!dragging) {
                listener?.onDragStart()
                dragging = true
            } else {
                // For example, a local down point of (20, 30), a move to raw (300, 500) and a
                // verticalOffset of 50 give dx 280 and dy 420.
                val dx = motionEvent.rawX.toInt() - localDownPoint.x
                val dy = motionEvent.rawY.toInt() - localDownPoint.y - verticalOffset
                listener?.onDrag(dx,dy)
            }
        }
    }

    fun handleUp(motionEvent: MotionEvent) {
        val dx = motionEvent.rawX.toInt() - localDownPoint.x
        val dy = motionEvent.rawY.toInt() - localDownPoint.y - verticalOffset
        // The listener is called before the reset, so a release call made from onRelease still
        // sees iconClicked as the last move left it.
        listener?.onRelease(dx,dy)
        iconClicked = false
        dragging = false
        localDownPoint = BaseHoverView.emptyPoint()
    }

    internal fun isWithinTapSlop(moveX: Float, moveY: Float): Boolean {
        // Compares the straight-line distance with the scaled touch slop. A move of (3, 4) is 5
        // px, which is inside a slop of 8.
        return Math.sqrt(Math.pow(moveX.toDouble(), 2.0) + Math.pow(moveY.toDouble(), 2.0)) < ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach makes a fresh subject; subscribers to an earlier one were completed on
        // detach.
        enabledSubject = PublishSubject.create<Boolean>()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        listener?.onRestorePosition()
    }

    override fun onDetachedFromWindow() {
        enabledSubject?.onComplete()
        enabledSubject = null
        super.onDetachedFromWindow()
    }

    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Changes made while detached are not emitted.
        enabledSubject?.onNext(enabled)
    }

    fun setIconClick(iconClicked: Boolean) {
        this.iconClicked = iconClicked
    }

    fun setOnIconViewListener(onIconViewListener: IconViewListener) {
        listener = onIconViewListener
    }

    /**
     * Ends a gesture that onRelease reported: a drop on the exit zone closes, a press that did
     * not move is a tap, and anything else docks from (x, y).
     */
    fun release(isColliding: Boolean, x: Int, y: Int) {
        if (isColliding) {
            listener?.onDroppedOnExit()
        } else {
            dispatchMove(false, x, y)
        }
    }

    fun appear(onAppeared: () -> Unit) {
        showWithAnimation(Runnable { onAppeared() })
    }

    fun disappear(onDisappeared: () -> Unit) {
        hideWithAnimation(Runnable { onDisappeared() })
    }

    /**
     * Enabled changes while attached to a window; null when detached.
     */
    fun enabledObservable(): Observable<Boolean>? = enabledSubject
}
