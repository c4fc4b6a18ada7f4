/*
 * Hosts a feed bottom-sheet dialog fragment on an otherwise empty screen and finishes once the
 * view model reports that the fragment is gone. onCreate resolves a FeedConfig in two steps. It
 * first looks up the unit_id query parameter of the intent's data URI in the global config, then
 * falls back to a serialized intent extra, and finishes early if neither gives a config. That
 * config picks the injection component, which must inject the factory before the lazy view model
 * is first used in observeViewModel. The view model's processing flag drives the progress bar and
 * blocks the back button while set.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

class FeedBottomSheetActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity"
        const val EXTRA_BUNDLE =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_BUNDLE"
        const val EXTRA_ENTRY_POINT =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_ENTRY_POINT"
        const val EXTRA_FEED_CONFIG =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_FEED_CONFIG"
    }

    lateinit var feedConfig: FeedConfig

    private lateinit var progressBar: ProgressBar

    /**
     * Lazy so that it is built only after component.inject has set feedViewModelFactory; touching
     * it earlier would throw on the uninitialized lateinit property.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, feedViewModelFactory)[FeedViewModel::class.java]
    }

    private fun disableTransition() {
        // Zero animation ids turn off the window transition; it is called from both onCreate and
        // onPause so the screen appears and leaves without animation.
        overridePendingTransition(0, 0)
    }

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory

    private fun tintProgressBar() {
        progressBar.indeterminateDrawable.setTint(
            ContextCompat.getColor(
                this,
                R.color.bzv_gray_darker,
            ),
        )
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * The entry point is read from a nested bundle extra, so it is passed as null when
     * EXTRA_BUNDLE is absent or lacks EXTRA_ENTRY_POINT.
     */
    private fun showFeedFragment(feedConfig: FeedConfig) {
        FeedBottomSheetDialogFragment().apply {
            arguments =
                Bundle().apply {
                    // Sets fragment arguments bundle to dialog fragment
                    putSerializable(
                        "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment.FEED_CONFIG",
                        feedConfig
                    )
                    putParcelable(
                        "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment.ENTRY_POINT",
                        intent.getBundleExtra(EXTRA_BUNDLE)?.getParcelable<EntryPoint>(EXTRA_ENTRY_POINT)
                    )
                }
        }.show(supportFragmentManager, "com.zenvitec.buzzad.benefit.presentation.feed.BottomSheetFeedFragment")
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    private fun observeViewModel() {
        // Any emission finishes the activity, whatever its value.
        viewModel.isFeedFragmentDestroyed().observe(this) {
            finish()
        }
        viewModel.isProcessing().observe(this) { isProcessing ->
            if (isProcessing) {
                showProgressBar()
            } else {
                hideProgressBar()
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored while processing is true and also while the flag has no value yet,
        // because null does not equal false.
        if (viewModel.isProcessing().value == false) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableTransition()
        setContentView(R.layout.bz_activity_empty)
        progressBar = findViewById(R.id.progressBar)
        val unitId = intent.data?.getQueryParameter("unit_id")
        // A config found through unit_id wins; the serialized extra is read only when this lookup
        // yields null.
        var unitConfig: FeedConfig? = if (unitId != null) {
            BuzzAdBenefitBase.getInstance().config.getUnitConfig(
                unitId,
                FeedConfig::class.java
            )
        } else {
            null
        }
        if (unitConfig == null) {
            try {
                // An extra of another type throws here and is caught below; each failure path
                // finishes and returns so the rest of onCreate never runs with feedConfig unset.
                unitConfig = intent.getSerializableExtra(EXTRA_FEED_CONFIG) as FeedConfig?
            } catch (t: Throwable) {
                BuzzLog.e(TAG, "Fail to get FeedConfig :${t.message.orEmpty()}")
                finish()
                return
            }
            if (unitConfig == null) {
                BuzzLog.e(TAG, "FeedConfig should be set for FeedBottomSheetActivity.")
                finish()
                return
            }
        }
        feedConfig = unitConfig

        // Throws if no provider is registered under this key, so the SDK must be set up before
        // this screen starts.
        val provider = Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        val component = provider.getFeedComponent(feedConfig)

        component.inject(this)

        observeViewModel()
        tintProgressBar()

        // On recreation the fragment manager restores the existing dialog, so adding it again
        // would show two sheets.
        if (savedInstanceState == null) {
            showFeedFragment(feedConfig)
        }
    }

    override fun onPause() {
        super.onPause()
        disableTransition()
    }
}
