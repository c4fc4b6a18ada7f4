/*
 * Hosts a feed inside a bottom sheet. On attach it reads a FeedConfig from its arguments, injects
 * dependencies from the "BuzzAdBenefit" provider and registers a lifecycle event tracker.
 * Injection therefore comes before any injected field or the view model is touched. When the view
 * is created it observes the activity-scoped FeedViewModel, builds an optional toolbar into
 * toolbarLayout, and adds or reuses a child FeedFragment that reports back through onFeedInit.
 * Reward and roulette updates from the view model flow into the toolbar holder, and the binding
 * exists only between onCreateView and onDestroyView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.presentation.bi.FeedActivityEventTracker
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzFragmentFeedBottomSheetFeedBinding
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.BuzzToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.dagger.base.Injection
import javax.inject.Inject

class FeedBottomSheetFeedFragment : Fragment(), FeedFragment.FeedEventListener {

    /**
     * Set in onAttach from the FEED_CONFIG argument and read by every later setup step.
     */
    private lateinit var feedConfig: FeedConfig

    /**
     * Non-null only between onCreateView and onDestroyView; reading requiredBinding outside that
     * window throws.
     */
    private var binding: BzFragmentFeedBottomSheetFeedBinding? = null
    private val requiredBinding: BzFragmentFeedBottomSheetFeedBinding
        get() = binding!!

    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory
    /**
     * Scoped to the activity, so fragments of the same activity get one FeedViewModel instance.
     * The lazy delegate defers creation until after onAttach has injected feedViewModelFactory.
     */
    private val viewModel: FeedViewModel by lazy {
        ViewModelProvider(requireActivity(), feedViewModelFactory).get(
            FeedViewModel::class.java,
        )
    }

    @Inject
    lateinit var feedEventTracker: FeedEventTracker

    /**
     * Stays null when the config builds no toolbar holder, so every use goes through a safe call.
     */
    private var toolbarHolder: FeedToolbarHolder? = null

    @Inject
    lateinit var toolbarMenuFactory: FeedToolbarMenuFactory

    @Inject
    lateinit var buzzRoulette: SdkFeedGame

    /**
     * Called by the child FeedFragment. It sends the profile banner event with no extra data, then
     * asks the view model for the roulette config, whose result comes back through
     * isRouletteEnabled in observeViewModel.
     */
    override fun onFeedInit(profileBannerVisibility: Boolean) {
        feedEventTracker.sendFeedProfileBannerEvent(profileBannerVisibility, null, null)
        viewModel.fetchRouletteConfig()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails when the FEED_CONFIG argument is missing, so this fragment must be
        // created with that argument set.
        feedConfig = (arguments?.getSerializable(FEED_CONFIG) as FeedConfig)
        // Must run before registerFeedEventTracker, which reads the injected feedEventTracker.
        injectDependencies()
        registerFeedEventTracker()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BzFragmentFeedBottomSheetFeedBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from holding the destroyed view hierarchy; a
        // later onCreateView inflates a new one.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        (toolbarHolder as? BuzzToolbarHolder)?.updateNotificationBadges()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupToolbar()
        setupFeedFragment()
        // The show event is sent only on first creation, not after a configuration change or state
        // restore, so it is not counted twice.
        if (savedInstanceState == null) {
            feedEventTracker.sendFeedShowEvent(feedConfig.unitId)
        }
    }

    private fun setupToolbar() {
        // Menu factory, click forwarding and theme apply only to a BuzzToolbarHolder, and only a
        // DefaultFeedToolbarHolder also gets the roulette game. The layout steps below run for any
        // non-null holder.
        toolbarHolder = feedConfig.buildFeedToolbarHolder()?.apply {
            if (this is BuzzToolbarHolder) {
                val unitId = feedConfig.unitId
                toolbarMenuFactory.buzzAdFeedTheme = FeedThemeManager.get(unitId)
                setToolbarMenuFactory(toolbarMenuFactory)
                setToolbarMenuClickListener(
                    object : BuzzToolbarHolder.MenuClickListener {
                        override fun onClick(type: MenuType) {
                            viewModel.onMenuClicked(type)
                        }
                    },
                )
                if (this is DefaultFeedToolbarHolder) {
                    setRoulette(buzzRoulette)
                }
            }

            // Height comes from the unit's feed theme; if the fragment has no context, the
            // layout's existing height is kept.
            val layoutParams = requiredBinding.toolbarLayout.layoutParams.apply {
                context?.let {
                    height = FeedThemeManager.get(feedConfig.unitId).getToolbarHeight(it)
                }
            }

            requiredBinding.toolbarLayout.layoutParams = layoutParams
            requiredBinding.toolbarLayout.visibility = View.VISIBLE
            // Clearing first keeps a rebuilt toolbar view from stacking on top of an earlier one.
            requiredBinding.toolbarLayout.removeAllViews()
            requiredBinding.toolbarLayout.addView(getView(requireActivity(), feedConfig.unitId))
        }
    }

    private fun setupFeedFragment() {
        val currentFragmentManager = childFragmentManager
        // A child restored by the fragment manager is reused rather than duplicated. init runs on
        // both new and restored children, so each receives the current config, this fragment as
        // listener and the optional entry point.
        val feedFragment = (currentFragmentManager.findFragmentByTag(FeedFragment.TAG) ?: FeedFragment())
            .also {
                (it as FeedFragment).init(
                    feedConfig,
                    this,
                    arguments?.getParcelable<EntryPoint>(ENTRY_POINT),
                )
            }

        // The child is added only when none with the tag exists yet, so a restored child is not
        // replaced.
        if (currentFragmentManager.findFragmentByTag(FeedFragment.TAG) == null) {
            currentFragmentManager
                .beginTransaction()
                .replace(
                    requiredBinding.feedFragmentContainer.id,
                    feedFragment,
                    FeedFragment.TAG,
                ).commit()
        }
    }

    companion object {
        const val TAG = "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment"
        const val FEED_CONFIG =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment.FEED_CONFIG"
        const val ENTRY_POINT =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment.ENTRY_POINT"
    }

    private fun observeViewModel() {
        viewModel.totalReward.observe(viewLifecycleOwner) {
            handleTotalRewardUpdated(it)
        }
        // Each update sets the roulette flag on the game before the toolbar holder is
        // reinitialised, so the holder sees the new flag.
        viewModel.isRouletteEnabled().observe(viewLifecycleOwner) {
            handleRouletteEnabled(it)
        }
    }

    private fun handleTotalRewardUpdated(reward: Int) {
        toolbarHolder?.onTotalRewardUpdated(reward)
    }

    private fun handleRouletteEnabled(isRouletteEnabled: Boolean) {
        buzzRoulette.setZenvitecEnabled(isRouletteEnabled)
        toolbarHolder?.onFeedInit(requireActivity())
    }

    /**
     * Throws IllegalStateException when nothing is registered under the "BuzzAdBenefit" key.
     */
    private fun injectDependencies() {
        (Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?)
            ?.apply {
                getFeedComponent(feedConfig).inject(this@FeedBottomSheetFeedFragment)
            }
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
    }

    private fun registerFeedEventTracker() {
        // As a lifecycle observer, the tracker follows this fragment's lifecycle for the
        // configured unit and is given no entry point.
        lifecycle.addObserver(
            FeedActivityEventTracker(
                feedEventTracker,
                feedConfig.unitId,
                null,
            ),
        )
    }
}
