/*
 * Shows a floating tab icon, a preview view and an exit target, either as children of this
 * FrameLayout or through a WindowViewController when one is given. Icon touch callbacks drive
 * dragging and exit-zone highlighting. On release, the icon either docks to a screen side or is
 * pulled into the exit target, which closes everything. Animations use a ViewPropertyAnimator only
 * as a timer: an overshoot interpolator reports each eased fraction, and positionView moves the
 * view. Three added-to-window flags make each removal run once, and the idle runnable is posted on
 * the main-looper handler after docking or collapsing.
 */
package io.eldavik.hover

import android.animation.Animator
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import com.zenvitec.lib.BuzzLog
import io.eldavik.hover.animation.ScreenSizeAnimationHelper
import io.eldavik.hover.state.HoverState
import io.eldavik.hover.window.WindowViewController
import io.reactivex.disposables.CompositeDisposable
import java.util.HashSet

class HoverView : FrameLayout {

    companion object Factory {
        /**
         * Used when no collapsed dock is known: side value 1 with vertical fraction 0.5f, matching
         * the SidePosition(side, fraction) calls in animateDock.
         */
        private val DEFAULT_SIDE_POSITION = Dock.SidePosition(1, 0.5f)

        /**
         * Setting idleTimeInMillis to this value makes scheduleIdle post nothing, so the idle
         * action never runs.
         */
        @JvmStatic
        val INFINITE_IDLE: Long = -1

        /**
         * Builds every collaborator for a new view: a private shared-preferences file, screen size
         * and status bar height from DisplayUtils, a main-looper handler, and new exit, icon and
         * message views. The view starts in Collapsed state with a 5000 ms idle delay.
         */
        private fun build(context: Context, centerX: Int = Integer.MIN_VALUE, centerY: Int = Integer.MIN_VALUE,
                          windowViewController: WindowViewController? = null,
                          sidePosition: Dock.SidePosition? = null): HoverView {
            val sharedPreferences = context.getSharedPreferences("hover", Context.MODE_PRIVATE)
            val screenSizeAnimationHelper = ScreenSizeAnimationHelper(DisplayUtils.getScreenSize(context))
            val statusBarHeight = DisplayUtils.getStatusBarHeight(context)

            // Integer.MIN_VALUE is the default for both centers when the caller gives none, and
            // the builder receives it unchanged.
            val hoverConfig = HoverConfig.Builder(context).centerX(centerX).centerY(centerY).build()

            val hoverViewHandler = Handler(context.mainLooper)
            val exitView = ExitView(context)
            val tabIconView = IconView(context, statusBarHeight)
            val tabMessageView = MessageView(context, statusBarHeight)
            val state = HoverState.CollapsedState

            // The same side position goes to the view model and to initialDockPosition; it is null
            // when create(context) is used.
            val viewModel = HoverViewViewModel(screenSizeAnimationHelper, sharedPreferences, hoverConfig, sidePosition)
            return HoverView(context = context, hoverViewHandler = hoverViewHandler, exitView = exitView,
                    tabIconView = tabIconView, tabMessageView = tabMessageView, hoverConfig = hoverConfig,
                    state = state, hoverViewViewModel = viewModel, previewSize = null, positionToHide = null,
                    onFloatingTabInteractionListeners = HashSet(), onStateChangeListeners = HashSet(),
                    iconAddedToWindow = false, previewAddedToWindow = false, exitViewAddedToWindow = false,
                    idleAction = null, onExitListener = null, idleTimeInMillis = 5000,
                    initialDockPosition = sidePosition, windowViewController = windowViewController)
        }

        /**
         * Without a WindowViewController, attachView adds every view as a child of this layout.
         */
        fun create(context: Context): HoverView {
            return build(context)
        }

        /**
         * With a controller, views are added, moved and removed through it instead of through this
         * layout.
         */
        @JvmStatic
        fun create(context: Context, windowViewController: WindowViewController, sidePosition: Dock.SidePosition, centerX: Int, centerY: Int): HoverView {
            return build(context, centerX, centerY, windowViewController, sidePosition)
        }
    }

    var tabIconView: IconView
    var tabMessageView: MessageView
    val hoverConfig: HoverConfig
    val exitView: ExitView
    val hoverViewHandler: Handler

