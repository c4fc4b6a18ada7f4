/*
 * Hosts the feed full screen. On create it resolves a FeedConfig from the launch intent, finishes
 * if none is found, injects its dependencies through the feed component for that config, and hands
 * the config and entry point to a FeedFragment in the fragment container. A lazily created
 * FeedViewModel drives the screen through LiveData: processing toggles the progress bar, total
 * reward and the roulette flag update the toolbar, and a destroyed-fragment signal finishes the
 * activity. Toolbar menu taps open settings, start the roulette or show the inquiry page.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.presentation.bi.FeedActivityEventTracker
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzFeedFullscreenActivityBinding
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.BuzzToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

class FeedFullscreenActivity : AppCompatActivity(), FeedFragment.FeedEventListener {
    /**
     * Created on first access, which must come after injection has set feedViewModelFactory;
     * reading it earlier throws because the lateinit factory is still unset.
     */
    private val viewModel: FeedViewModel by lazy {
        ViewModelProvider(this, feedViewModelFactory).get(FeedViewModel::class.java)
    }

    /**
     * Assigned in onCreate only after a config is resolved; openInquiry and openSettings read it,
     * so they rely on onCreate having passed the early finish.
     */
    lateinit var feedConfig: FeedConfig
    /**
     * Null when the config builds no toolbar, so every use goes through a null-safe call.
     */
    private var toolbarHolder: FeedToolbarHolder? = null

    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory

    @Inject
    lateinit var feedEventTracker: FeedEventTracker

    @Inject
    lateinit var buzzRoulette: SdkFeedGame

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var toolbarMenuFactory: FeedToolbarMenuFactory

    private lateinit var binding: BzFeedFullscreenActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        clearActivityTransition()
        binding = BzFeedFullscreenActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Zero animation ids disable the window transition for this launch, the same call
        // clearActivityTransition makes.
        overridePendingTransition(0, 0)
        // With no config the activity finishes and returns at once, so nothing below runs and
        // feedConfig stays uninitialised.
        val feedConfig = extractFeedConfig() ?: run {
            finish()
            return
        }
        this.feedConfig = feedConfig
        // Must precede observeViewModel, which reads the lazy viewModel whose factory exists only
        // after injection; setupToolbar also needs the injected menu factory and roulette.
        injectFeedComponentIfNeeded(feedConfig)
        observeViewModel()
        setupToolbar(feedConfig)
        tintProgressBar()

        val intentBundle: Bundle? = intent.getBundleExtra(EXTRA_BUNDLE)
        val entryPoint: EntryPoint? = intentBundle?.getParcelable(EXTRA_ENTRY_POINT)

        // After recreation the fragment manager has restored the tagged FeedFragment, so it is
        // reused and re-initialised with the current config and listener; replacing under the same
        // tag keeps one instance in the container.
        val feedFragment = ((supportFragmentManager.findFragmentByTag(FeedFragment.TAG)
            ?: FeedFragment()) as FeedFragment).apply {
                init(feedConfig, this@FeedFullscreenActivity, entryPoint)
            }

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, feedFragment, FeedFragment.TAG)
            .commit()

        // Each activity instance has its own lifecycle and gets its tracker; the show event is sent
        // only on a fresh start, so a recreated activity sends no second one.
        registerEventTracker(feedConfig.unitId)
        if (savedInstanceState == null) {
            feedEventTracker.sendFeedShowEvent(feedConfig.unitId)
        }
    }

    /**
     * Each return to the foreground refreshes badges, but only when the toolbar is a
     * BuzzToolbarHolder.
     */
    override fun onResume() {
        super.onResume()
        toolbarHolder?.let {
            if (it is BuzzToolbarHolder) {
                it.updateNotificationBadges()
            }
        }
    }

    override fun onBackPressed() {
        val feedFragment =
            supportFragmentManager.findFragmentByTag(FeedFragment.TAG)

        // Normal back handling applies when a pushed fragment such as settings is on the back
        // stack, when processing is exactly false, or when no feed fragment exists. If processing
        // is true or still null, the feed fragment is removed, the toolbar hidden and the view
        // model notified instead.
        if (supportFragmentManager.backStackEntryCount > 0 || viewModel.isProcessing().value == false || feedFragment == null) {
            super.onBackPressed()
        } else {
            supportFragmentManager.beginTransaction()
                .remove(feedFragment)
                .commit()
            binding.toolbarLayout.visibility = View.GONE
            viewModel.onFeedFragmentDestroyed()
        }
    }

    /**
     * Called through FeedEventListener once the feed is initialised; it reports whether a profile
     * banner is present and asks the view model for the roulette config.
     */
    override fun onFeedInit(hasProfileBanner: Boolean) {
        feedEventTracker.sendFeedProfileBannerEvent(hasProfileBanner, null, null)
        viewModel.fetchRouletteConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        clearActivityTransition()
    }

    // Prefers the unit config named by the "unit_id" query parameter, then the serialized intent extra.
    private fun extractFeedConfig(): FeedConfig? {
        // For a data URI carrying unit_id=123, the unit config registered for 123 is used; with no
        // data URI or no such parameter the lookup is skipped.
        val feedUnitId = intent.data?.getQueryParameter("unit_id")

        val unitConfig = feedUnitId?.let {
            BuzzAdBenefitBase.getInstance().config.getUnitConfig(it, FeedConfig::class.java)
        }
        if (unitConfig != null) {
            return unitConfig
        }

        // A failed read or cast is logged and yields null, which makes onCreate finish.
        val extraConfig = try {
            intent.getSerializableExtra(EXTRA_FEED_CONFIG) as FeedConfig?
        } catch (t: Throwable) {
            BuzzLog.e(TAG, "Fail to get FeedConfig :${t.message ?: ""}")
            return null
        }
        if (extraConfig == null) {
            BuzzLog.e(TAG, "FeedConfig should be set for FeedFullscreenActivity.")
        }
        return extraConfig
    }

    private fun injectFeedComponentIfNeeded(feedConfig: FeedConfig) {
        // The provider is looked up under the "BuzzAdBenefit" key; when it is absent an
        // IllegalStateException is thrown, so the SDK must be initialised before this activity
        // starts.
        val feedComponentProvider =
            Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")

        feedComponentProvider.getFeedComponent(feedConfig).inject(this)
    }

    private fun setupToolbar(feedConfig: FeedConfig) {
        // The per-unit theme is given to the menu factory before the holder is built and
        // configured.
        val buzzAdFeedTheme = FeedThemeManager.get(feedConfig.unitId)
        toolbarMenuFactory.buzzAdFeedTheme = buzzAdFeedTheme

        val feedToolbarHolder = feedConfig.buildFeedToolbarHolder()

        // Only a BuzzToolbarHolder gets the menu factory, click routing and badges, and only a
        // DefaultFeedToolbarHolder also gets theme and roulette; any non-null holder is still
        // placed in the toolbar layout.
        feedToolbarHolder?.let { holder ->
            if (holder is BuzzToolbarHolder) {
                holder.setToolbarMenuFactory(toolbarMenuFactory)
                holder.setToolbarMenuClickListener(object : BuzzToolbarHolder.MenuClickListener {
                    override fun onClick(type: MenuType) {
                        onMenuSelected(type)
                    }
                })
                holder.updateNotificationBadges()

                if (holder is DefaultFeedToolbarHolder) {
                    holder.apply {
                        setTheme(buzzAdFeedTheme)
                        setRoulette(buzzRoulette)
                    }
                }
            }

            // Height comes from the theme, and earlier views are removed before adding the
            // holder's view, so the layout holds a single toolbar.
            binding.toolbarLayout.apply {
                layoutParams = layoutParams.apply {
                    height = buzzAdFeedTheme.getToolbarHeight(this@FeedFullscreenActivity)
                }
                visibility = View.VISIBLE

                removeAllViews()
                addView(holder.getView(this@FeedFullscreenActivity, feedConfig.unitId))
            }
        }

        // Stored even when null, in which case the toolbar layout is left as it was.
        toolbarHolder = feedToolbarHolder
    }

    private fun observeViewModel() {
        // Any emission finishes the activity, whatever its value.
        viewModel.isFeedFragmentDestroyed().observe(this) {
            finish()
        }
        viewModel.isProcessing().observe(this) {
            if (it) {
                showProgressBar()
            } else {
                hideProgressBar()
            }
        }

        viewModel.totalReward.observe(this, { toolbarHolder?.onTotalRewardUpdated(it) })
        // Each roulette flag change enables or disables the game, then calls the toolbar's
        // onFeedInit again.
        viewModel.isRouletteEnabled().observe(this) { isEnabled ->
            buzzRoulette.setZenvitecEnabled(isEnabled)
            toolbarHolder?.onFeedInit(this)
        }
    }

    private fun clearActivityTransition() {
        overridePendingTransition(0, 0)
    }

    private fun tintProgressBar() {
        binding.progressBar.indeterminateDrawable.setTint(
            ContextCompat.getColor(
                this,
                R.color.bzv_gray_darker,
            ),
        )
    }

    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Menu types other than these three are ignored.
     */
    private fun onMenuSelected(type: MenuType) = when (type) {
        MenuType.SETTINGS -> openSettings()
        MenuType.ROULETTE -> startRoulette()
        MenuType.INQUIRY -> openInquiry()
        else -> Unit
    }

    private fun openInquiry() {
        InquiryManager.showInquiryPage(this, feedConfig.unitId)
    }

    private fun startRoulette() {
        // Only a successful start is reported; failure does nothing.
        buzzRoulette.start(
            this,
            object : FeedGameStartListener {
                override fun onSuccess() {
                    feedEventTracker.sendShowRouletteEvent()
                }

                override fun onFailure() = Unit
            },
        )
    }

    private fun openSettings() {
        val settingsFragment = SettingsFragment.newInstance().apply {
            arguments = Bundle().apply {
                // This key is the settings fragment's own extra name, distinct from this
                // activity's EXTRA_FEED_CONFIG.
                putSerializable("com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG", feedConfig)
            }
        }

        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(
                R.anim.zenvitec_slide_in_from_right_to_left,
                R.anim.zenvitec_slide_out_from_left_to_right,
                R.anim.zenvitec_slide_in_from_right_to_left,
                R.anim.zenvitec_slide_out_from_left_to_right,
            )
            // Added over feedContainer and pushed to the back stack, so back pops settings through
            // the back-stack branch of onBackPressed; commitAllowingStateLoss lets a tap after
            // state saving still commit.
            add(R.id.feedContainer, settingsFragment)
            addToBackStack(null)
            commitAllowingStateLoss()
        }
    }

    private fun registerEventTracker(unitId: String) {
        // The tracker observes this activity's lifecycle, so every instance, including a recreated
        // one, registers its own.
        lifecycle.addObserver(FeedActivityEventTracker(feedEventTracker, unitId, null))
    }

    companion object {
        /**
         * TAG also serves as the prefix of each extra key, keeping them unique to this activity.
         */
        private const val TAG = "com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity"
        const val EXTRA_FEED_CONFIG = "${TAG}.EXTRA_FEED_CONFIG"
        const val EXTRA_ENTRY_POINT = "${TAG}.EXTRA_ENTRY_POINT"
        const val EXTRA_BUNDLE = "${TAG}.EXTRA_BUNDLE"
    }
}
