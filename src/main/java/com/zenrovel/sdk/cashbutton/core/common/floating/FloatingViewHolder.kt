/*
 * Turns a button view into a draggable floating control inside a holder view, and reports taps,
 * drags, drops onto an exit view and the final resting spot to an IFloatingViewCallback. The touch
 * listener is installed after the holder's first layout pass. Each gesture then moves through
 * press, start, move and release. A release with speed starts two independent fling animations,
 * one per axis. Each fling then hands over to a docking animation that snaps the button slightly
 * past the nearest edge. Once both axes have docked, actionFinished is sent. The useOverlayButton
 * flag mutes dragging, flinging and every callback except click.
 */
package com.zenrovel.sdk.cashbutton.core.common.floating

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.OvershootInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import com.zenrovel.sdk.cashbutton.support.AnimatorEventCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Owns the gesture state for one button in one activity; all of its state is touched from the main
 * thread, through view posts and the main-looper handler.
 */
@SuppressLint("ClickableViewAccessibility")
internal class FloatingViewHolder(
    private val activity: Activity,
    private val buttonView: View,
    private val buttonViewSize: PointF,
    private val holderView: View,
    private val exitView: View,
    private val actionCallback: IFloatingViewCallback,
) {
    companion object {
        private val NAME: String = FloatingViewHolder::class.java.simpleName
    }

    /**
     * The log tag joins this class's simple name with the activity's, so entries from several
     * screens can be told apart.
     */
    private val TAG: String = "${NAME}:${activity::class.java.simpleName}"

    /**
     * Kept so that a new touch can stop a fling still in progress; each is replaced on every
     * release that flings.
     */
    private var animationFlingX: FlingAnimation? = null
    private var animationFlingY: FlingAnimation? = null

    // -------------------------------------------------------------------------------------------------------------------------
    // Docking
    // -------------------------------------------------------------------------------------------------------------------------

    private var animationDockingX: ObjectAnimator? = null
    /**
     * Replaced on every docking call, so a new touch cancels only the latest animator on each
     * axis.
     */
    private var animationDockingY: ObjectAnimator? = null
    /**
     * The first flag marks the X docking as ended and the second marks Y; setDockingCompleted
     * fires actionFinished only when both are true, then resets the pair.
     */
    private var dockingCompleted: Pair<Boolean, Boolean> = Pair(false, false)

    // -------------------------------------------------------------------------------------------------------------------------
    // Action
    // -------------------------------------------------------------------------------------------------------------------------

    // Touch Event
    private var actionFirstEventMillis: Long = 0
    /**
     * Equal after ACTION_DOWN; a pointer event forces this one to 1, which makes the two differ,
     * and that marks a second finger for the listener.
     */
    private var actionSecondEventMillis: Long = 0
    /**
     * isActionMoving means a drag past the slop is under way, isActionStart means actionStart was
     * already sent this gesture, and isActionIntersects means the button currently overlaps the
     * exit view.
     */
    private var isActionMoving: Boolean = false
    private var isActionStart: Boolean = false
    private var isActionIntersects: Boolean = false

    // Touch Event & Action Start
    // If the action end time is quicker than the action start time, the action start is not called.
    private val onActionStartTimeTick: Long = 350
    /**
     * Posts the delayed start on the main looper, so the runnable and the touch callbacks never
     * run at the same time.
     */
    private val onActionStartExecuteHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Fires when the finger has been held for onActionStartTimeTick ms without passing the slop;
     * the same flag stops motionEventActionMove from sending start a second time.
     */
    private val onActionStartExecuteRunnable = Runnable {
        isActionStart = true
        sendActionStart(position = currentViewPosition)
    }

    // -------------------------------------------------------------------------------------------------------------------------
    // Variables
    // -------------------------------------------------------------------------------------------------------------------------

    private val flingFriction: Float = 1.7f
    /**
     * Share of the button's own size that docking pushes past the holder edge, e.g. 100 px wide ×
     * 0.07 = 7 px outside.
     */
    private val dockingBasePercent: Float = 0.07f

    /**
     * Hit rects are in the parent's coordinates; rectStickHolder is the inner zone whose edges
     * decide whether a release docks to a side.
     */
    private val rectViewExit = Rect()
    private val rectViewHolder = Rect()
    private val rectStickHolder = Rect()

    /**
     * Positions here are button centres (see convertCornerToCenter), while buttonView.x/y are
     * top-left corners; originalTouchPosition holds raw screen coordinates.
     */
    private var currentViewPosition: PointF = PointF()
    private var originalViewPosition: PointF = PointF()
    private val originalTouchPosition: PointF = PointF()

    /**
     * One tracker is reused for every gesture and cleared when a drag begins.
     */
    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    /**
     * Caps fling start speed at an eighth of the platform maximum, e.g. 8000 px/s becomes 1000
     * px/s, so a flick glides rather than shooting across the screen.
     */
    private val velocityMax: Float = ViewConfiguration.get(activity).scaledMaximumFlingVelocity.div(8F)
    private val scaledTouchSlop: Int = ViewConfiguration.get(activity).scaledTouchSlop
    /**
     * When false, the button cannot be dragged or flung, and every callback except actionClick is
     * suppressed.
     */
    private var useOverlayButton: Boolean = true

    // -------------------------------------------------------------------------------------------------------------------------
    // View sizes are read after layout
    // -------------------------------------------------------------------------------------------------------------------------

    init {
        // Posted so that measured sizes and hit rects exist; touches that arrive before this runs
        // are not handled. Example zone for a 1000×2000 holder: left 120, right 880, top 120,
        // bottom 1880.
        holderView.post {
            rectStickHolder.left = (holderView.measuredWidth * 0.12F).toInt()
            rectStickHolder.top = (holderView.measuredHeight * 0.06F).toInt()
            rectStickHolder.right = (holderView.measuredWidth - holderView.measuredWidth * 0.12F).toInt()
            rectStickHolder.bottom = (holderView.measuredHeight - holderView.measuredHeight * 0.06F).toInt()

            exitView.getHitRect(rectViewExit)
            holderView.getHitRect(rectViewHolder)

            // Every event, including a new DOWN, first stops any fling or docking, so the finger
            // takes over the button at once from wherever it is.
            buttonView.setOnTouchListener { _, motionEvent ->
                animationFlingX?.let {
                    if (it.isRunning) {
                        it.cancel()
                    }
                }
                animationFlingY?.let {
                    if (it.isRunning) {
                        it.cancel()
                    }
                }
                animationDockingX?.let {
                    if (it.isRunning) {
                        it.cancel()
                    }
                }
                animationDockingY?.let {
                    if (it.isRunning) {
                        it.cancel()
                    }
                }

                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    actionFirstEventMillis = System.currentTimeMillis()
                    actionSecondEventMillis = actionFirstEventMillis
                }
                // The comparison is against the raw action value, so the same check also covers
                // the cases where pointer-index bits are set on the action.
                if (motionEvent.action == MotionEvent.ACTION_POINTER_DOWN || motionEvent.action == MotionEvent.ACTION_POINTER_UP) {
                    actionSecondEventMillis = 1L
                }

                // From a pointer event until the next ACTION_DOWN the two stamps differ. During
                // that span, any event that arrives while a drag is active first ends the drag
                // through motionEventActionUp, so a second finger acts as a release.
                if (actionFirstEventMillis != actionSecondEventMillis) {
                    if (isActionMoving) {
                        isActionMoving = false
                        motionEventActionUp(motionEvent)
                    }
                }

                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> motionEventActionDown(motionEvent)
                    MotionEvent.ACTION_UP -> motionEventActionUp(motionEvent)
                    MotionEvent.ACTION_MOVE -> motionEventActionMove(motionEvent)
                    // A cancel drops the pending start timer. A gesture that had started still
                    // gets a release, and a fling back into bounds only if it was dragging. Drop
                    // state is not reported here.
                    MotionEvent.ACTION_CANCEL -> {
                        onActionStartExecuteHandler.removeCallbacks(onActionStartExecuteRunnable)
                        if (isActionStart) {
                            sendActionRelease(position = currentViewPosition)
                            if (isActionMoving) {
                                computeCurrentVelocity(units = 1000)
                                returnPosition(releasePosition = currentViewPosition)
                            }
                        }
                        isActionMoving = false
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * The button moves under the finger, so local event coordinates drift with it. Shifting a copy
     * by raw minus local puts it in screen space, which keeps the velocity tied to the finger
     * alone. The copy is obtained for each call and is not recycled here.
     */
    private fun addMovement(motionEvent: MotionEvent) {
        if (useOverlayButton) {
            val deltaX = motionEvent.rawX - motionEvent.x
            val deltaY = motionEvent.rawY - motionEvent.y

            val event2 = MotionEvent.obtain(motionEvent)
            event2.offsetLocation(deltaX, deltaY)

            computeCurrentVelocity(
                motionEvent = event2,
                units = 500,
                maxVelocity = 10000F,
            )
        }
    }

    /**
     * The fling only runs when the button's left edge lies inside the holder's range; otherwise it
     * goes straight to docking. Either way, the X docking always follows, because the end listener
     * calls dockingX.
     */
    private fun animateFlingX(releasePosition: PointF) {
        val minX = rectViewHolder.left.toFloat()
        val maxX = rectViewHolder.right.toFloat() - buttonView.width
        val startX = buttonView.x

        val isStartXRange = (minX <= startX && startX <= maxX)
        if (isStartXRange) {
            // FloatValueHolder drives the animation on its own. The update listener copies each
            // rounded value into buttonView.x, and the min and max clamp the glide to the holder's
            // bounds.
            animationFlingX = FlingAnimation(FloatValueHolder()).apply {
                setStartVelocity(velocityTracker.xVelocity.coerceIn(-velocityMax, velocityMax))
                setMinValue(minX)
                setMaxValue(maxX)
                setStartValue(startX)
                friction = flingFriction
                minimumVisibleChange = DynamicAnimation.MIN_VISIBLE_CHANGE_PIXELS.toFloat()
                addUpdateListener { _, value, _ ->
                    buttonView.x = value.roundToInt().toFloat()
                }
                addEndListener { _, _, _, _ ->
                    dockingX(position = PointF(buttonView.x, releasePosition.y))
                }

                start()
            }
        } else {
            dockingX(position = PointF(buttonView.x, releasePosition.y))
        }
    }

    /**
     * Same as animateFlingX on the vertical axis; the two axes fling and dock independently and
     * can end at different times.
     */
    private fun animateFlingY(releasePosition: PointF) {
        val minY = rectViewHolder.top.toFloat()
        val maxY = rectViewHolder.bottom.toFloat() - buttonView.height
        val startY = buttonView.y

        val isStartYRange = (minY <= startY && startY <= maxY)
        if (isStartYRange) {
            animationFlingY = FlingAnimation(FloatValueHolder()).apply {
                setStartVelocity(velocityTracker.yVelocity.coerceIn(-velocityMax, velocityMax))
                setMinValue(minY)
                setMaxValue(maxY)
                setStartValue(startY)
                friction = flingFriction
                minimumVisibleChange = DynamicAnimation.MIN_VISIBLE_CHANGE_PIXELS.toFloat()
                addUpdateListener { _, value, _ ->
                    buttonView.y = value.roundToInt().toFloat()
                }
                addEndListener { _, _, _, _ ->
                    dockingY(position = PointF(releasePosition.x, buttonView.y))
                }

                start()
            }
        } else {
            dockingY(position = PointF(releasePosition.x, buttonView.y))
        }
    }

    /**
     * Runs only when overlay dragging is allowed. Drag events use units of 500 with a 10000 cap.
     * Release calls pass no event and units of 1000, which gives the pixels per second that
     * FlingAnimation expects.
     */
    private fun computeCurrentVelocity(
        motionEvent: MotionEvent? = null,
        units: Int,
        maxVelocity: Float? = null,
    ) {
        if (useOverlayButton) {
            motionEvent?.let {
                velocityTracker.addMovement(it)
            }
            if (maxVelocity != null) {
                velocityTracker.computeCurrentVelocity(units, maxVelocity)
            } else {
                velocityTracker.computeCurrentVelocity(units)
            }
        }
    }

    /**
     * Example: a centre of (60, 50) with a 100×60 button gives a corner of (10, 20);
     * convertCornerToCenter reverses this.
     */
    private fun convertCenterToCorner(position: PointF): PointF {
        return PointF(
            position.x - (buttonViewSize.x / 2F),
            position.y - (buttonViewSize.y / 2F),
        )
    }

    private fun convertCornerToCenter(position: PointF): PointF {
        return PointF(
            position.x + (buttonViewSize.x / 2F),
            position.y + (buttonViewSize.y / 2F),
        )
    }

    /**
     * Animates to the docked X with overshoot over 250 ms. The end callback marks the X half done,
     * even when this move does not change the coordinate.
     */
    private fun dockingX(position: PointF) {
        val movePosition = makeDockedPosition(position = position)

        animationDockingX = ObjectAnimator.ofFloat(buttonView, "x", movePosition.x).apply {
            duration = 0x00FA /* 250 */
            interpolator = OvershootInterpolator()
            addListener(object : AnimatorEventCallback() {
                override fun onAnimationEnd(animation: Animator) {
                    setDockingCompleted(value = Pair(true, dockingCompleted.second))
                }
            })
            start()
        }
    }

    /**
     * Vertical twin of dockingX. It keeps the current X flag and sets the Y flag, so both must end
     * before actionFinished is sent.
     */
    private fun dockingY(position: PointF) {
        val movePosition = makeDockedPosition(position = position)

        animationDockingY = ObjectAnimator.ofFloat(buttonView, "y", movePosition.y).apply {
            duration = 0x00FA /* 250 */
            interpolator = OvershootInterpolator()
            addListener(object : AnimatorEventCallback() {
                override fun onAnimationEnd(animation: Animator) {
                    setDockingCompleted(value = Pair(dockingCompleted.first, true))
                }
            })
            start()
        }
    }

    /**
     * Euclidean distance, e.g. dx 3 and dy 4 give 5, which lies within a slop of 8.
     */
    private fun isTouchWithinSlopOfOriginalTouch(dx: Float, dy: Float): Boolean {
        return Math.sqrt(Math.pow(dx.toDouble(), 2.0) + Math.pow(dy.toDouble(), 2.0)) < scaledTouchSlop
    }

    /**
     * Each axis is chosen on its own. START/TOP put the button 7% past the near edge, END/BOTTOM
     * 7% past the far edge (holder 1000, button 100: 907), and NONE keeps the given coordinate.
     */
    private fun makeDockedPosition(position: PointF): PointF {
        val rPosX = when (makeStickHorizontalMode()) {
            StickHorizontalMode.START -> -(buttonView.width * dockingBasePercent)
            StickHorizontalMode.END -> holderView.width - buttonView.width + (buttonView.width * dockingBasePercent)
            StickHorizontalMode.NONE -> position.x
        }
        val rPosY = when (makeStickVerticalMode()) {
            StickVerticalMode.TOP -> -(buttonView.height * dockingBasePercent)
            StickVerticalMode.BOTTOM -> holderView.height - buttonView.height + (buttonView.height * dockingBasePercent)
            StickVerticalMode.NONE -> position.y
        }
        return PointF(rPosX, rPosY)
    }

    /**
     * Uses the current corner. Example with the zone above: x 100 ≤ 120 gives START; x 800 + 100 ≥
     * 880 gives END; x 400 gives NONE. START is checked first.
     */
    private fun makeStickHorizontalMode(): StickHorizontalMode {
        return when {
            rectStickHolder.left >= buttonView.x -> StickHorizontalMode.START
            rectStickHolder.right <= (buttonView.x + buttonViewSize.x) -> StickHorizontalMode.END
            else -> StickHorizontalMode.NONE
        }
    }

    private fun makeStickVerticalMode(): StickVerticalMode {
        return when {
            rectStickHolder.top >= buttonView.y -> StickVerticalMode.TOP
            rectStickHolder.bottom <= (buttonView.y + buttonViewSize.y) -> StickVerticalMode.BOTTOM
            else -> StickVerticalMode.NONE
        }
    }

    /**
     * Resets all per-gesture flags, records the start positions and arms the delayed start. It
     * returns true to claim the gesture so that later events reach this listener.
     */
    private fun motionEventActionDown(motionEvent: MotionEvent): Boolean {
        isActionStart = false
        isActionMoving = false
        isActionIntersects = false
        originalViewPosition = convertCornerToCenter(position = PointF(buttonView.x, buttonView.y))
        currentViewPosition = PointF(originalViewPosition.x, originalViewPosition.y)
        originalTouchPosition.set(motionEvent.rawX, motionEvent.rawY)
        onActionStartExecuteHandler.postDelayed(onActionStartExecuteRunnable, onActionStartTimeTick)
        return true
    }

    /**
     * Until start has fired, movement under the slop on both axes is ignored. A larger step
     * cancels the timer and sends start at once. After that, the first step past the slop only
     * announces the move and clears the tracker; the button follows from the next step on.
     */
    private fun motionEventActionMove(motionEvent: MotionEvent): Boolean {
        val deltaX = motionEvent.rawX - originalTouchPosition.x
        val deltaY = motionEvent.rawY - originalTouchPosition.y

        // Call action start
        if (!isActionStart) {
            if (abs(deltaX) >= scaledTouchSlop || abs(deltaY) >= scaledTouchSlop) {
                onActionStartExecuteHandler.removeCallbacks(onActionStartExecuteRunnable)
                sendActionStart(position = currentViewPosition)
                isActionStart = true
            } else {
                return true
            }
        }
        currentViewPosition = PointF(originalViewPosition.x + deltaX, originalViewPosition.y + deltaY)
        // Once the timer has sent start, small moves still count against the slop, so the button
        // stays put until the finger travels far enough.
        if (!isTouchWithinSlopOfOriginalTouch(dx = deltaX, dy = deltaY)) {
            if (isActionMoving) {
                addMovement(motionEvent)
                moveFloatingButton(position = currentViewPosition)
            } else {
                isActionMoving = true
                velocityTracker.clear()
                addMovement(motionEvent)
                sendActionMove(position = currentViewPosition)
            }
        }
        return true
    }

    /**
     * The branch order sets the priority. Being over the exit view wins: a drop is sent with no
     * release and no fling. A drag releases and flings, a held press only releases, and a plain
     * tap removes the timer and clicks.
     */
    private fun motionEventActionUp(motionEvent: MotionEvent): Boolean {
        when {
            isActionIntersects -> {
                sendActionDropEnter()
            }
            isActionMoving -> {
                computeCurrentVelocity(units = 1000)
                sendActionRelease(position = currentViewPosition)
                returnPosition(releasePosition = currentViewPosition)
            }
            isActionStart -> {
                sendActionRelease(position = currentViewPosition)
            }
            else -> {
                onActionStartExecuteHandler.removeCallbacks(onActionStartExecuteRunnable)
                sendActionClick()
            }
        }
        return true
    }

    /**
     * Builds the target rect from the centre, then applies it in a post. Drop-over is sent once on
     * entering the exit rect and drop-exit once on leaving it. The rect is computed before
     * posting, and the exit rect is read again inside the post.
     */
    private fun moveFloatingButton(position: PointF) {
        if (useOverlayButton) {
            val cornerPosition = convertCenterToCorner(position = position)
            val buttonRect = Rect(cornerPosition.x.toInt(), cornerPosition.y.toInt(), (cornerPosition.x + buttonView.width).toInt(), (cornerPosition.y + buttonView.height).toInt())

            buttonView.post {
                buttonView.x = buttonRect.left.toFloat()
                buttonView.y = buttonRect.top.toFloat()

                exitView.getHitRect(rectViewExit)
                when {
                    Rect.intersects(rectViewExit, buttonRect) -> {
                        if (!isActionIntersects) {
                            isActionIntersects = true
                            sendActionDropOver()
                        }
                    }
                    isActionIntersects -> {
                        isActionIntersects = false
                        sendActionDropExit()
                    }
                }
            }
        }
    }

    /**
     * The two axes start their own fling-then-dock chains, which finish in setDockingCompleted.
     */
    private fun returnPosition(releasePosition: PointF) {
        if (useOverlayButton) {
            animateFlingX(releasePosition = releasePosition)
            animateFlingY(releasePosition = releasePosition)
        }
    }

    /**
     * Sent whatever the value of useOverlayButton, unlike the other callbacks.
     */
    private fun sendActionClick() {
        LogTracer.i { "$TAG -> sendActionClick" }
        actionCallback.actionClick()
    }

    private fun sendActionDropEnter() {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionDropEnter" }
            actionCallback.actionDropEnter()
        }
    }

    private fun sendActionDropExit() {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionDropExit" }
            actionCallback.actionDropExit()
        }
    }

    private fun sendActionDropOver() {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionDropOver" }
            actionCallback.actionDropOver()
        }
    }

    private fun sendActionFinished(position: PointF) {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionFinished -> ${position.toString()}" }
            actionCallback.actionFinished(position = position)
        }
    }

    private fun sendActionMove(position: PointF) {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionMove -> ${position.toString()}" }
            actionCallback.actionMove(position = position)
        }
    }

    private fun sendActionRelease(position: PointF) {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionRelease -> ${position.toString()}" }
            actionCallback.actionRelease(position = position)
        }
    }

    private fun sendActionStart(position: PointF) {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionStart -> ${position.toString()}" }
            actionCallback.actionStart(position = position)
        }
    }

    /**
     * A coordinate equal to -999 on either axis makes the call do nothing. Otherwise the position
     * is clamped against the holder's measured size. Example: a 1080 width, a 200 button and x 50
     * < 100 give 0; x 1000 + 100 > 1080 gives 880; any other value is used as the corner.
     */
    private fun setButtonPosition(position: PointF) {
        if (position.x == -999.0F) return
        if (position.y == -999.0F) return

        holderView.post {
            val deviceWidth = holderView.measuredWidth
            val deviceHeight = holderView.measuredHeight

            LogTracer.i { """
                $TAG -> setButtonPosition { 
                    deviceWidth: $deviceWidth,
                    deviceHeight: $deviceHeight,
                    buttonViewSize: ${buttonViewSize.toString()},
                    position: ${position.toString()}
                }
                """.trimIndent()
            }

            val newX = when {
                position.x < (buttonViewSize.x / 2) -> 0f
                position.x + (buttonViewSize.x / 2) > deviceWidth -> (deviceWidth - buttonViewSize.x)
                else -> position.x
            }
            val newY = when {
                position.y < (buttonViewSize.y / 2) -> 0f
                position.y + (buttonViewSize.y / 2) > deviceHeight -> (deviceHeight - buttonViewSize.y)
                else -> position.y
            }

            buttonView.x = newX
            buttonView.y = newY

            LogTracer.i { """
                $TAG -> setButtonPosition { 
                newX: $newX,
                newY: $newY,
                }
                """.trimIndent()
            }
        }
    }

    /**
     * The inequality check ignores repeats. When both halves are true, it reports the top-left
     * corner and resets the pair, so the next docking round starts clean.
     */
    private fun setDockingCompleted(value: Pair<Boolean, Boolean>) {
        if (this.dockingCompleted != value) {
            this.dockingCompleted = value
            if (this.dockingCompleted.first && this.dockingCompleted.second) {
                sendActionFinished(position = PointF(buttonView.x, buttonView.y))
                this.dockingCompleted = Pair(false, false)
            }
        }
    }

    /**
     * A visible button shrinks and fades over 100 ms and is then set to GONE before the callback
     * runs. Otherwise the callback runs at once, so the callback is always invoked.
     */
    fun hide(hideCallback: () -> Unit = {}) {
        if (isShow()) {
            buttonView.animate()
                .alpha(0F)
                .scaleX(0F)
                .scaleY(0F)
                .setDuration(100)
                .withEndAction {
                    buttonView.visibility = View.GONE
                    hideCallback()
                }
                .start()
        } else {
            hideCallback()
        }
    }

    fun isShow(): Boolean {
        return buttonView.visibility == View.VISIBLE
    }

    /**
     * Takes effect on the next event; a drag or fling already running is not stopped.
     */
    fun setAllowOverlayButton(allow: Boolean) {
        useOverlayButton = allow
    }

    /**
     * Waits 50 ms and then fades over 200 ms, only if the button is visible at that moment.
     */
    fun setButtonAlpha(alpha: Float) {
        buttonView.postDelayed(
            {
                if (isShow()) {
                    buttonView.animate()
                        .setDuration(200)
                        .alpha(alpha)
                        .start()
                }
            },
            50,
        )
    }

    /**
     * Runs in a post on the holder. Given a position, the button becomes visible at alpha 0 and is
     * placed by a further post. With animation it grows from its current scale, which is 0 after
     * hide. Any exception thrown while starting the animation is swallowed, and showCallback then
     * does not run.
     */
    fun show(alpha: Float = 1F, position: PointF? = null, isAnimation: Boolean = true, showCallback: () -> Unit = {}) {
        holderView.post {
            if (position != null) {
                buttonView.alpha = 0F
                buttonView.visibility = View.VISIBLE
                setButtonPosition(position = position)
            }

            if (isAnimation) {
                buttonView.visibility = View.VISIBLE
                runCatching {
                    buttonView.animate()
                        .alpha(alpha)
                        .scaleX(1F)
                        .scaleY(1F)
                        .setDuration(125)
                        .withEndAction {
                            showCallback()
                        }
                        .start()
                }
            } else {
                buttonView.scaleX = 1F
                buttonView.scaleY = 1F
                buttonView.alpha = alpha
                buttonView.visibility = View.VISIBLE
                showCallback()
            }
        }
    }

    /**
     * NONE means the button lies inside the stick zone on that axis and keeps its coordinate when
     * docked.
     */
    private enum class StickHorizontalMode {
        NONE,
        START,
        END,
    }

    private enum class StickVerticalMode {
        NONE,
        TOP,
        BOTTOM,
    }
}
