/*
 * Shows a popup banner ad inside a frame layout and decides when it may appear. The host calls
 * requestPopupAds, which asks PopupADCoordinator for an ad when none is ready. The coordinator
 * answers through onSuccess or onFailure. A persisted view counter is compared with an interval
 * taken from cash-based policies plus a random offset of -1, 0 or 1. The flags allowRequest,
 * allowShow and isCloseDelayCompleted carry state between calls, and the host must forward
 * onPause, onResume and release to the coordinator.
 */
package com.zenrovel.sdk.cashbutton.core.widget.popup

import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.toPX
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.IPopupADCoordinatorCallback
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.PopupADCoordinator
import com.zenrovel.sdk.cashbutton.core.platform.EventLogger
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentPopupAdViewBinding
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.ViewExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import kotlin.random.Random

class PopupADView : BaseFrameLayout<AvtcbLyComponentPopupAdViewBinding>, IPopupADCoordinatorCallback {
    companion object {
        const val NAME = "PopupADView"
    }

    /**
     * Passes this view as the callback, so the coordinator's results arrive in onSuccess and
     * onFailure.
     */
    private val popupAd = PopupADCoordinator(context, PopupADCoordinator.PlacementType.CASHBUTTON, this)
    /**
     * Blocks duplicate requests. It is cleared when a request is sent and set again on failure or
     * after an ad is shown.
     */
    private var allowRequest = true
    private var allowExcludeNetwork = false
    /**
     * True once an ad view is attached and ready to display. It is cleared by hide and by
     * onFailure.
     */
    internal var allowShow = false
    /**
     * The close button ignores clicks until this is true.
     */
    internal var isCloseDelayCompleted = false

    private val intervalRange = intArrayOf(-1, 0, 1)
    internal var showPopupIntervalRang = 0
    internal var showPopupInterval = AppConstants.Setting.App.popAD.interval
    /**
     * A dp offset later converted by toPX. With position 2 this is 205 + 116 = 321.
     */
    private val showPopupPosition = 205.0f + (58.0f * AppConstants.Setting.App.popAD.position)
    private val showPopupPositionExcludeNetwork = 205.0f + (58.0f * AppConstants.Setting.AppInfo.positionExcludeADNetwork)
    private val bannerCenter = AppConstants.Setting.App.popAD.bannerCenter

    private val closeButtonSize = AppConstants.Setting.App.popAD.closeButtonSize

    /**
     * Sets up the banner container gravity, starts the view hidden, sizes the close button and
     * picks the first random interval offset.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        this.binding?.avtCpCpavlLyPopupBannerContainer?.apply {
            val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            if (this@PopupADView.bannerCenter) {
                params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            } else {
                params.leftMargin = 0
                params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.avtcb_dimen_popup_ad_view_margin)
                params.gravity = Gravity.END or Gravity.BOTTOM
            }
            this.layoutParams = params
        }
        this.visibility = View.GONE

        // With closeButtonSize 2 this is 32 before pixel conversion.
        val ivCloseSize = (closeButtonSize * 16).toPX.toInt()
        this.binding?.avtCpCpavlIvPopupBannerClose?.apply {
            this.layoutParams = this.layoutParams.apply {
                this?.width = ivCloseSize
                this?.height = ivCloseSize
            }
            this.setOnClickListener {
                LogTracer.i { "PopupADView -> close : $isCloseDelayCompleted" }
                if (isCloseDelayCompleted) {
                    hide()
                }
            }
        }
        makeIntervalRange()
    }

    /**
     * The first policy whose max is at least the accumulated cash wins, so policy order matters.
     * If no policy matches, the preset interval is used. For example, interval 5 with offset -1
     * gives 4.
     */
    private fun makeIntervalCount() {
        var resultInterval = AppConstants.Setting.App.popAD.interval
        for (policy in AppConstants.Setting.App.popAD.intervalPolicy) {
            if (AppDataStore.Coin.accumulatedCash <= policy.max) {
                resultInterval = policy.interval
                break
            }
        }
        showPopupInterval = resultInterval + showPopupIntervalRang
        LogTracer.i { "PopupADView -> makeIntervalCount { count: $resultInterval,  resultInterval:$showPopupInterval, interval(preset):${AppConstants.Setting.App.popAD.interval}, range:$showPopupIntervalRang }" }
    }

    /**
     * Picks -1, 0 or 1 with equal chance; the result is added to the interval by
     * makeIntervalCount.
     */
    private fun makeIntervalRange() {
        showPopupIntervalRang = intervalRange[Random.nextInt(intervalRange.size)]
    }

    private fun popupAdsRequest() {
        if (allowRequest) {
            EventLogger.sendEvent("cb_pop_ad_request")
            allowRequest = false
            popupAd.requestAD()
        }
    }