    val hoverViewViewModel: HoverViewViewModel
    /**
     * Null selects the in-layout path in positionView, attachView and removeFromWindow; otherwise
     * these calls go to the controller.
     */
    private val windowViewController: WindowViewController?
    val initialDockPosition: Dock.SidePosition?

    // Current size of Preview view
    var previewSize: Pair<Int, Int>?
    // Position (x, y) to hide the Icon (Tab) view
    private var positionToHide: Point?

    // Listen to State change
    val onStateChangeListeners: HashSet<StateChangeListener>
    /**
     * Invoked only from hide(true), before the icon's disappear animation starts.
     */
    var onExitListener: ExitListener?

    var state: HoverState

    /**
     * These flags record what is attached, so each show and remove method acts once per attach.
     * The public setters change them without touching any view.
     */
    private var iconAddedToWindow: Boolean
    private var exitViewAddedToWindow: Boolean
    private var previewAddedToWindow: Boolean

    /**
     * A HashSet, so adding the same listener twice registers it once, and the notify methods
     * iterate it in no defined order.
     */
    private val onFloatingTabInteractionListeners: HashSet<FloatingTabInteractionListener>

    /**
     * Action to perform when the HoverView remains idle for some period of time.
     */
    var idleAction: IdleAction?
    private var idleRunnable: Runnable
    // Delay in milliseconds before the idle action runs
    var idleTimeInMillis: Long

    interface IdleAction {
        /**
         * Restores the state of the icon.
         */
        fun restoreState(tabIconView: View)

        /**
         * Changes the state of the icon when Hover has been idle for
         * some period of time.
         */
        fun changeState(tabIconView: View)
    }

    /**
     * Listens to user interaction with the floating Hover tab.
     */
    interface FloatingTabInteractionListener {
        /**
         * The tab started being dragged.
         */
        fun onDragStart(hoverState: HoverState)

        /**
         * The tab was single-tapped.
         */
        fun onTap(state: HoverState)

        /**
         * The tab has finished docking to the side of the screen.
         */
        fun onDocked(hoverState: HoverState)
    }

    /**
     * Listens to state changes within [HoverView].
     */
    interface StateChangeListener {
        /**
         * Hover collapsed back to just the tab.
         */
        fun onCollapsed()

        /**
         * The preview view was shown.
         */
        fun onPreviewed()

        /**
         * The tab icon was hidden.
         */
        fun onHidden()

        /**
         * The entire [HoverView] has been closed.
         */
        fun onClosed()
    }

    // Base class for state change listeners.
    abstract class DefaultStateChangeListener : StateChangeListener

    // Base class for listeners of the message view's dragging.
    abstract class MessageViewInteractionListener : DragListener

    /**
     * Read from DisplayUtils on every access, so the next drag or dock sees a rotation or size
     * change.
     */
    val screenSize: Point
        get() = DisplayUtils.getScreenSize(context)

    /**
     * The view model computes this from the preview width. previewSize stores (height, width), so
     * second is the width; before the first layout, the message view's safeWidth is used instead.
     * Null means no position is available, and callers then skip placement.
     */
    private val currentPreviewPosition: Point?
        get() = hoverViewViewModel.getPreviewPosition(previewSize?.second ?: tabMessageView.safeWidth)

    // Current animator doing the animation.
    // Useful to cancel it and set it again.
    private var currentAnimator: ViewPropertyAnimator? = null

    // Reactive extension disposables.
    private var disposables: CompositeDisposable? = null

