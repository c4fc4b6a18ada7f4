/*
 * Shows a web page from the browser library in a child fragment, plus a banner whose visibility
 * follows its load callbacks. Both the url setter and onViewCreated call loadBrowserFragment,
 * which commits only once the fragment is added, so url may be set before or after attachment.
 * onViewCreated must create the tracker, session id and banner repository before setupBannerView,
 * because its listener reads them. Banner events go out only when a unit id and a non-empty stored
 * session id both exist. The binding lives from onCreateView to onDestroyView, and callbacks that
 * touch views check it for null.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzFragmentBottomSheetBinding
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import com.zenvitec.buzzbanner.AdError
import com.zenvitec.buzzbanner.BuzzBannerViewListener

class FeedBottomSheetAdFragment : Fragment() {

    private var binding: BzFragmentBottomSheetBinding? = null

    /**
     * Throws if used outside the span between onCreateView and onDestroyView.
     */
    private val getBinding: BzFragmentBottomSheetBinding
        get() = binding!!

    var url: String? = null
        set(value) {
            // Before the fragment is added this only stores the URL, and onViewCreated loads it
            // later; afterwards it replaces the shown page at once.
            field = value
            loadBrowserFragment()
        }

    var unitId: String? = null

    private lateinit var feedBannerConfigRepository: FeedBannerConfigRepository

    /**
     * An empty stored id counts as none, leaving feedSessionId null so that no banner events are
     * sent.
     */
    private fun loadFeedSessionId() {
        FeedSessionIdRepository(
            requireContext(),
        ).getFeedSessionId().takeIf { it.isNotEmpty() }?.let { feedSessionId = it }
    }

    private var eventTracker: FeedEventTracker? = null
    private var feedSessionId: String? = null

    private fun initBannerConfigRepository() {
        feedBannerConfigRepository = FeedBannerConfigRepository(
            requireContext(),
        )
    }

    private fun initEventTracker() {
        unitId?.let { eventTracker = FeedEventTracker(it) }
    }

    private fun setupBannerView() {
        // With no config or an empty placement id the banner is left unconfigured and its
        // visibility is never changed here.
        val bannerConfig = feedBannerConfigRepository.getBannerConfig() ?: return
        val placementId = feedBannerConfigRepository.getBannerPlacementId()
        if (placementId.isEmpty()) {
            return
        }

        with(getBinding.buzzBannerView) {
            setBuzzBannerConfig(bannerConfig)
            this.setBuzzBannerViewListener(object : BuzzBannerViewListener {
                override fun onClicked() {
                    // No binding check is needed here, since this callback touches no view.
                    if (eventTracker != null && feedSessionId != null)
                        eventTracker?.sendBridgePageClickBannerEvent(placementId, feedSessionId!!)
                }

                override fun onFailed(adError: AdError) {
                    // The banner may report after onDestroyView has cleared the binding, and
                    // getBinding would then throw.
                    if (binding == null) {
                        return
                    }

                    getBinding.buzzBannerView.visibility = View.GONE
                    // Only a no-ad failure is reported; other errors just hide the banner.
                    if (adError.isNoAdError() && eventTracker != null && feedSessionId != null) {
                        eventTracker?.sendNoAdBannerEvent(placementId, true, feedSessionId!!)
                    }
                }

                override fun onLoaded() {
                    if (binding == null) {
                        return
                    }

                    getBinding.buzzBannerView.visibility = View.VISIBLE
                    if (eventTracker != null && feedSessionId != null)
                        eventTracker?.sendBridgePageShowBannerEvent(placementId, feedSessionId!!)
                }
            })
        }
    }

    private fun loadBrowserFragment() {
        val url = this.url
        if (isAdded && url != null) {
            // replace swaps out any earlier browser fragment, so a new url shows the new page
            // instead of stacking.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    BuzzAdBrowser.getInstance(context).getFragment(url)
                )
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BzFragmentBottomSheetBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        // The banner is released while the binding still exists; after the next line getBinding
        // would throw.
        getBinding.buzzBannerView.onDestroy()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        getBinding.buzzBannerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        getBinding.buzzBannerView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBrowserFragment()
        initEventTracker()
        loadFeedSessionId()
        initBannerConfigRepository()
        setupBannerView()
    }
}
