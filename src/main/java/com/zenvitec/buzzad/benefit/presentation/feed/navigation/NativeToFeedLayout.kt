/*
 * A clickable LinearLayout that serves as a native ad's entry into the feed. A click opens the
 * feed through a BuzzAdNavigator tagged with a NATIVE entry point and sends a click event. The
 * first time the view is really visible, a pre-draw check sends a show event. Both events need
 * setNativeUnitId first. unitId comes from the feed unit config at click time, and the navigator
 * is either injected through setFeedLink or built lazily from config.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog

class NativeToFeedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var unitId: String? = null
    private var nativeUnitId: String? = null
    private var feedNavigator: BuzzAdNavigator? = null

    private var feedEntryShown = false

    /**
     * One instance is kept so the same listener can be added on attach and removed on detach.
     */
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener = createPreDrawListener()

    private fun createPreDrawListener(): ViewTreeObserver.OnPreDrawListener {
        return ViewTreeObserver.OnPreDrawListener {
            onPreDraw()
        }
    }

    init {
        setOnClickListener {
            onFeedEntryClicked(context, it)
        }
    }

    private fun onFeedEntryClicked(context: Context, view: View) {
        val benefitBase = BuzzAdBenefitBase.getInstance()

        val feedConfig = benefitBase.config.getUnitConfig(FeedConfig::class.java)

        // unitId has no setter in this class, so it comes only from FeedConfig; if the config
        // lacks it, every click retries the lookup.
        if (unitId == null) {
            unitId = feedConfig?.unitId
        }

        // Both ids are required; if either is missing, the click only logs and returns without
        // navigating.
        if (unitId != null && nativeUnitId != null) {
            // A navigator from setFeedLink takes precedence; otherwise one is built from
            // feedConfig and cached. If feedConfig is null, no feed opens but the click event is
            // still sent.
            if (feedNavigator == null) {
                benefitBase.config.feedConfig?.let {
                    val feedNavigator =
                        BuzzAdFeed.createFeedNavigator(it as FeedConfig)
                    feedNavigator.let {
                        this.feedNavigator = it
                    }
                }
            }

            feedNavigator?.let {
                // The entry point is reassigned on every click, overwriting whatever the navigator
                // carried before.
                it.entryPoint = EntryPoint(EntryPoint.Type.NATIVE, nativeUnitId.toString())
                it.open(context)
            }

            nativeUnitId?.let {
                FeedEventTracker(it).sendNativeClickFeedEntryEvent()
            }
        } else {
            BuzzLog.d(
                TAG,
                "Cannot navigate to Feed. Please set unitId and nativeUnitId."
            )

            return
        }
    }

    /**
     * Always returns true so drawing is never cancelled; after the first show event the visibility
     * checks are skipped.
     */
    private fun onPreDraw(): Boolean {
        if (feedEntryShown) {
            return true
        }
        sendShowEventIfVisible()
        return true
    }

    private fun sendShowEventIfVisible() {
        // All four must hold: laid out, shown with every ancestor visible, some part on screen,
        // and the window focused; only then is the flag set, so at most one show event is sent per
        // view instance.
        if (ViewCompat.isLaidOut(this)
            && isShown
            && getGlobalVisibleRect(Rect())
            && hasWindowFocus()
        ) {
            nativeUnitId?.let {
                FeedEventTracker(it).sendNativeShowFeedEntryEvent()
            }
            feedEntryShown = true
        }
    }

    /**
     * The listener is active only while attached; removing it on detach stops the tree observer
     * from calling back into a detached view.
     */
    override fun onAttachedToWindow() {
        this.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    fun setNativeUnitId(nativeUnitId: String) {
        this.nativeUnitId = nativeUnitId
    }

    /**
     * An injected navigator skips the lazy creation in the click handler.
     */
    fun setFeedLink(buzzAdNavigator: BuzzAdNavigator) {
        feedNavigator = buzzAdNavigator
    }

    companion object {
        private const val TAG = "NativeToFeedLayout"
    }
}
