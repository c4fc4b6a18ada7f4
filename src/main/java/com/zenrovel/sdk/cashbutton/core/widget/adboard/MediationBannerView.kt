/*
 * A banner component that stacks a reward CPC banner, a guide message and a native ad, loads them
 * and slides them vertically into view. requestAD sets isShow and starts the sequence: the reward
 * banner is sized, the CPC banner is requested only when the native banner is not loaded, and the
 * native request follows. Listener callbacks then grow or collapse each part through
 * animateHeight, which does nothing while isShow is false. updateOffset stores the latest slide
 * offset so refreshOffset can reapply it after sizes change, and release clears isShow so later
 * callbacks stop resizing until requestAD runs again.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.AdvertiseLoader
import com.zenrovel.sdk.cashbutton.core.zenvitec.IBuzzNativeAdEvent
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentBannerMidiationBinding
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.animationHeight
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.velviria.man.view.AdManView

/**
 * 3증 배너 컴포넌트 입니다.
 */
class MediationBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseFrameLayout<AvtcbLyComponentBannerMidiationBinding>(context, attrs),
    AdvertiseLoader {

    companion object {
        internal const val NAME = "MediationBannerView"
    }

    /**
     * AdManView is initialised with a main-thread handler, and both wrapper layouts start hidden
     * until changeViewOffset positions and shows them.
     */
    init {
        // AdManView 초기화
        AdManView.init(context, Handler(Looper.getMainLooper()))
        binding?.avtCpCbmlLyCpcBanner?.toVisible(false)
        binding?.avtCpCbrlLyNativeBanner?.toVisible(false)
    }

    /**
     * Gates every load and height animation; set only in requestAD and cleared only at the end of
     * release.
     */
    private var isShow: Boolean = false
    /**
     * Last offset accepted by updateOffset; before the first update, -1 is shifted to 0, which
     * puts the views' tops at the bottom edge.
     */
    private var innerOffset: Float = -1.0f

    private fun animateHeight(target: View, targetHeight: Int, duration: Long = 200) {
        LogTracer.i { "$NAME -> animateHeight -> $isShow " }
        if (!isShow) {
            return
        }
        // Zero collapses fully; any other target gets the vertical margin added, e.g. a target of
        // 100 px with an 8 px margin animates to 108 px.
        val finalHeight: Int = if (targetHeight == 0) 0 else {
            targetHeight + context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_midiation_vertical_margin)
        }
        // The animation always runs on the main thread: through runOnUiThread for an Activity,
        // otherwise posted to a main-looper handler.
        when (context) {
            is Activity -> {
                (context as Activity).runOnUiThread { target.animationHeight(finalHeight, duration) }
            }
            else -> {
                Handler(Looper.getMainLooper()).post { target.animationHeight(finalHeight, duration) }
            }
        }
    }

    private fun changeViewOffset(view: View, offset: Float) {
        // y is the container height minus the view's measured height times offset, e.g. height
        // 600, measured 200 and offset 0.5 give y = 500; offset 1 aligns the view's bottom with
        // the container's bottom.
        view.y = this.height.toFloat() - (view.measuredHeight * offset)
        view.toVisible(true)
    }

    /**
     * A successful load shows the native ad, an error collapses it, and a reward starts a fresh
     * native load, which first releases the current ad.
     */
    private val nativeBannerEventListener = object : IBuzzNativeAdEvent {
        override fun onAdLoaded() {
            showNativeAD()
        }

        override fun onLoadError() {
            dismissNativeAD()
        }

        override fun onRewarded() {
            loadNativeAd()
        }
    }

    private val rewardCpcEventListener = object : RewardCpcBannerView.CpcListener {
        override fun onAttach(width: Int, height: Int) {
            // Reported heights up to 50 use the reward banner dimension as is, taller ones add 180
            // px; the native container grows by the same amount plus the margin and the native
            // banner height, e.g. a 150 px reward height and a reported height of 60 give a banner
            // of 330 px.
            val bannerHeight = when (height <= 50) {
                true -> context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_reward_banner_height)
                false -> context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_reward_banner_height) + 180
            }
            val containerHeight = when (height <= 50) {
                true -> context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_reward_banner_height) + context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_midiation_vertical_margin) + context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_native_banner_height)
                false -> context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_reward_banner_height) + 180 + context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_midiation_vertical_margin) + context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_native_banner_height)
            }
            binding?.let {
                animateHeight(it.avtCpCbmlReardCpcBanner, bannerHeight)
                animateHeight(it.avtCpCbmlNativeBanner, containerHeight)
            }
            // Reapplies the stored slide offset so the views are repositioned against the new
            // sizes.
            refreshOffset()
        }

        override fun onLoaded(adView: ViewGroup) {
            LogTracer.i { "$NAME -> RewardCpcBannerView.CpcListener -> onLoaded()" }
            showGuideMessage()
        }

        // Even when the CPC banner fails, offsets are reapplied and the guide message is still
        // shown.
        override fun onLoadedError() {
            LogTracer.i { "$NAME -> RewardCpcBannerView.CpcListener -> onLoadedError()" }
            refreshOffset()
            showGuideMessage()
        }

        override fun onRewarded() {
            LogTracer.i { "$NAME -> RewardCpcBannerView.CpcListener -> onRewarded()" }
        }

        override fun onRefreshOffset() {
            LogTracer.i { "$NAME -> RewardCpcBannerView.CpcListener -> onRefreshOffset()" }
            refreshOffset()
        }

        override fun onResume() {
        }
    }

    /**
     * Invalidates, then reapplies innerOffset through updateOffset, so it has no effect while
     * inspecting or before login is verified.
     */
    internal fun refreshOffset() {
        invalidate()
        updateOffset(innerOffset)
    }

    internal fun showGuideMessage() {
        if (!isShow) {
            LogTracer.i { "$NAME -> showGuideMessage -> MediationBannerView isNotShow" }
            return
        }
        // Text and colours come from AppDataStore.DashBoard; Color.parseColor throws
        // IllegalArgumentException for a colour string it cannot parse.
        val dashBoard = AppDataStore.DashBoard
        when (dashBoard.useGuideMessage) {
            true -> {
                binding?.avtCpCbrlTvGuideMessage?.toVisible(true)
                binding?.avtCpCbrlTvGuideMessage?.text = dashBoard.guideMessage
                binding?.avtCpCbrlLyGuideMesage?.setCardBackgroundColor(Color.parseColor(dashBoard.guideMessageBgColor))
                binding?.avtCpCbrlTvGuideMessage?.setTextColor(Color.parseColor(dashBoard.guideMessageTextColor))

                // Height is the reward banner plus the guide message dimension; animateHeight then
                // adds the vertical margin.
                val containerHeight = context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_reward_banner_height) + context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_midiation_guide_message_height)

                // The selected state is set 800 ms later and only if the text is not empty;
                // onPause clears it and onResume sets it again.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding?.avtCpCbrlTvGuideMessage?.let { messageView ->
                        if (!messageView.text.isNullOrEmpty() && messageView.text.isNotEmpty()) {
                            binding?.avtCpCbrlTvGuideMessage?.isSelected = true
                        }
                    }
                }, 800)

                binding?.avtCpCbrlTvGuideMessage?.let { animateHeight(it, containerHeight) }
            }
            false -> {
                binding?.avtCpCbrlTvGuideMessage?.toVisible(false)
            }
        }
    }


    /**
     * The text is cleared and deselected before collapsing to 0; the collapse runs only while
     * isShow is still true.
     */
    private fun dismissGuideMessage() {
        LogTracer.i { "$NAME -> dismissGuideMessage" }
        binding?.avtCpCbrlTvGuideMessage?.toVisible(false)
        binding?.avtCpCbrlTvGuideMessage?.text = ""
        binding?.avtCpCbrlTvGuideMessage?.isSelected = false
        binding?.avtCpCbrlTvGuideMessage?.let { animateHeight(it, 0) }
    }

    /**
     * When the view is hidden, the native ad is collapsed instead of a CPC request being made; the
     * listener is attached before requestAD so the callbacks reach this view.
     */
    private fun loadRewardCPC() {
        binding?.avtCpCbmlMidiationBannerProgressbar?.toVisible(true)
        if (!isShow) {
            dismissNativeAD()
            LogTracer.i { "$NAME -> loadRewardCPC -> MediationBannerView isNotShow" }
            return
        }
        binding?.avtCpCbmlReardCpcBanner?.callback = rewardCpcEventListener
        binding?.avtCpCbmlReardCpcBanner?.requestAD()
    }

    private fun showRewardCPC() {
        if (!isShow) {
            LogTracer.i { "$NAME -> showRewardCPC -> MediationBannerView isNotShow" }
            return
        }
        binding?.avtCpCbmlReardCpcBanner?.let { animateHeight(it, context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_reward_banner_height)) }
        refreshOffset()
    }

    /**
     * Always releases the current native ad first; a new request is made only when a native unit
     * ID is configured, otherwise the native area stays collapsed.
     */
    private fun loadNativeAd() {
        dismissNativeAD()
        if (!isShow) {
            LogTracer.i { "$NAME -> loadNativeAD -> MediationBannerView isNotShow" }
            return
        }
        when (AppConstants.Setting.Advertise.network.zenvitec.nativeUnitID.isNotEmpty()) {
            true -> {
                binding?.avtCpCbmlNativeBanner?.setEventListener(nativeBannerEventListener)
                binding?.avtCpCbmlNativeBanner?.requestAD()
            }

            false -> {}
        }
    }

    private fun showNativeAD() {
        if (!isShow) {
            LogTracer.i { "$NAME -> showNativeAD -> MediationBannerView isNotShow" }
            dismissNativeAD()
            return
        }
        binding?.avtCpCbmlNativeBanner?.toVisible(true)
        binding?.avtCpCbmlMidiationBannerProgressbar?.toVisible(false)
        // Height stacks reward banner, margin and native banner, and animateHeight adds the margin
        // once more on top.
        val containerHeight = context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_reward_banner_height) + context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_midiation_vertical_margin) + context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_native_banner_height)
        binding?.avtCpCbmlNativeBanner?.let { animateHeight(it, containerHeight) }
    }

    /**
     * Hides the progress bar and native view, releases the native ad and collapses its height.
     */
    private fun dismissNativeAD() {
        binding?.avtCpCbmlMidiationBannerProgressbar?.toVisible(false)
        binding?.avtCpCbmlNativeBanner?.toVisible(false)
        binding?.avtCpCbmlNativeBanner?.release()
        binding?.avtCpCbmlNativeBanner?.let { animateHeight(it, 0) }
    }

    override fun onPause() {
        LogTracer.i { "$NAME -> onPause()" }
        binding?.avtCpCbmlReardCpcBanner?.onPause()
        binding?.avtCpCbmlNativeBanner?.onPause()
        binding?.avtCpCbrlTvGuideMessage?.isSelected = false
    }

    /**
     * Banners are resumed only while shown; refreshOffset is posted so it runs after pending
     * layout, and any exception is logged and swallowed.
     */
    override fun onResume() {
        LogTracer.i { "$NAME -> onResume($isShow)" }
        try {
            if (isShow) {
                binding?.avtCpCbmlReardCpcBanner?.onResume()
                binding?.avtCpCbmlNativeBanner?.onResume()
                binding?.avtCpCbrlTvGuideMessage?.isSelected = true
            }
            post {
                refreshOffset()
            }
        } catch (e: Exception) {
            LogTracer.e { "$NAME -> onResume -> exception { ${e.message}" }
        }
    }

    /**
     * Collapses the native ad and guide message before isShow is cleared, so their animations
     * still run; isShow is set false last.
     */
    override fun release() {
        LogTracer.i { "$NAME -> release()" }
        binding?.avtCpCbmlReardCpcBanner?.release()
        refreshOffset()
        dismissNativeAD()
        dismissGuideMessage()
        binding?.avtCpCbmlReardCpcBanner?.let { animateHeight(it, context.resources.getDimensionPixelSize(R.dimen.avt_cp_dimen_reward_banner_height)) }
        isShow = false
    }

    /**
     * While inspecting, nothing is shown or loaded and isShow stays unchanged.
     */
    override fun requestAD() {
        when (CashButtonSetting.inspecting) {
            true -> {
                LogTracer.i { "$NAME -> requestAD() CashButtonConfig.inspecting : ${CashButtonSetting.inspecting}" }
                return
            }
            false -> {
                isShow = true
                showRewardCPC()
                binding?.avtCpCbmlMidiationBannerProgressbar?.toVisible(true)
                // If the binding is missing, isLoaded is null, null == false is false, and the CPC
                // request is skipped.
                if (binding?.avtCpCbmlNativeBanner?.isLoaded == false) {
                    loadRewardCPC()
                }
                loadNativeAd()
            }
        }
    }

    /**
     * Applies only when not inspecting and login is verified; the offset is shifted by 1, so a
     * slideOffset of -1 maps to 0 (hidden below) and 0 maps to 1 (fully raised).
     */
    fun updateOffset(slideOffset: Float) {
        if (!CashButtonSetting.inspecting && CashButtonSetting.loginVerified) {
            innerOffset = slideOffset
            val offset: Float = slideOffset + 1f
            binding?.run {
                changeViewOffset(avtCpCbmlLyCpcBanner, offset)
                changeViewOffset(avtCpCbrlLyGuideMesage, offset)
                changeViewOffset(avtCpCbrlLyNativeBanner, offset)
            }
        }
    }

}
