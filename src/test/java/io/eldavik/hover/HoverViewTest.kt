/*
 * Robolectric tests of HoverView's floating icon: dragging it docks it at the nearer side and
 * saves that side, dropping it on the exit zone closes the view, in window mode it gets its own
 * overlay window, the preview message sits beside the icon, and a press without movement counts as
 * a tap. hoverView builds a collapsed view in an activity and adds listeners that append names to
 * events, so each test compares the ordered event names. Touches are dispatched by hand, and after
 * each gesture the main looper is moved forward two seconds so posted and animated work finishes
 * before the asserts.
 */
package io.eldavik.hover

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import io.eldavik.hover.state.HoverState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HoverViewTest {
    private lateinit var activity: Activity
    /**
     * JUnit creates a new instance for every test, so this list starts empty each time.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun hoverView(): HoverView {
        val view = HoverView.create(activity)
        activity.setContentView(view)
        view.setHoverContent(HoverContent(HoverContent.ViewHolder(View(activity)), HoverContent.ViewHolder(TextView(activity))))
        view.addOnFloatingTabInteractionListener(object : HoverView.FloatingTabInteractionListener {
            override fun onDragStart(hoverState: HoverState) { events.add("dragStart") }
            override fun onTap(state: HoverState) { events.add("tap") }
            override fun onDocked(hoverState: HoverState) { events.add("docked") }
        })
        view.onExitListener = object : ExitListener {
            override fun onExit() { events.add("exit") }
        }
        // showIconView and then collapse, followed by idle, leave the icon docked and the state
        // collapsed before any gesture.
        view.showIconView()
        view.collapse()
        idle()
        return view
    }

    /**
     * Advances the paused main looper's clock by two seconds, running everything posted within
     * that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, and metaState is 0; x and y are relative to the
        // view that receives the event.
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun drag(view: View, toX: Float, toY: Float) {
        // The 90 px first move is what makes this a drag, unlike the 1 px move in
        // pressWithoutMovingIsATap, which stays a tap; the second move carries the icon to the
        // target and the up releases it there.
        touch(view, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(view, MotionEvent.ACTION_MOVE, 100f, 10f)
        touch(view, MotionEvent.ACTION_MOVE, toX, toY)
        touch(view, MotionEvent.ACTION_UP, toX, toY)
    }

    @Test
    fun dragAndReleaseDocksTheIconToTheNearerSideAndSavesIt() {
        val view = hoverView()
        val screen = view.screenSize

        // The target is 20 px from the right edge at a third of the height, so the right side is
        // nearer, and it is saved as dock_side 1.
        drag(view.tabIconView, screen.x - 20f, screen.y / 3f)
        idle()

        assertEquals(listOf("dragStart", "docked"), events)
        val prefs = activity.getSharedPreferences("hover", Context.MODE_PRIVATE)
        assertEquals(1, prefs.getInt("dock_side", -1))
        // The icon rests at the right edge, and its preview goes to its left.
        val dock = view.hoverViewViewModel.collapsedDock!!
        // For example, with a width of 1080, an iconSize of 120 and a centerY of 40, the docked x
        // is 1080 - 120 - 40 = 920.
        assertEquals(screen.x - view.hoverConfig.iconSize - view.hoverConfig.centerY, dock.position().x)
        assertTrue(view.hoverViewViewModel.getPreviewPosition(100)!!.x < dock.position().x)

        // A new view starts where the last one was docked, not at the side it is given.
        val next = HoverView.create(activity, io.eldavik.hover.window.WindowViewController(activity.windowManager),
                Dock.SidePosition(0, 0.5f), Integer.MIN_VALUE, Integer.MIN_VALUE)
        assertEquals(1, next.hoverViewViewModel.collapsedDock!!.sidePosition().side)
    }

    @Test
    fun dropOnTheExitZoneClosesTheView() {
        val view = hoverView()
        val closed = mutableListOf<Boolean>()
        view.addOnStateChangeListener(object : HoverView.DefaultStateChangeListener() {
            override fun onCollapsed() {}
            override fun onPreviewed() {}
            override fun onHidden() {}
            override fun onClosed() { closed.add(true) }
        })
        val screen = view.screenSize
        val half = view.hoverConfig.iconSize / 2f
        val statusBar = DisplayUtils.getStatusBarHeight(activity)
        // Released with the icon's center on the exit mark at the bottom middle.
        drag(view.tabIconView, screen.x / 2f - half + 10f,
                screen.y - view.hoverConfig.exitViewHeight / 2f - half + 10f + statusBar)
        idle()

        assertEquals(listOf("dragStart", "exit"), events)
        assertEquals(HoverState.ClosedState, view.state)
        assertEquals(listOf(true), closed)
        // Closing removes every child from the HoverView.
        assertEquals(0, view.childCount)
    }

    @Test
    fun inWindowModeTheIconGetsItsOwnOverlayWindowUntilClosed() {
        // The view is made on the application context, and ShadowWindowManagerImpl's views list
        // shows what was added as a window.
        val windowManager = activity.application.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
        val windows = (org.robolectric.shadow.api.Shadow.extract<Any>(windowManager) as org.robolectric.shadows.ShadowWindowManagerImpl)
        val view = HoverView.create(activity.application, io.eldavik.hover.window.WindowViewController(windowManager),
                Dock.SidePosition(0, 0.25f), Integer.MIN_VALUE, Integer.MIN_VALUE)
        view.setHoverContent(HoverContent(HoverContent.ViewHolder(View(activity)), null))

        view.showIconView()
        idle()
        assertTrue(windows.views.contains(view.tabIconView))
        val params = view.tabIconView.layoutParams as android.view.WindowManager.LayoutParams
        assertEquals(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type)
        // Docked on the left at a quarter of the height.
        assertEquals(view.hoverViewViewModel.collapsedDock!!.position().x, params.x)
        // For example, with a height of 1920 and an iconSize of 120, y is 480 - 60 = 420, so the
        // icon is centred on the quarter line.
        assertEquals(view.screenSize.y / 4 - view.hoverConfig.iconSize / 2, params.y)

        view.hide()
        idle()
        // Identity is checked with ===, so after hide the icon window is gone and the state is
        // closed.
        assertTrue(windows.views.none { it === view.tabIconView })
        assertEquals(HoverState.ClosedState, view.state)
    }

    @Test
    fun previewShowsBesideTheIconAndATapOnItIsReportedAndHidesIt() {
        val view = hoverView()
        val taps = mutableListOf<String>()
        view.setTabMessageViewInteractionListener(object : HoverView.MessageViewInteractionListener() {
            override fun onTouchDown(messageView: MessageView) { taps += "down" }
            override fun onTouchUp(messageView: MessageView) { taps += "up" }
            override fun onTap(messageView: MessageView) { taps += "tap" }
            override fun onDragStart(messageView: MessageView, x: Float, y: Float) { taps += "dragStart" }
            override fun onDragTo(messageView: MessageView, x: Float, y: Float) {}
            override fun onReleasedAt(messageView: MessageView, x: Float, y: Float) {}
            override fun onDragCancel(messageView: MessageView) {}
        })

        view.showPreview()
        idle()
        assertEquals(HoverState.PreviewState, view.state)
        val message = view.tabMessageView
        assertEquals(View.VISIBLE, message.visibility)
        // Docked on the right by default, so the preview sits to the icon's left.
        assertTrue(message.x + message.safeWidth <= view.hoverViewViewModel.collapsedDock!!.position().x.toFloat())

        // Down and up at the same point (5,5) with no move are reported as down, up and tap in
        // that order, and the message is hidden afterwards.
        touch(message, MotionEvent.ACTION_DOWN, 5f, 5f)
        touch(message, MotionEvent.ACTION_UP, 5f, 5f)
        assertEquals(listOf("down", "up", "tap"), taps)
        assertEquals(View.GONE, message.visibility)
    }

    @Test
    fun pressWithoutMovingIsATap() {
        val view = hoverView()
        touch(view.tabIconView, MotionEvent.ACTION_DOWN, 10f, 10f)
        // A 1 px shift between down and up is still a tap: no drag or dock event fires, and the
        // state stays collapsed.
        touch(view.tabIconView, MotionEvent.ACTION_UP, 11f, 10f)
        idle()

        assertEquals(listOf("tap"), events)
        assertEquals(HoverState.CollapsedState, view.state)
    }
}
