/*
 * Turns DailyRewardService data and remote config into LiveData view states for the feed's daily
 * reward CTA button, bottom sheet, toast and interstitial ad. init checks privacy consent and
 * cached data, then observes the service's reward LiveData and subscribes to loadDailyReward.
 * refresh re-runs init when the button is in an error state or the cache has expired. Whenever a
 * reward shows as attended, an interstitial unit id is fetched and one ad is loaded into a shared
 * companion field, which the bottom-sheet close path later turns into an interstitial Show state.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardBottomSheetViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardCtaButtonViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardInterstitialViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardToastViewState
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.lib.BuzzLog

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class DailyRewardForFeedViewModel(
    private val feedViewModel: FeedViewModel,
    private val dailyRewardService: DailyRewardService,
    private val feedRemoteConfigService: FeedRemoteConfigService,
) {
    companion object {
        private const val TAG = "DailyRewardForFeedViewModel"

        /**
         * Lives in the companion, so every instance shares it: loadInterstitialAd's listener sets
         * it, onDailyRewardBottomSheetClosed checks it, and onCleared resets it to null.
         */
        internal var interstitialAd: NativeAd? = null
    }

    private val ctaButtonViewState = MutableLiveData<DailyRewardCtaButtonViewState>()
    val dailyRewardCtaButtonViewState: LiveData<DailyRewardCtaButtonViewState>
        get() = ctaButtonViewState
    private val bottomSheetViewState =
        MutableLiveData<DailyRewardBottomSheetViewState>(DailyRewardBottomSheetViewState.Close)
    val dailyRewardBottomSheetViewState: LiveData<DailyRewardBottomSheetViewState>
        get() = bottomSheetViewState
    private val toastViewState = SingleLiveEvent<DailyRewardToastViewState>(DailyRewardToastViewState.Hide)
    val dailyRewardToastViewState: LiveData<DailyRewardToastViewState>
        get() = toastViewState
    private val interstitialState =
        MutableLiveData<DailyRewardInterstitialViewState>(DailyRewardInterstitialViewState.Close)
    val interstitialViewState: LiveData<DailyRewardInterstitialViewState>
        get() = interstitialState

    private val disposables = CompositeDisposable()
    /**
     * True only while the observer is registered and subscriptions are active; init's early
     * returns reset it, so refresh and the attendance methods do nothing until init succeeds.
     */
    private var initialized: Boolean = false

    /**
     * Assigned only in init after both gates pass; stopObservingDailyReward reads it only when
     * initialized is true, which keeps it from touching the lateinit before it is set.
     */
    private lateinit var dailyRewardServiceObserver: Observer<DailyReward?>

    val detailBannerPlacementId: Single<String>
        get() = feedRemoteConfigService.dailyRewardDetailBannerPlacementId

    val interstitialBannerPlacementId: Single<String>
        get() = feedRemoteConfigService.dailyRewardInterstitialBannerPlacementId

    /**
     * Sets the flag before any gate, so a duplicate call returns at once. A non-null errorType
     * blocks setup only when no cache exists: with an error but cached data, init continues
     * normally.
     */
    fun init(errorType: AdError.AdErrorType?) {
        if (initialized) return
        initialized = true

        if (!feedViewModel.isPrivacyPolicyGranted()) {
            ctaButtonViewState.value =
                DailyRewardCtaButtonViewState.Error(AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED)
            // Resetting lets a later init call retry; refresh cannot, because it returns early
            // while initialized is false.
            initialized = false
            return
        }

        if (errorType != null && !dailyRewardService.hasDailyRewardCache()) {
            // error state이고 daily reward cache가 없는 경우, cta button은 error 상태
            ctaButtonViewState.value = DailyRewardCtaButtonViewState.Error(errorType)
            initialized = false
            return
        }

        dailyRewardServiceObserver = Observer { dailyReward ->
            dailyReward?.let {
                updateCtaButtonState(it)
            }
        }
        // observeForever has no lifecycle owner, so the observer stays until
        // stopObservingDailyReward removes it. The observer drives the CTA button, while
        // loadDailyReward's result below only decides whether to open the bottom sheet.
        dailyRewardService.getDailyReward().observeForever(dailyRewardServiceObserver)

        val disposable = dailyRewardService.loadDailyReward()
            .subscribe(
                { showBottomSheetIfNotAttended(it) },
                { handleCtaButtonLoadError(it) },
            )
        disposables.add(disposable)
    }

    /**
     * dispose, unlike clear, leaves the CompositeDisposable unable to keep new subscriptions, so
     * this is the final teardown.
     */
    fun onCleared() {
        interstitialAd = null
        stopObservingDailyReward(dispose = true)
    }

    fun refresh(errorType: AdError.AdErrorType?) {
        if (!initialized) return

        // For example, a button in Error after a failed attendance request triggers a refresh even
        // if the cache is still fresh; a Show button with an expired cache also triggers one.
        val shouldRefresh = (
            ctaButtonViewState.value is DailyRewardCtaButtonViewState.Error ||
                dailyRewardService.isCacheExpired()
            )

        if (shouldRefresh) {
            // clear keeps the container usable for the subscriptions the re-run init adds, and
            // removing the observer first prevents a second observer from being registered.
            stopObservingDailyReward(dispose = false)
            init(errorType)
        }
    }

    fun onDailyRewardDoNotShowTodayChecked() {
        if (!initialized) {
            BuzzLog.d(TAG, "$TAG is not initialized yet.")
            return
        }

        dailyRewardService.doNotShowTodayChecked(System.currentTimeMillis())
    }

    fun showDailyRewardBottomSheet(toastMessage: String? = null) {
        bottomSheetViewState.value = DailyRewardBottomSheetViewState.Show(toastMessage)

        // Reads the service's current value; a null reward counts as not attended, so no ad is
        // requested.
        val isAttended = dailyRewardService.getDailyReward().value?.entryPoint?.isAttended ?: false
        if (isAttended) {
            requestInterstitialAd()
        }
    }

    fun onDailyRewardBottomSheetClosed(isDetailPageClosed: Boolean) {
        bottomSheetViewState.value = DailyRewardBottomSheetViewState.Close

        // The interstitial opens only when the close came from the detail page and an ad has
        // already loaded; otherwise the state stays Close.
        if (isDetailPageClosed && interstitialAd != null) {
            // Daily reward detail page에서 dialog가 닫힌 경우, interstitial ad를 보여준다.
            interstitialState.value = DailyRewardInterstitialViewState.Show
        }
    }

    fun showPrivacyPolicyUi() {
        feedViewModel.showPrivacyPolicyUi()
    }

    fun showErrorToast(errorType: AdError.AdErrorType) {
        val errorString = DailyRewardToast.getErrorStringFromResource(errorType)
        toastViewState.value = DailyRewardToastViewState.Show(errorString)
    }

    fun requestDailyRewardAttendance() {
        if (!initialized) {
            BuzzLog.d(TAG, "$TAG is not initialized yet.")
            return
        }

        // On failure the CTA becomes Error, and that makes the next refresh re-run init.
        val disposable = dailyRewardService.requestAttendance()
            .subscribe(
                { showAttendanceResultBottomSheet(it) },
                { e ->
                    val adError = AdError(e)

                    BuzzLog.d(TAG, "Failed to requestDailyRewardAttendance: ", e)
                    ctaButtonViewState.value = DailyRewardCtaButtonViewState.Error(adError.adErrorType)
                    showErrorToast(adError.adErrorType)
                },
            )
        disposables.add(disposable)
    }

    fun onDailyRewardInterstitialClosed() {
        interstitialState.value = DailyRewardInterstitialViewState.Close
    }

    private fun stopObservingDailyReward(dispose: Boolean) {
        if (initialized) {
            // Checked so that removeObserver never runs before init has assigned the observer.
            dailyRewardService.getDailyReward().removeObserver(dailyRewardServiceObserver)

            if (dispose) {
                disposables.dispose()
            } else {
                disposables.clear()
            }
        }
        // Always false afterwards, so a following init registers again instead of returning early.
        initialized = false
    }

    private fun updateCtaButtonState(dailyReward: DailyReward) {
        ctaButtonViewState.value = DailyRewardCtaButtonViewState.Show(dailyReward)

        // Each attended emission starts a fresh unit-id fetch and ad load, and the loaded ad
        // replaces the shared interstitialAd.
        val isAttended = dailyReward.entryPoint.isAttended
        if (isAttended) {
            requestInterstitialAd()
        }
    }

    private fun handleCtaButtonLoadError(e: Throwable) {
        val adError = AdError(e)
        ctaButtonViewState.value = DailyRewardCtaButtonViewState.Error(adError.adErrorType)
    }

    /**
     * Opens the sheet on load only when the user has not attended yet and the service reports that
     * check-in is available.
     */
    private fun showBottomSheetIfNotAttended(dailyReward: DailyReward) {
        if (!dailyReward.entryPoint.isAttended &&
            dailyRewardService.isCheckInAvailable()
        ) {
            showDailyRewardBottomSheet()
        }
    }

    private fun fetchInterstitialUnitId() {
        val disposable = feedRemoteConfigService.dailyRewardInterstitialUnitId
            .subscribe(
                { loadInterstitialAd(it) },
                { logInterstitialUnitIdError(it) },
            )
        disposables.add(disposable)
    }

    private fun loadInterstitialAd(interstitialUnitId: String) {
        val listener = object : NativeAdLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(nativeAds: MutableCollection<NativeAd>) {
                // An empty result leaves any previously loaded ad in place.
                if (nativeAds.isNotEmpty()) {
                    interstitialAd = nativeAds.first()
                }
            }

            override fun onLoadError(error: AdError) {
                BuzzLog.d(TAG, "Failed to load interstitial ad: $error")
            }
        }

        val loader = NativeAdLoader(interstitialUnitId)
        // Requests a single ad, matching the listener that keeps only the first one.
        val loaderParams = NativeAdLoaderParams.Builder().count(1).build()
        loader.loadAds(
            listener,
            loaderParams,
        )
    }

    private fun logInterstitialUnitIdError(error: Throwable) {
        BuzzLog.d(TAG, "Failed to load interstitial unit id: $error")
    }

    private fun showAttendanceResultBottomSheet(dailyReward: DailyReward) {
        showDailyRewardBottomSheet(dailyReward.details.attendanceResultMessage)
    }

    /**
     * Every path that needs an ad goes through here, starting with a remote-config lookup of the
     * unit id.
     */
    private fun requestInterstitialAd() {
        fetchInterstitialUnitId()
    }
}