    /**
     * Sets the spacer height that places the banner. The close-position view is visible only for
     * excluded-network ads.
     */
    private fun popupBannerPosition() {
        this.binding?.avtCpCpavlIvPopupBannerClosePosition?.apply {
            this.toVisible(allowExcludeNetwork)
        }
        this.binding?.avtCpCpavlLyPopupBannerPosition?.apply {
            this.layoutParams = this.layoutParams.apply {
                if (allowExcludeNetwork) {
                    this.height = (this@PopupADView.showPopupPositionExcludeNetwork).toPX.toInt()
                } else {
                    this.height = (this@PopupADView.showPopupPosition).toPX.toInt()
                }
            }
        }
    }

    /**
     * Clears the ad content but leaves allowRequest and the view counter unchanged.
     */
    fun hide() {
        this.toVisible(false)
        this.binding?.avtCpCpavlLyPopupBannerContent?.removeAllViews()
        this.binding?.avtCpCpavlLyPopupBannerContent?.setBackgroundResource(0)
        allowShow = false
        isCloseDelayCompleted = false
    }

    /**
     * Re-enables requests, so the next requestPopupAds call asks again.
     */
    override fun onFailure(isBlocked: Boolean) {
        LogTracer.i { "PopupADView -> PopupAdsCoordinator -> onFailure { isBlocked: isBlocked }" }
        EventLogger.sendEvent("cb_pop_ad_failed")
        allowShow = false
        allowRequest = true
    }

    fun onPause() {
        popupAd.onPause()
    }

    fun onResume() {
        popupAd.onResume()
    }

    /**
     * Posting moves the view changes onto the view's message queue. Existing children are removed
     * first, so only one ad view is held at a time.
     */
    override fun onSuccess(adView: View, isExcludeNetwork: Boolean) {
        LogTracer.i { "PopupADView -> PopupAdsCoordinator -> oSuccess" }
        post {
            EventLogger.sendEvent("cb_pop_ad_success")
            allowShow = true
            allowExcludeNetwork = isExcludeNetwork

            invalidate()
            popupBannerPosition()
            this.binding?.avtCpCpavlLyPopupBannerContent?.removeAllViews()
            this.binding?.avtCpCpavlLyPopupBannerContent?.addView(adView)
        }
    }

    fun release() {
        popupAd.release()
    }

    /**
     * Recomputes the interval on every call. A new ad is requested only if none is ready.
     */
    fun requestPopupAds(cash: Int) {
        makeIntervalCount()

        val showAdsCount = PrefRepository.CashButtonAdvertise.popupAdsViewCount
        LogTracer.i { "PopupADView ->${cash >= showAdsCount} ${cash >= showAdsCount && !allowShow}" }
        if (!allowShow) {
            LogTracer.i { "PopupADView -> (cash >= showAdsCount && !allowShow)" }
            popupAdsRequest()
        }

        LogTracer.i { "PopupADView -> requestPopupAds { $showAdsCount >= $showPopupInterval, cash:$cash, isCloseDelayCompleted: $isCloseDelayCompleted" + "  allowRequest : $allowRequest" + "  accumulatedCash : ${AppDataStore.Coin.accumulatedCash} " + "allowShow : $allowShow }" }
        // With an interval of 4, counts 0, 1 and 2 just increment. At count 3 the ad is shown if
        // it is ready; if not, the counter stays at 3 and the next call retries.
        if (showAdsCount >= showPopupInterval - 1) {
            if (allowShow) {
                // A new offset is drawn only when an ad is shown, so the interval varies between
                // displays.
                makeIntervalRange()
                show()
                PrefRepository.CashButtonAdvertise.popupAdsViewCount = 0
                allowRequest = true
                // After closeDelay milliseconds, closing is enabled and the default background
                // appears behind the ad.
                this.binding?.avtCpCpavlLyPopupBannerContent?.postDelayed({
                    isCloseDelayCompleted = true
                    this@PopupADView.binding?.avtCpCpavlLyPopupBannerContent?.setBackgroundResource(R.drawable.avtcb_ir_popup_ad_default)
                }, AppConstants.Setting.App.popAD.closeDelay.toLong())
            }
        } else {
            PrefRepository.CashButtonAdvertise.popupAdsViewCount = showAdsCount + 1
        }
    }

    /**
     * When usePrivateDns is set, the banner is positioned, closing is enabled at once and an error
     * background is applied. In every case the event is logged and the view is made visible.
     */
    fun show() {
        if (AppConstants.Setting.Advertise.usePrivateDns) {
            popupBannerPosition()
            isCloseDelayCompleted = true
            this.binding?.avtCpCpavlLyPopupBannerContent?.setBackgroundResource(R.drawable.avtcb_ir_popup_ad_unknown_server_error)
        }
        EventLogger.sendEvent("cb_pop_ad_show")
        this.toVisible(true)
    }
}
