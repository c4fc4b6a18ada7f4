/*
 * Forms the abstract base for one page of the feed. Subclasses receive their config, listeners and
 * view-model factory through init. This class reads the page's position from its fragment
 * arguments and passes every native ad event on to a single outside listener. The tab index is
 * only valid from onCreate on. Ad events that arrive before setOnNativeAdEventListener is called
 * are dropped, because each call goes through a null-safe reference.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import kotlin.properties.Delegates

abstract class FeedTabFragment : Fragment(), NativeAdEventListener{

    /**
     * Holds one listener only, so a later call to setOnNativeAdEventListener replaces the earlier
     * one.
     */
    private var nativeAdEventListener: NativeAdEventListener? = null

    /**
     * A hash set, so adding the same listener twice keeps a single entry.
     */
    protected val loadingListeners = hashSetOf<OnLoadingListener>()

    protected var sessionId: String? = null

    /**
     * Reading this before onCreate throws IllegalStateException, because the notNull delegate has
     * no value until it is assigned.
     */
    protected var tabIndex: Int by Delegates.notNull()
    var eventTracker: FeedEventTracker? = null

    abstract fun init(feedConfig: FeedConfig?, feedScrollListener: FeedFragment.FeedScrollListener?, feedPrivacyPolicyListener: FeedFragment.FeedPrivacyPolicyListener?, feedViewModelFactory: FeedViewModelFactory, sessionId: String?)
    abstract fun setFeedScrollListener(feedScrollListener: FeedFragment.FeedScrollListener)
    abstract fun refresh()
    abstract fun onTabSelected()
    abstract fun notifyAppBarOffsetChanged()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments and a missing key both yield 0, so a fragment created without a Bundle
        // is treated as the first tab.
        tabIndex = arguments?.getInt(TAB_INDEX, 0) ?: 0
    }

    fun setOnNativeAdEventListener(onNativeAdEventListener: NativeAdEventListener) {
        this.nativeAdEventListener = onNativeAdEventListener
    }

    override fun onImpressed(nativeAd: NativeAd) {
        nativeAdEventListener?.onImpressed(nativeAd)
    }

    override fun onClicked(nativeAd: NativeAd) {
        nativeAdEventListener?.onClicked(nativeAd)
    }

    override fun onRewarded(nativeAd: NativeAd, rewardResponse: RewardResult?) {
        nativeAdEventListener?.onRewarded(nativeAd, rewardResponse)
    }

    override fun onParticipated(nativeAd: NativeAd) {
        nativeAdEventListener?.onParticipated(nativeAd)
    }

    override fun onRewardRequested(nativeAd: NativeAd) {
        nativeAdEventListener?.onRewardRequested(nativeAd)
    }

    interface OnLoadingListener {
        fun onLoadingStarted()
        fun onLoadingFinished()
    }

    companion object {
        const val TAB_INDEX = "com.zenvitec.buzzad.benefit.presentation.feed.tab.TAB_INDEX"
        const val CONTAINER_TAG = "com.zenvitec.buzzad.benefit.presentation.feed.tab.CONTAINER_TAG"
    }
}
