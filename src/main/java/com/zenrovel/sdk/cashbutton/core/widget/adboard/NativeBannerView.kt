/*
 * Shows one reward-bearing native ad from BuzzAdNative inside this frame layout. requestAD waits
 * for BenefitBehavior.initialize, then checks several gates and an advertising-ID lookup before
 * loading. A loaded ad is kept only if it has a positive availableReward; bindNativeAd then styles
 * the icons, wires the "more" clicks and hands off to viewBind to fill the views and listen for ad
 * events. isLoaded and isLoading are the shared state that lets a request through or blocks it.
 * release, destroy, load errors and rewards clear isLoaded, so a later requestAD can fetch a new
 * ad.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.AdvertiseLoader
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.zenvitec.IBuzzNativeAdEvent
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.extension.setStrokePointIcon
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeGetTaskQueue
import com.zenrovel.sdk.cashbutton.core.platform.PlatformDeviceManager
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentBannerNativeAdBinding
import com.zenrovel.sdk.cashbutton.support.ContextExtension.showToast
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.nativead.BuzzAdNative
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdRequest
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

/**
 * Acts as an AdvertiseLoader, so its owner drives it through requestAD, release, onPause and
 * onResume, and it handles the clicks on its own "more" views.
 */
class NativeBannerView(context: Context, attrs: AttributeSet? = null) :
    BaseFrameLayout<AvtcbLyComponentBannerNativeAdBinding>(context, attrs), AdvertiseLoader, View.OnClickListener {

    companion object {
        const val NAME = "BuzzAD#NativeBannerView"
    }

    /**
     * Set only when a loaded ad has a positive availableReward; while true, requestAD returns
     * without loading.
     */
    var isLoaded: Boolean = false
    /**
     * Stays true from just before the ADID lookup until a load callback or the invalid-ADID branch
     * clears it, so overlapping requestAD calls are dropped.
     */
    var isLoading: Boolean = false
    private var impressionTaskQueue: EnvelopeGetTaskQueue? = null

    /**
     * MAIN skips the dashboard-banner preference in isVerified; DASH_BOARD needs that preference
     * to be true.
     */
    var loadType: LoadType = LoadType.DASH_BOARD

    /**
     * One request object, built once and reused for every loadAd call.
     */
    private var loader: NativeAdRequest = NativeAdRequest.Builder().build()

    /**
     * Receives load, error and reward callbacks; while it is null, those events are dropped.
     */
    internal var buzzNativeAdEvent: IBuzzNativeAdEvent? = null

    /**
     * Requires isLoaded to be true; requestAD sets it just before calling this method.
     */
    private fun bindNativeAd(nativeAd: NativeAd) {
        LogTracer.i { "$NAME -> bindNativeAd" }
        if (isLoaded.not()) {
            LogTracer.i { "$NAME -> bindNativeAd -> break { reason: 'not loaded' }" }
            return
        }
        binding?.also {
            it.ivRewardIcon.setFillPointIcon(
                R.color.avt_theme_FFFFFF,
                R.color.avt_theme_2196f3,
            )
            it.ivError.setStrokePointIcon(
                R.color.avt_theme_2196f3,
            )
            it.avtCpCbnlIvMore.setOnClickListener(this)
            it.avtCpCbnlTvMore.setOnClickListener(this)
        }
        // Wraps the outer listener so that an error or a reward also clears isLoaded before the
        // event is forwarded.
        viewBind(context, nativeAd, object : IBuzzNativeAdEvent {
            override fun onAdLoaded() {
                buzzNativeAdEvent?.onAdLoaded()
            }

            override fun onLoadError() {
                isLoaded = false
                buzzNativeAdEvent?.onLoadError()
            }

            override fun onRewarded() {
                isLoaded = false
                buzzNativeAdEvent?.onRewarded()
            }
        })
    }

    /**
     * MAIN returns ageVerified. DASH_BOARD returns ageVerified only when the dashboard-banner
     * preference is true, and false otherwise.
     */
    private fun isVerified(): Boolean {
        if (loadType == LoadType.MAIN || PrefRepository.Account.isConditionToSeeTheDashBoardBanner) {
            return PrefRepository.Account.ageVerified
        }
        return false
    }

    @SuppressLint("RestrictedApi")
    private fun viewBind(
        context: Context,
        nativeAd: NativeAd,
        buzzNativeAdEvent: IBuzzNativeAdEvent?,
    ) {
        // Any exception while binding is reported through the wrapper's onLoadError, which also
        // clears isLoaded.
        try {
            val buttonText = nativeAd.ad.callToAction
            // A null or empty call-to-action falls back to a fixed label, and the next steps use
            // that label for the title text.
            val buttonType = if (buttonText.isNullOrEmpty()) "보기" else buttonText
            val rewardIn = nativeAd.ad.reward
            val isParticipated = nativeAd.isParticipated
            // Example: reward 10 and not participated shows the reward views; reward 0, or any
            // reward already participated, hides them.
            val rewardVisible = rewardIn > 0 && !isParticipated
            binding?.avtCpCbnlTvRewardTypeTitle?.text = if (buttonType == "더보기") "자세히보기" else buttonType
            binding?.avtCpCbnlTvReward?.toVisible(rewardVisible)
            binding?.avtCpCbnlLyReward?.toVisible(rewardVisible)
            binding?.avtCpCbnlLineReward?.toVisible(rewardVisible)
            // The text is set even when the reward views are hidden.
            binding?.avtCpCbnlTvReward?.text = BenefitBehavior.getRewardExchangeCashToString(rewardIn)
            binding?.avtCpCbnlMedia?.setAutoPlayEnabled(false)
            // If the binding, the native container or the media view is null, this returns from
            // viewBind without binding and without any error callback.
            val viewBinder = NativeAdViewBinder.Builder(binding?.avtCpCbnaLyNative ?: return, binding?.avtCpCbnlMedia ?: return)
                .titleTextView(binding?.avtCpCbnlTvTitle)
                .descriptionTextView(binding?.avtCpCbnlTvDescription)
                .iconImageView(binding?.avtCpCbnlIvIcon)
                .ctaView(binding?.avtCpCbnlCta).build()
            viewBinder.bind(nativeAd)
            nativeAd.addNativeAdEventListener(object : NativeAdEventListener {
                // Belongs to this listener instance only: it is false while the toast is showing
                // and reset by the toast's callback, so repeated participation events show one
                // toast at a time.
                private var isParticipatedToastView: Boolean = true
                override fun onRewardRequested(nativeAd: NativeAd) {
                }

                override fun onImpressed(nativeAd: NativeAd) {
                }

                override fun onParticipated(nativeAd: NativeAd) {
                    LogTracer.i { "$NAME -> viewBind -> addNativeAdEventListener::onParticipated { isParticipatedToastView: $isParticipatedToastView }" }
                    if (isParticipatedToastView) {
                        isParticipatedToastView = false
                        context.showToast(R.string.zenrovel_string_reward_feed_request_complete_message, 0) {
                            isParticipatedToastView = true
                        }
                    }
                }

                // Forwards through the wrapper, which clears isLoaded, then hides the reward
                // layout.
                override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
                    buzzNativeAdEvent?.onRewarded()
                    binding?.avtCpCbnlLyReward?.toVisible(false)
                }

                override fun onClicked(nativeAd: NativeAd) {
                }
            })
        } catch (e: Exception) {
            buzzNativeAdEvent?.onLoadError()
            e.printStackTrace()
        }
    }

    /**
     * All steps run inside runCatching, so an exception is swallowed and any later steps are
     * skipped. The views are recycled before onClearView runs.
     */
    fun destroy() {
        runCatching {
            impressionTaskQueue?.dispose()
            impressionTaskQueue = null
            isLoaded = false
            AppConstants.Recycle.recursiveRecycle(binding?.root)
            onClearView()
        }
    }

    // advertise loader
    override val TAG: String
        get() = super.TAG

    override fun requestAD() {
        LogTracer.i {
            """
            $NAME -> requestAD {
            |   loadType: $loadType,
            |   nativeUnitId: ${AppConstants.Setting.Advertise.network.zenvitec.nativeUnitID},
            |   useGroupName: ${PrefRepository.Account.userGroupName},
            |   isLoaded: $isLoaded
            }
            """.trimIndent()
        }
        // Every gate below runs inside the initialize callback, so the flags are read when that
        // callback fires, not when requestAD is called.
        BenefitBehavior.initialize(context) {
            if (BenefitBehavior.useBenefit.not()) {
                LogTracer.i { "$NAME -> requestAD -> break { reason: 'useBenefit is false' }" }
                return@initialize
            }
            if (isLoaded) {
                LogTracer.i { "$NAME -> requestAD -> break { reason: 'is loaded' }" }
                return@initialize
            }
            if (isLoading) {
                LogTracer.i { "$NAME -> requestAD -> break { reason: 'is loading }" }
                return@initialize
            }
            // Unlike the earlier gates, failing verification notifies the listener through
            // onLoadError.
            if (isVerified().not()) {
                LogTracer.i { "$NAME -> requestAD -> break { reason: 'is not verified !' }" }
                buzzNativeAdEvent?.onLoadError()
                return@initialize
            }
            isLoading = true
            // isLoading is set before the ADID lookup. The load callbacks reset it, and so does
            // the early return when the ADID is invalid or ad tracking is limited.
            PlatformDeviceManager.retrieveDeviceADID(context as Activity) { advertisingInfo ->
                if (advertisingInfo.isValid == false || advertisingInfo.isLimitAdTrackingEnabled) {
                    // The banner is hidden here without any listener callback, so the owner is not
                    // told that the load was skipped.
                    binding?.root?.toVisible(false)
                    isLoading = false
                    return@retrieveDeviceADID
                }
                // 네이티브 광고 init & load
                binding?.root?.toVisible(true)
                // Builds a new BuzzAdNative for each request with the configured native unit ID
                // and the shared request object.
                BuzzAdNative(AppConstants.Setting.Advertise.network.zenvitec.nativeUnitID).loadAd(loader, object : BuzzAdNative.AdLoadListener {
                    override fun onAdLoaded(nativeAd: NativeAd) {
                        LogTracer.i { "$NAME -> benefit -> load -> onAdLoaded" }
                        isLoading = false
                        // An ad with availableReward 0 counts as a failure: isLoaded stays false
                        // and onLoadError is sent.
                        if (nativeAd.availableReward > 0) {
                            isLoaded = true
                            buzzNativeAdEvent?.onAdLoaded()
                            bindNativeAd(nativeAd)
                        } else {
                            isLoaded = false
                            buzzNativeAdEvent?.onLoadError()
                        }
                    }

                    // Clears both flags so the next requestAD can try again.
                    override fun onLoadFailed(adError: AdError) {
                        LogTracer.i { "$NAME -> benefit -> load -> onLoadError { message: ${adError.message} }" }
                        isLoaded = false
                        isLoading = false
                        buzzNativeAdEvent?.onLoadError()
                    }
                })
            }
        }
    }

    /**
     * Clears only isLoaded; isLoading, the bound views and the listener stay as they are.
     */
    override fun release() {
        LogTracer.i { "$NAME -> release" }
        isLoaded = false
    }

    /**
     * Only logs; no ad state changes on pause.
     */
    override fun onPause() {
        LogTracer.i { "$NAME -> onPause" }
    }

    /**
     * Only logs; resuming does not reload the ad.
     */
    override fun onResume() {
        LogTracer.i { "$NAME -> onResume" }
    }

    enum class LoadType {
        DASH_BOARD, MAIN
    }

    /**
     * Set this before requestAD, because events raised while no listener is set are lost.
     */
    fun setEventListener(event: IBuzzNativeAdEvent) {
        LogTracer.i { "$NAME -> setEventListener" }
        buzzNativeAdEvent = event
    }

    /**
     * Both "more" views open the dashboard main screen on the FEED tab. The cast requires this
     * view to have an Activity context.
     */
    override fun onClick(view: View?) {
        if (view?.id == binding?.avtCpCbnlIvMore?.id || view?.id == binding?.avtCpCbnlTvMore?.id) {
            AvtDashBoardMainActivity.start(
                context as Activity,
                MainParcel(BottomTabMenuType.FEED),
                false,
            )
        }
    }
}