    /**
     * Stores the collaborators, then binds the view model to this view and wires the exit view,
     * icon and message view listeners.
     */
    constructor(context: Context,
                hoverViewHandler: Handler,
                exitView: ExitView,
                tabIconView: IconView,
                tabMessageView: MessageView,
                hoverConfig: HoverConfig,
                state: HoverState,
                hoverViewViewModel: HoverViewViewModel,
                previewSize: Pair<Int, Int>? = null,
                positionToHide: Point? = null,
                onFloatingTabInteractionListeners: HashSet<FloatingTabInteractionListener> = HashSet(),
                onStateChangeListeners: HashSet<StateChangeListener> = HashSet(),
                iconAddedToWindow: Boolean = false,
                previewAddedToWindow: Boolean = false,
                exitViewAddedToWindow: Boolean = false,
                idleAction: IdleAction? = null,
                onExitListener: ExitListener? = null,
                idleTimeInMillis: Long = 5000,
                initialDockPosition: Dock.SidePosition? = null,
                windowViewController: WindowViewController? = null,
                attrs: AttributeSet? = null) : super(context, attrs) {
        this.hoverViewHandler = hoverViewHandler
        this.exitView = exitView
        this.tabIconView = tabIconView
        this.tabMessageView = tabMessageView
        this.hoverConfig = hoverConfig
        this.state = state
        this.hoverViewViewModel = hoverViewViewModel
        this.previewSize = previewSize
        this.positionToHide = positionToHide
        this.onFloatingTabInteractionListeners = onFloatingTabInteractionListeners
        this.onStateChangeListeners = onStateChangeListeners
        this.iconAddedToWindow = iconAddedToWindow
        this.previewAddedToWindow = previewAddedToWindow
        this.exitViewAddedToWindow = exitViewAddedToWindow
        this.idleAction = idleAction
        this.onExitListener = onExitListener
        this.idleTimeInMillis = idleTimeInMillis
        this.initialDockPosition = initialDockPosition
        this.windowViewController = windowViewController

        hoverViewViewModel.bindHoverView(this)
        hoverViewViewModel.bindListeners(this)

        // The exit view is detached whenever its animation listener fires; removeExitView checks
        // its flag, so a second call does nothing.
        exitView.setExitViewAnimationListener { removeExitView() }
        setupTabIconListener()

        setupListeners()

        // Switches the icon to its idle look only while Hover is collapsed. If the state has
        // changed by the time the delay expires, nothing happens.
        idleRunnable = Runnable {
            if (this.state !is HoverState.PreviewState && this.state is HoverState.CollapsedState) {
                this.idleAction?.changeState(this.tabIconView)
            }
        }
    }

    /**
     * Routes every icon gesture into this view: position updates, exit-zone checks, docking,
     * hiding and listener notifications.
     */
    fun setupTabIconListener() {
        tabIconView.setOnIconViewListener(object : IconView.IconViewListener {
            // The reported deltas become the starting point that animateDock interpolates from.
            override fun onDock(deltaX: Int, deltaY: Int) {
                animateDock(tabIconView, deltaX, deltaY)
            }

            // Each drag step feeds the drag tracker and moves the icon to the total delta. The
            // exit target is highlighted while DisplayUtils.getCenter of that position and the
            // icon size lies in the exit zone, and unhighlighted otherwise.
            override fun onDrag(totalDeltaX: Int, totalDeltaY: Int) {
                hoverViewViewModel.dragTracker().update(Point(totalDeltaX, totalDeltaY))
                positionView(tabIconView, totalDeltaX, totalDeltaY)
                if (exitView.isInExitZone(DisplayUtils.getCenter(Point(totalDeltaX, totalDeltaY), hoverConfig.iconSize), screenSize)) {
                    exitView.highlight()
                } else {
                    exitView.unhighlight()
                }
            }

            // Once the icon's disappear animation ends, hide(true) notifies the exit listener and
            // closes Hover.
            override fun onDroppedOnExit() {
                tabIconView.disappear { hide(true) }
            }

            // Does nothing until a collapsed dock exists. Then the icon returns to the dock
            // position, and the message view follows to the computed preview position, if there is
            // one.
            override fun onRestorePosition() {
                hoverViewViewModel.collapsedDock?.let {
                    positionView(tabIconView, it.position().x, it.position().y)

                    currentPreviewPosition?.let { position ->
                        positionView(tabMessageView, position.x, position.y)
                    }
                }
            }

            // Any touch cancels a pending idle callback and restores the icon's normal look;
            // docking or collapsing schedules it again.
            override fun onTouch() {
                restoreIdleAction()
            }

            // The tracker gets the final delta before release decides between docking and exit,
            // and finish ends the gesture afterwards.
            override fun onRelease(totalDeltaX: Int, totalDeltaY: Int) {
                hoverViewViewModel.dragTracker().update(Point(totalDeltaX, totalDeltaY))
                val exitBounds = DisplayUtils.getCenter(Point(totalDeltaX, totalDeltaY), hoverConfig.iconSize)
                val isColliding = exitView.isInExitZone(exitBounds, screenSize)
                tabIconView.release(isColliding, totalDeltaX, totalDeltaY)
                hoverViewViewModel.dragTracker().finish()
                // The exit target starts hiding on every release, whether or not the icon collided
                // with it.
                exitView.startHideAnimation()
            }

            // Listeners receive the state as it was when the drag began; the exit target is
            // attached only if it is not already.
            override fun onDragStart() {
                notifyDragStart(state)
                showExitView()
            }

            override fun onTap() {
                notifyTap(state)
            }
        })
    }

