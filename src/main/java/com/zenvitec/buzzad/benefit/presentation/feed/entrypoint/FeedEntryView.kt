/*
 * A FrameLayout that serves as a custom entry point into the feed. It sends one show event the
 * first time it is really on screen, and on a tap it sends a click event and opens the feed
 * navigator. A pre-draw listener checks visibility on every draw pass until the show event fires,
 * then removes itself. The optional view name comes from an XML attribute or the property, and it
 * names both tracked events and the navigator's entry point.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog

class FeedEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy so that one listener instance is added in init and later removed by that same
     * reference; returning true lets each draw pass go on.
     */
    private val preDrawListener by lazy {
        ViewTreeObserver.OnPreDrawListener {
            trackIfVisible()
            true
        }
    }

    /**
     * Read at construction, so creating the view throws IllegalStateException when the SDK config
     * has no feed config.
     */
    private val feedConfig: FeedConfig =
        BuzzAdBenefitBase.getInstance().config.feedConfig as FeedConfig?
            ?: throw IllegalStateException("Default feed config is not set. Please set feed config using BuzzAdBenefitConfig.Builder")

    /**
     * Every show and click event from this view is tracked under the feed unit id.
     */
    private val feedEventTracker = FeedEventTracker(feedConfig.unitId)

    /**
     * Set a name for the view to track
     * @param feedEntryViewName custom view name
     */
    var feedEntryViewName: String? = obtainFeedEntryViewName(context, attrs)

    /**
     * Built again on each read, so a name set after construction still reaches later events and
     * navigations.
     */
    private val entryPoint: EntryPoint
        get() = EntryPoint(EntryPoint.Type.CUSTOM_ENTRY_POINT, namePostfix = feedEntryViewName)

    /**
     * Null when the name is null or empty, so the tracker gets no custom name; otherwise it gets
     * the entry point's generated name.
     */
    private val customEntryPointName: String?
        get() = if (feedEntryViewName.isNullOrEmpty()) null else entryPoint.getName()

    /**
     * The listener is registered before the view is attached; trackIfVisible ignores passes while
     * the view is detached.
     */
    init {
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        setOnClickListener(::onViewClicked)
    }

    /**
     * Returns null when there are no attributes or the attribute is absent; the finally block
     * recycles the TypedArray even if reading fails.
     */
    private fun obtainFeedEntryViewName(context: Context, attrs: AttributeSet?): String? {
        return context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ZenvitecFeedEntryView,
            0, 0
        ).run {
            try {
                getString(R.styleable.ZenvitecFeedEntryView_zenvitecFeedEntryViewName)
            } finally {
                recycle()
            }
        }
    }

    private fun onViewClicked(view: View) {
        BuzzLog.d("FeedEntryView", "onClick $this ")
        sendClickEventAndOpenFeed()
    }

    /**
     * A new navigator is built on each open, carrying the current entry point.
     */
    private fun openFeedNavigator() {
        val navigator = BuzzAdFeed.createFeedNavigator(feedConfig).apply {
            this.entryPoint = this@FeedEntryView.entryPoint
        }
        navigator.open(context)
    }

    /**
     * The click event is sent before the feed is opened.
     */
    private fun sendClickEventAndOpenFeed() {
        feedEventTracker.sendCustomClickFeedEntryCustomViewEvent(customEntryPointName)
        openFeedNavigator()
    }

    /**
     * Removing the listener makes the show event one-shot for this instance; later visibility is
     * not reported again.
     */
    private fun sendShowEventAndStopTracking() {
        feedEventTracker.sendCustomShowFeedEntryCustomViewEvent(customEntryPointName)
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    /**
     * All four conditions must hold: attached, shown with its ancestors, some part inside the
     * window's visible area, and window focus. A view scrolled fully off screen makes
     * getGlobalVisibleRect false, so the check simply repeats on the next draw pass.
     */
    private fun trackIfVisible() {
        if (ViewCompat.isAttachedToWindow(this) && isShown) {
            val visibilityRect = Rect()
            val isViewVisible = getGlobalVisibleRect(visibilityRect) && hasWindowFocus()
            if (isViewVisible) {
                sendShowEventAndStopTracking()
            }
        }
    }

    /**
     * Fed from onInterceptTouchEvent, so taps that land on child views which consume touches still
     * reach the click handler.
     */
    private val gestureDetector by lazy {
        GestureDetectorCompat(context, gestureListener)
    }

    private val gestureListener by lazy {
        object : GestureDetector.SimpleOnGestureListener() {
            /**
             * Fires only once the double-tap timeout has passed without a second tap.
             */
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                sendClickEventAndOpenFeed()
                return super.onSingleTapConfirmed(e)
            }
        }
    }

    /**
     * Sees every touch on its way to the children but returns the default result, so children
     * still get their events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    companion object {
        const val TAG = "FeedEntryView"
    }
}
