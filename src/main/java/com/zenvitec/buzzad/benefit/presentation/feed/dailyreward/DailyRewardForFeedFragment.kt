/*
 * Binds a daily-reward view model's four LiveData streams to a feed fragment's CTA button, and
 * turns their Show states into a toast, a bottom-sheet Activity or an interstitial Activity. init
 * stores the view model, button and unit id, creates a fresh CompositeDisposable and observes
 * against the fragment's view lifecycle. onDestroyView undoes all of this through
 * releaseObservers. Before either Activity starts, a placement id is fetched from the view model
 * through an Rx subscription. The two registered result launchers then report each closed
 * Activity's outcome back to the view model.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.MultipleClickGuard
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardBottomSheetViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardCtaButtonViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardInterstitialViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardToastViewState
import com.zenvitec.lib.BuzzLog
import io.reactivex.disposables.CompositeDisposable

/**
 * Manages the Daily Reward UI for [FeedFragment].
 *
 * Responsibilities:
 * - Owns the CTA button (today card).
 * - Handles CTA clicks: an attended entry point opens the bottom sheet, otherwise attendance is requested.
 * - Launches the bottom sheet and interstitial Activities via the activity result API.
 * - Cleans up resources when the feed view is destroyed.
 */
class DailyRewardForFeedFragment(
    private val feedFragment: FeedFragment,
) {
    /**
     * These four fields are null before init and again after releaseObservers. Every use goes
     * through a safe call or an early return, so callbacks that arrive late do nothing.
     */
    private var viewModel: DailyRewardForFeedViewModel? = null
    private var ctaButtonView: DailyRewardCtaButtonView? = null
    private var compositeDisposable: CompositeDisposable? = null
    private var unitId: String? = null

    /**
     * Both launchers are registered while this object is being constructed.
     * registerForActivityResult must be called before the fragment is created, so this helper has
     * to exist by then, for example as a fragment field initializer.
     */
    private val bottomSheetLauncher =
        feedFragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleBottomSheetResult(result)
        }

    /**
     * Registered activity result launcher used to open [DailyRewardInterstitialActivity].
     */
    private val interstitialLauncher =
        feedFragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleInterstitialResult(result)
        }

    /**
     * One guard instance wraps every click listener set in bindCtaButtonState, so the Show and
     * Error listeners share the same tryClick.
     */
    private val clickGuard = MultipleClickGuard()

    /**
     * Requires the fragment's view to exist. Both releaseObservers and observeViewStates read
     * viewLifecycleOwner, which throws when the fragment has no view.
     */
    fun init(
        dailyRewardForFeedViewModel: DailyRewardForFeedViewModel,
        dailyRewardCtaButtonView: DailyRewardCtaButtonView,
        unitId: String,
        feedTheme: BuzzAdFeedTheme,
    ) {
        // Clears any earlier binding first, so calling init again leaves no duplicate observers or
        // live subscriptions from the previous view model.
        releaseObservers()

        viewModel = dailyRewardForFeedViewModel
        ctaButtonView = dailyRewardCtaButtonView
        this.unitId = unitId
        // A new container is needed because releaseObservers disposed the old one, and a disposed
        // CompositeDisposable disposes anything added to it instead of keeping it.
        compositeDisposable = CompositeDisposable()
        ctaButtonView?.setFeedTheme(feedTheme)

        // Observers are attached after every field is set, because LiveData hands its current
        // value to a new observer once the owner is active, and the handlers read these fields.
        observeViewStates()
    }

    /**
     * Must run while the view lifecycle owner can still be read, since releaseObservers calls
     * feedFragment.viewLifecycleOwner.
     */
    fun onDestroyView() {
        releaseObservers()
    }

    /**
     * Start observing the four ViewState LiveData.
     */
    private fun observeViewStates() {
        viewModel?.dailyRewardCtaButtonViewState?.observe(feedFragment.viewLifecycleOwner) { viewState ->
            bindCtaButtonState(viewState)
        }

        viewModel?.dailyRewardBottomSheetViewState?.observe(feedFragment.viewLifecycleOwner) { viewState ->
            handleBottomSheetState(viewState)
        }

        viewModel?.dailyRewardToastViewState?.observe(feedFragment.viewLifecycleOwner) { viewState ->
            handleToastState(viewState)
        }

        viewModel?.interstitialViewState?.observe(feedFragment.viewLifecycleOwner) { viewState ->
            handleInterstitialState(viewState)
        }
    }

    /**
     * Updates UI based on CTA button state.
     */
    private fun bindCtaButtonState(state: DailyRewardCtaButtonViewState) {
        // Both values are captured here, so the click lambdas below keep using the view model that
        // was bound when this state arrived.
        val dailyRewardCtaButtonView = ctaButtonView ?: return
        val currentViewModel = viewModel ?: return

        when (state) {
            is DailyRewardCtaButtonViewState.Show -> {
                val dailyReward = state.dailyReward
                dailyRewardCtaButtonView.visibility = View.VISIBLE
                dailyRewardCtaButtonView.updateView(dailyReward)
                // Each new Show state replaces the previous listener, so a click checks
                // entryPoint.isAttended of the latest dailyReward.
                dailyRewardCtaButtonView.setOnClickListener {
                    clickGuard.tryClick {
                        if (dailyReward.entryPoint.isAttended) {
                            currentViewModel.showDailyRewardBottomSheet()
                        } else {
                            currentViewModel.requestDailyRewardAttendance()
                        }
                    }
                }
            }
            is DailyRewardCtaButtonViewState.Error -> {
                // Example: GOOGLE_AGE_POLICY hides the button with GONE. Any other type, such as
                // PRIVACY_POLICY_NOT_ALLOWED, keeps it visible, and updateView(null) shows it
                // without reward data.
                var visibility =
                    when (state.errorType) {
                        AdError.AdErrorType.GOOGLE_AGE_POLICY -> View.GONE
                        else -> View.VISIBLE
                    }

                dailyRewardCtaButtonView.visibility = visibility
                dailyRewardCtaButtonView.updateView(null)
                dailyRewardCtaButtonView.setOnClickListener {
                    clickGuard.tryClick {
                        // errorType comes from the state captured when this listener was set, so a
                        // click acts on the latest Error state that was bound.
                        when (state.errorType) {
                            AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED -> {
                                currentViewModel.showPrivacyPolicyUi()
                            }
                            else -> {
                                currentViewModel.showErrorToast(state.errorType)
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Shows the interstitial when the view model requests it.
     */
    private fun handleInterstitialState(state: DailyRewardInterstitialViewState) {
        when (state) {
            is DailyRewardInterstitialViewState.Show -> {
                showInterstitialAd()
            }
            else -> Unit
        }
    }

    private fun handleBottomSheetState(state: DailyRewardBottomSheetViewState) {
        when (state) {
            is DailyRewardBottomSheetViewState.Show -> {
                openBottomSheetWithMessage(state.toastMessage)
            }
            else -> Unit
        }
    }

    private fun handleToastState(state: DailyRewardToastViewState) {
        when (state) {
            is DailyRewardToastViewState.Show -> {
                DailyRewardToast.show(feedFragment.requireContext(), state.message)
            }
            else -> Unit
        }
    }

    /**
     * Launches the interstitial Activity if an interstitial ad is loaded.
     */
    private fun showInterstitialAd() {
        val viewModel = viewModel ?: return
        // Reads the interstitialAd shared on the view model's companion. When it is null, the Show
        // request is dropped with a debug log, and no Activity or result callback follows.
        if (DailyRewardForFeedViewModel.interstitialAd != null) {
            val disposable =
                viewModel.interstitialBannerPlacementId
                    .subscribe(
                        { bannerPlacementId: String ->
                            launchInterstitialActivity(bannerPlacementId)
                        },
                        { error ->
                            BuzzLog.e(TAG, "getDetailBannerPlacementId error", error)
                        },
                    )
            // Keeping the subscription here lets releaseObservers dispose it, so a pending id
            // lookup does not launch an Activity after release.
            compositeDisposable?.add(disposable)
        } else {
            BuzzLog.d(TAG, "Interstitial Ad is not loaded. Do not show interstitial ad.")
        }
    }

    /**
     * Launches the interstitial Activity, passing the placement ID.
     */
    private fun launchInterstitialActivity(bannerPlacementId: String) {
        // requireContext throws if the fragment is no longer attached when the placement id
        // arrives.
        val context = feedFragment.requireContext()
        val intent = DailyRewardInterstitialActivity.getIntent(context, bannerPlacementId)
        interstitialLauncher.launch(intent)
    }

    /**
     * Handles the result from the interstitial Activity.
     */
    private fun handleInterstitialResult(result: ActivityResult) {
        // The result code and data are not read. Any return from the interstitial, OK or
        // cancelled, is reported to the view model as closed.
        val viewModel = viewModel ?: return
        viewModel.onDailyRewardInterstitialClosed()
    }

    private fun openBottomSheetWithMessage(toastMessage: String?) {
        val viewModel = viewModel ?: return
        // Without a unit id from init, the bottom sheet is not opened, because the Activity intent
        // needs one.
        val unitId = unitId ?: return
        val disposable =
            viewModel.detailBannerPlacementId
                .subscribe(
                    { detailBannerPlacementId: String ->
                        launchBottomSheetActivity(unitId, toastMessage, detailBannerPlacementId)
                    },
                    { error: Throwable ->
                        BuzzLog.e(TAG, "getDetailBannerPlacementId error", error)
                    },
                )
        compositeDisposable?.add(disposable)
    }

    /**
     * Launches the bottom sheet Activity.
     */
    private fun launchBottomSheetActivity(
        unitId: String,
        toastMessage: String?,
        detailBannerPlacementId: String,
    ) {
        val context = feedFragment.requireContext()
        // toastMessage may be null and is passed through unchanged, together with the unit id and
        // the fetched placement id.
        val intent = DailyRewardBottomSheetActivity.getIntent(context, unitId, toastMessage, detailBannerPlacementId)
        bottomSheetLauncher.launch(intent)
    }

    /**
     * Handles the result from the bottom sheet Activity.
     */
    private fun handleBottomSheetResult(result: ActivityResult) {
        val viewModel = viewModel ?: return

        // Starts as false, so a cancelled result, or an OK result with no data, reports an
        // unsuccessful close.
        var detailPageClosedSuccessfully = false
        if (result.resultCode == Activity.RESULT_OK) {
            val intentData = result.data
            if (intentData != null) {
                // Example: RESULT_OK with the do-not-show flag true and no closed flag calls
                // onDailyRewardDoNotShowTodayChecked, then onDailyRewardBottomSheetClosed(false).
                if (intentData.getBooleanExtra(DailyRewardBottomSheetActivity.RESULT_DATA_KEY_DO_NOT_SHOW_TODAY, false)) {
                    viewModel.onDailyRewardDoNotShowTodayChecked()
                }
                detailPageClosedSuccessfully =
                    intentData.getBooleanExtra(DailyRewardBottomSheetActivity.RESULT_DATA_KEY_DETAIL_PAGE_CLOSED_SUCCESSFULLY, false)
            }
        }

        // Runs for every result while a view model is bound, whatever the result code, so the view
        // model is told each time the sheet closes.
        viewModel.onDailyRewardBottomSheetClosed(detailPageClosedSuccessfully)
    }

    /**
     * Disposes subscriptions, removes observers and clears the held references.
     */
    private fun releaseObservers() {
        // Disposing first stops pending placement-id callbacks before the view model they call
        // into is dropped.
        compositeDisposable?.dispose()

        // Explicit removal also covers a second init on the same view lifecycle, where the owner
        // is still alive and would otherwise keep the old observers.
        viewModel?.dailyRewardCtaButtonViewState?.removeObservers(feedFragment.viewLifecycleOwner)
        viewModel?.dailyRewardBottomSheetViewState?.removeObservers(feedFragment.viewLifecycleOwner)
        viewModel?.dailyRewardToastViewState?.removeObservers(feedFragment.viewLifecycleOwner)
        viewModel?.interstitialViewState?.removeObservers(feedFragment.viewLifecycleOwner)

        viewModel = null
        ctaButtonView = null
        unitId = null
        compositeDisposable = null
    }

    companion object {
        private const val TAG = "DailyRewardForFeedFragment"

        const val KEY_BANNER_PLACEMENT_ID = "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_BANNER_PLACEMENT_ID"
    }
}