    /**
     * Keeps the message view following its own position reports and places it once its size is
     * first known.
     */
    private fun setupListeners() {
        tabMessageView.setOnPositionChangedListener(object : MessageView.PositionListener {
            override fun onPositionChanged(xOnWindow: Int, yOnWindow: Int) {
                positionView(tabMessageView, xOnWindow, yOnWindow)
            }
        })

        // Hidden until the first layout pass supplies its size, so it does not appear at a wrong
        // position.
        tabMessageView.visibility = View.INVISIBLE
        // Fires on every layout pass but acts only while previewSize is null, so the size is
        // measured once. The view stays invisible here if no preview position can be computed.
        tabMessageView.viewTreeObserver.addOnGlobalLayoutListener {
            if (previewSize == null) {
                previewSize = Pair(tabMessageView.height, tabMessageView.safeWidth)
                currentPreviewPosition?.let {
                    positionView(tabMessageView, it.x, it.y)
                    tabMessageView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The center is recorded on BaseHoverView instances, and dock() later starts its animation
     * from it. In the layout path the status bar height is added to y; for example, y 200 with a
     * 63-pixel status bar places the view at 263.
     */
    private fun positionView(view: View, centerX: Int, centerY: Int) {
        if (view is BaseHoverView) {
            view.xOnWindow = centerX
            view.yOnWindow = centerY
        }
        if (windowViewController == null) {
            view.x = centerX.toFloat()
            view.y = centerY.toFloat() + DisplayUtils.getStatusBarHeight(context)
        } else {
            windowViewController.moveView(view, centerX, centerY)
        }
    }

    /**
     * Each notify method passes the given state to every registered tab listener.
     */
    private fun notifyDocked(state: HoverState) {
        for (listener in onFloatingTabInteractionListeners) {
            listener.onDocked(state)
        }
    }

    private fun notifyDragStart(state: HoverState) {
        for (listener in onFloatingTabInteractionListeners) {
            listener.onDragStart(state)
        }
    }

    private fun notifyTap(state: HoverState) {
        for (listener in onFloatingTabInteractionListeners) {
            listener.onTap(state)
        }
    }

    /**
     * Detaches a view from wherever attachView placed it.
     */
    private fun removeFromWindow(view: View) {
        if (windowViewController != null) {
            windowViewController.removeView(view)
        } else {
            removeView(view)
        }
    }

    private fun removeExitView() {
        if (exitViewAddedToWindow) {
            removeFromWindow(exitView)
            exitViewAddedToWindow = false
        }
    }

    private fun removeIconView() {
        if(iconAddedToWindow) {
            tabIconView.removeAllViews()
            removeFromWindow(tabIconView)
            iconAddedToWindow = false
        }
    }

    /**
     * Cancels the pending idle callback before restoring, so a delayed changeState cannot undo the
     * restore.
     */
    private fun restoreIdleAction() {
        hoverViewHandler.removeCallbacks(idleRunnable)
        idleAction?.restoreState(tabIconView)
    }

    // Runs the method now, or once the tab icon view becomes enabled again.
    private fun runWhenEnabled(method: () -> Unit) {

        // An enabled icon runs the action at once. Otherwise the action waits for the first value
        // from the icon's enabled observable and runs only if that value is true, so a first
        // emission of false drops it.
        if (tabIconView.isEnabled) {
            method.invoke()
        } else {

            val enabledObservable = tabIconView.enabledObservable()

            // With no observable, a disabled icon means the action is dropped.
            if (enabledObservable != null) {
                val disposable = enabledObservable.take(1).subscribe { isEnabled ->
                    if (isEnabled) {
                        method.invoke()
                    }
                }
                if (disposable != null) {
                    // disposables is null before onAttachedToWindow and after
                    // onDetachedFromWindow, and then the subscription is not added to it.
                    disposables?.add(disposable)
                }
            }
        }
    }

    /**
     * Each remove method checks its own flag, so this can be called in any state.
     */
    fun clearViews() {
        removeIconView()
        removePreview()
        removeExitView()
    }

    /**
     * Removing before posting keeps at most one idle callback pending; with the default 5000 ms,
     * it fires five seconds after the latest schedule.
     */
    private fun scheduleIdle() {
        /* Don't schedule the idle action if idle time is set to infinite */
        if (idleTimeInMillis != INFINITE_IDLE) {
            hoverViewHandler.removeCallbacks(idleRunnable)
            hoverViewHandler.postDelayed(idleRunnable, idleTimeInMillis)
        }
    }

    /**
     * Uses the view model's release result to choose between the exit target and a side dock. The
     * third value is a fraction of screen height and the second is compared against 0.5. The icon
     * is then animated from (initialX, initialY) over 500 ms.
     */
    private fun animateDock(iconView: IconView, initialX: Int, initialY: Int) {
        val screenBounds = screenSize

        val releaseResults = hoverViewViewModel.getReleaseResult(screenBounds, initialX, initialY)
        val dropPoint = releaseResults.first
        val finalX = releaseResults.second
        val finalY = releaseResults.third

        // The drop point, not the final position, decides whether the icon goes into the exit
        // target.
        if (exitView.isInExitZone(dropPoint, screenBounds)) {

            // Animate the tab icon view into the exit view.
            @Suppress("NAME_SHADOWING") val finalX = screenBounds.x / 2 - hoverConfig.iconSize / 2
            // The target is horizontally centered at the released height. For example, a 1080x1920
            // screen, icon size 120 and fraction 0.9 send the icon to (480, 1668).
            @Suppress("NAME_SHADOWING") val finalY = (screenBounds.y * finalY).toInt() - hoverConfig.iconSize / 2
            val finalPosition = Point(finalX, finalY)

            // The interpolator moves the icon on each frame; the animator itself changes no
            // property and serves only as the clock.
            val dockingInterpolator = ListenerOvershootInterpolator()
            dockingInterpolator.setListener(object : ListenerOvershootInterpolator.InterpolationListener {
                override fun onInterpolated(interpolatedRatio: Float) {
                    val newX = (initialX + (finalPosition.x - initialX) * interpolatedRatio).toInt()
                    val newY = (initialY + (finalPosition.y - initialY) * interpolatedRatio).toInt()
                    positionView(iconView, newX, newY)
                }
            })

            iconView.animate()
                    .setInterpolator(dockingInterpolator)
                    .setDuration(500)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            // Disabling the icon makes runWhenEnabled callers wait until the
                            // animation ends.
                            tabIconView.isEnabled = false
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            // hide(true) notifies the exit listener and starts closing, and the
                            // icon is enabled again afterwards.
                            hide(true)
                            tabIconView.isEnabled = true
                        }

                        override fun onAnimationCancel(animator: Animator) {

                        }

                        override fun onAnimationRepeat(animator: Animator) {

                        }

                    })
                    .start()


        } else {

            var animWidth = 1
            // A release at or left of the middle picks side 0, and anything right of it picks side
            // 1; for example, 0.3 gives 0 and 0.7 gives 1.
            if (finalX <= 0.5) {
                animWidth = 0
            }

            val sidePosition = Dock.SidePosition(animWidth, finalY)
            // The new dock replaces the view model's collapsed dock and is saved before the
            // animation starts.
            val dock = Dock(this@HoverView, hoverConfig, sidePosition)
            hoverViewViewModel.collapsedDock = dock
            hoverViewViewModel.saveCollapsedDock()
            val sideDockInterpolator = ListenerOvershootInterpolator()
            // The target pixel position for the chosen side, computed from the screen bounds and
            // the hover config.
            val positionToAnimate = sidePosition.calculateDockPosition(screenBounds, hoverConfig)

            sideDockInterpolator.setListener(object : ListenerOvershootInterpolator.InterpolationListener {
                override fun onInterpolated(interpolatedRatio: Float) {
                    val newX: Int
                    // At ratio 1, both branches land exactly on the target x.
                    if (animWidth == 1)
                        newX = (initialX + (positionToAnimate.x - initialX) * interpolatedRatio).toInt()
                    else
                        newX = (positionToAnimate.x + initialX - initialX * interpolatedRatio).toInt()
                    val newY = (initialY + (positionToAnimate.y - initialY) * interpolatedRatio).toInt()
                    positionView(iconView, newX, newY)
                }
            })

            tabIconView.animate()
                    .setInterpolator(sideDockInterpolator)
                    .setDuration(500)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            tabIconView.isEnabled = false
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            // Tab listeners are told the icon docked, and the idle timer starts,
                            // only after the icon arrives; input is then enabled again.
                            notifyDocked(state)

                            scheduleIdle()

                            tabIconView.isEnabled = true
                        }

                        override fun onAnimationCancel(animator: Animator) {

                        }

                        override fun onAnimationRepeat(animator: Animator) {

                        }
                    })
                    .start()
        }
    }

    // Add the exit view to the window.
    private fun showExitView() {
        // The flag keeps repeated drag starts from attaching the exit view twice. It spans the
        // full width at the configured height, anchored to the bottom with no explicit point.
        if (!exitViewAddedToWindow) {
            attachView(ViewGroup.LayoutParams.MATCH_PARENT, hoverConfig.exitViewHeight, false, exitView, null, Gravity.BOTTOM)
            exitViewAddedToWindow = true
            exitView.startShowAnimation()
        }
    }

    // Adds a view to the window, or to this layout when there is no window controller.
    fun attachView(width: Int, height: Int, focusable: Boolean, view: View, point: Point?, gravity: Int = Gravity.TOP or Gravity.LEFT) {
        // Removing first lets an already attached view be re-added with a new size and position.
        removeFromWindow(view)
        // A BaseHoverView records the attach point, or (0, 0) when none is given.
        if (view is BaseHoverView) {
            view.xOnWindow = point?.x ?: 0
            view.yOnWindow = point?.y ?: 0
        }
        if (windowViewController == null) {
            addToLayout(point, view, width, height, gravity)
        } else {
            addToWindowManager(point, view, width, height, windowViewController, focusable, gravity)
        }
    }

    /**
     * Starts the process of shutting down.
     */
    fun hide(notifyExitListener: Boolean = false) {

        // The exit listener is notified first. The change to Closed and the onClosed notifications
        // happen only after the icon's disappear animation completes.
        if (notifyExitListener) {
            onExitListener?.onExit()
        }

        tabIconView.disappear {
            removeIconView()
            state = HoverState.ClosedState
            for (stateChangeListener in onStateChangeListeners) {
                stateChangeListener.onClosed()
            }
            clearViews()
        }

        // The message view is hidden right away rather than after the icon.
        tabMessageView.hide(true)
    }

    /**
     * Collapses this [HoverView] back to just the tab.
     */
    fun collapse() {
        // Deferred while the icon is disabled, so a collapse requested during a dock or hide
        // animation runs after it.
        runWhenEnabled {

            // Stops any hide animation and re-enables the icon before removing the preview and
            // switching to Collapsed.
            cancelAnimation()
            removePreview()

            this@HoverView.state = HoverState.CollapsedState
            for (stateChangeListener in onStateChangeListeners) {
                stateChangeListener.onCollapsed()
            }
            scheduleIdle()
        }
    }

    /**
     * Initiates the hide animation.
     */
    fun dock() {
        runWhenEnabled {
            // The state becomes Docking at once, but listeners receive onHidden only when the hide
            // animation ends.
            this@HoverView.state = HoverState.DockingState

            removePreview()
            removeExitView()

            // The hide animation starts from the position last recorded by positionView or
            // attachView.
            val initialX = tabIconView.xOnWindow
            val initialY = tabIconView.yOnWindow

            // animateHide calls cancelAnimation, which enables the icon, so the disable below must
            // come after this call. If the animation is cancelled, AnimationEndListener skips this
            // block and the icon stays attached.
            animateHide(tabIconView, initialX, initialY) {
                removeIconView()
                tabIconView.isEnabled = true
                for (stateChangeListener in onStateChangeListeners) {
                    stateChangeListener.onHidden()
                }
            }
            // The icon is disabled while the hide animation runs so that touches and
            // runWhenEnabled callers wait for it.
            tabIconView.isEnabled = false
        }
    }

    /**
     * Adds a listener that is notified of user interaction with the floating
     * Hover tab, such as when it's tapped or dragged.
     */
    fun addOnFloatingTabInteractionListener(onFloatingTabInteractionListener: FloatingTabInteractionListener) {
        onFloatingTabInteractionListeners.add(onFloatingTabInteractionListener)
    }

    /**
     * Adds a listener that is notified when Hover changes from one state to another,
     * such as from [HoverState] to [HoverState.CollapsedState].
     */
    fun addOnStateChangeListener(onStateChangeListener: StateChangeListener) {
        // A second add of the same listener has no effect.
        onStateChangeListeners.add(onStateChangeListener)
    }

    /**
     * Removes a previously added [FloatingTabInteractionListener], e.g., via
     * [addOnFloatingTabInteractionListener].
     */
    fun removeFloatingTabInteractionListener(onFloatingTabInteractionListener: FloatingTabInteractionListener) {
        // Removing a listener that was never added does nothing.
        onFloatingTabInteractionListeners.remove(onFloatingTabInteractionListener)
    }

    // Remove current preview view.
    fun removePreview() {
        // Empties the message view before detaching it; nothing happens if the preview is not
        // attached.
        if (previewAddedToWindow) {
            tabMessageView.removeAllViews()
            removeFromWindow(tabMessageView)
            previewAddedToWindow = false
        }
    }

    // Called when preview view is about to show.
    fun showPreview() {
        // The content view is re-added on every call. The message view is attached, the state set
        // to Preview and onPreviewed sent only on the first call after the preview was removed,
        // and only when a preview position exists.
        tabMessageView.removeAllViews()
        hoverViewViewModel.hoverContent?.messageView?.view?.let {
            tabMessageView.addView(it)
            tabMessageView.visibility = View.VISIBLE
        }

        val previewDelta = currentPreviewPosition
        if (!previewAddedToWindow && previewDelta != null) {
            attachView(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true, tabMessageView,
                    previewDelta)
            state = HoverState.PreviewState

            for (stateChangeListener in onStateChangeListeners) {
                stateChangeListener.onPreviewed()
            }

            previewAddedToWindow = true
        }
    }

    // Add the tab icon view to the window.
    fun showIconView() {
        // Does nothing while the icon is attached. Otherwise it refills the icon with the current
        // content and attaches it as focusable and icon-sized, at the collapsed dock position or
        // at (0, 0) when no dock is set.
        if (!iconAddedToWindow) {
            tabIconView.removeAllViews()
            hoverViewViewModel.hoverContent?.iconView?.view?.let {
                tabIconView.addView(it)
            }

            val dock = hoverViewViewModel.collapsedDock
            val position = dock?.position() ?: Point()

            attachView(hoverConfig.iconSize, hoverConfig.iconSize, true, tabIconView, position)

            // The appear callback only logs, and the flag is set right away without waiting for
            // the animation.
            tabIconView.appear {
                BuzzLog.d("HoverView", "iconWrapper appeared")
            }
            iconAddedToWindow = true
        }
    }

    /**
     * These setters change bookkeeping only; no view is added or removed.
     */
    fun setExitViewAddedToWindow(exitViewAddedToWindow: Boolean) {
        this.exitViewAddedToWindow = exitViewAddedToWindow
    }

    /**
     * The view model receives this view along with the content.
     */
    fun setHoverContent(hoverContent: HoverContent?) {
        hoverViewViewModel.setHoverContent(hoverContent, this)
    }

    fun setIconAddedToWindow(iconAddedToWindow: Boolean) {
        this.iconAddedToWindow = iconAddedToWindow
    }

    fun setPositionToHide(positionToHide: Point?) {
        this.positionToHide = positionToHide
    }

    fun setPreviewAddedToWindow(previewAddedToWindow: Boolean) {
        this.previewAddedToWindow = previewAddedToWindow
    }

    fun setSideDock(dock: Dock.SidePosition?) {
        // A null side uses DEFAULT_SIDE_POSITION. The dock is replaced but not saved, unlike in
        // animateDock.
        hoverViewViewModel.collapsedDock = Dock(this, hoverConfig, dock ?: DEFAULT_SIDE_POSITION)
    }

    /**
     * Sets the [MessageView]'s dragging listener.
     */
    fun setTabMessageViewInteractionListener(listener: MessageViewInteractionListener?) {
        // Passing null clears the message view's drag listener.
        tabMessageView.messageViewDragListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscriptions from runWhenEnabled are collected here while the view is attached and are
        // disposed together on detach.
        disposables = CompositeDisposable()
    }

    override fun onDetachedFromWindow() {
        disposables?.dispose()
        disposables = null
        super.onDetachedFromWindow()
    }


    override fun onRestoreInstanceState(savedState: Parcelable?) {
        // Casts to the VisualState written by onSaveInstanceState and passes only its superState
        // to the framework; a null or other Parcelable makes the cast throw.
        super.onRestoreInstanceState((savedState as VisualState).superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // The saved side is the collapsed dock's side, or the default when no dock exists.
        val savedState = VisualState(superState)
        //sets left or right
        savedState.saveSidePosition(hoverViewViewModel.collapsedDock?.sidePosition() ?: DEFAULT_SIDE_POSITION)
        return savedState
    }

    // Cancel current animation and set reference to null.
    private fun cancelAnimation() {
        // The animator's listener receives onAnimationCancel, so an AnimationEndListener callback
        // is skipped; the icon is enabled again either way.
        currentAnimator?.cancel()
        currentAnimator = null
        tabIconView.isEnabled = true
    }

    /**
     * With a point, the view is placed absolutely, with the status bar height added to y as in
     * positionView; without one, it is aligned by gravity. addView runs first so that layoutParams
     * is non-null when the width and height are set.
     */
    @Suppress("NAME_SHADOWING", "SameParameterValue")
    private fun addToLayout(toXY: Point?, view: View, width: Int, height: Int, gravity: Int) {
        val centerX = toXY?.x
        val centerY = toXY?.y

        if (centerX != null && centerY != null) {
            addView(view)
            view.layoutParams.width = width
            view.layoutParams.height = height
            view.x = centerX.toFloat()
            view.y = centerY.toFloat() + DisplayUtils.getStatusBarHeight(context)
        } else {
            addView(view)
            view.layoutParams.width = width
            view.layoutParams.height = height
            (view.layoutParams as FrameLayout.LayoutParams)
                    .gravity = gravity
        }
    }

    /**
     * Passes the point to the controller when both coordinates exist, and otherwise the gravity.
     */
    @Suppress("NAME_SHADOWING")
    private fun addToWindowManager(toXY: Point?, view: View, width: Int, height: Int, delegate: WindowViewController, focusable: Boolean, gravity: Int) {
        val centerX = toXY?.x
        val centerY = toXY?.y

        if (centerX != null && centerY != null) {
            delegate.addView(view, width, height, focusable, toXY)
        } else {
            delegate.addView(view, width, height, focusable, gravity = gravity)
        }
    }

    /**
     * Moves the icon so it ends centered on positionToHide, or holds it still when that is null.
     * sendToHideFinished is called only if the animation was not cancelled.
     */
    fun animateHide(v: IconView, initialX: Int, initialY: Int, sendToHideFinished: () -> Unit) {
        removePreview()

        val sleepInterpolator = ListenerOvershootInterpolator()
        sleepInterpolator.setListener(object : ListenerOvershootInterpolator.InterpolationListener {

            override fun onInterpolated(interpolatedRatio: Float) {
                positionToHide?.let {
                    // At ratio r, x is initialX + (hideX - initialX - size/2)·r. For example,
                    // initial (0, 300), hide point (500, 1000), icon 100 and r 0.5 give (225,
                    // 625), and r 1 gives (450, 950). Overshoot ratios above 1 carry the icon
                    // briefly past that point.
                    val midX = it.x - initialX - hoverConfig.iconSize * 0.5
                    val newY = (initialY + (it.y - initialY - hoverConfig.iconSize * 0.5) * interpolatedRatio).toInt()
                    val changeX = (initialX + midX * interpolatedRatio).toInt()
                    positionView(v, changeX, newY)
                } ?: run {
                    positionView(v, initialX, initialY)
                }
            }

        })

        // Cancelling first stops an earlier hide animation from also finishing, and it also
        // re-enables the icon.
        cancelAnimation()
        currentAnimator = v.animate()
                .setInterpolator(sleepInterpolator)
                .setDuration(500)
                .setListener(AnimationEndListener(sendToHideFinished))
        currentAnimator?.start()
    }

    /**
     * Reports each overshoot-eased fraction to a listener; the animators here change no
     * properties, so this callback is what moves the views.
     */
    class ListenerOvershootInterpolator : OvershootInterpolator() {
        private var listener: InterpolationListener? = null

        fun setListener(listener: InterpolationListener?) {
            this.listener = listener
        }

        override fun getInterpolation(t: Float): Float {
            // Called by the animator once per frame with the elapsed fraction; the eased value can
            // exceed 1 near the end before settling at 1.
            listener?.onInterpolated(super.getInterpolation(t))
            return super.getInterpolation(t)
        }

        interface InterpolationListener {
            fun onInterpolated(interpolatedRatio: Float)
        }
    }
}
