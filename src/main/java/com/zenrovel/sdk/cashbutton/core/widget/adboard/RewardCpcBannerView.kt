/*
 * Shows a rewarded cost-per-click banner by trying ad sources one after another until one fills.
 * requestAD tears down any earlier sources and builds a queue of BannerView objects from the
 * weighted CPC settings list. It then polls the head of the queue and asks that source for an ad.
 * Every source reports back through the single shared rewardCpcListener. onSuccess attaches the
 * source's view into the banner frame and notifies the host CpcListener, while requestNextCpc
 * moves on to the next queued source. An empty queue ends in onFailedCpcBanner, and changes to
 * isLoadedRewardCPC make the host recompute its offsets.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.AdvertiseLoader
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.BannerView
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.CpcApiDoYouAdView
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.CpcApiQuantumbitView
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.CpcExternalApiView
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.CpcHouseView
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.common.RewardCpcListener
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.sdk.CpcAceEnterView
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentBannerRewardCpcBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setGone
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.velviria.man.view.AdManView
import java.util.LinkedList
import java.util.Queue

internal class RewardCpcBannerView constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseFrameLayout<AvtcbLyComponentBannerRewardCpcBinding>(context, attrs),
    AdvertiseLoader {
    /**
     * Host-side callbacks: onAttach receives the size a source last reported through setSize, and
     * onLoaded receives the banner frame that holds the attached ad.
     */
    internal interface CpcListener {
        fun onAttach(width: Int, height: Int)
        fun onResume()
        fun onLoadedError()
        fun onLoaded(adView: ViewGroup)
        fun onRefreshOffset()
        fun onRewarded()
    }

    companion object {
        internal const val NAME = "RewardCpcBannerView"
    }

    var callback: CpcListener? = null
    private var bannerView: BannerView? = null
    /**
     * Sources still waiting their turn, in settings order; requestAD replaces the whole queue
     * rather than adding to it.
     */
    private var rewardCpcQueue: Queue<BannerView> = LinkedList()
    /**
     * Whether a banner is currently attached; only a change of this value fires onRefreshOffset.
     */
    private var isLoadedRewardCPC: Boolean = false
    /**
     * Toggled on every onResume so that only every second resume triggers a new request.
     */
    private var isResume = false
    /**
     * Read once when the view is built, so a later change to the stored flag is not seen by this
     * instance.
     */
    private val isVerified = PrefRepository.Account.ageVerified

    /**
     * The house banner layout loads regardless of verification, but AdManView is set up only for
     * verified accounts on allowed API levels.
     */
    init {
        this.binding?.avtCpCbrlHouseBanner?.load(isCpcBanner = true)
        if (isVerified && AppConstants.Device.allowAdsApiLevel) {
            AdManView.init(context, Handler(Looper.getMainLooper()))
        }
    }

    /**
     * A single object is passed to every source, so isShow, width and height carry over from one
     * source to the next unless a source calls the setters again.
     */
    private val rewardCpcListener = object : RewardCpcListener {
        private var isShow: Boolean = false
        private var width: Int = 0
        private var height: Int = 0

        // The frame is cleared before the view is added so that only one ad is shown. Marking the
        // banner loaded comes after onAttach, and onLoaded is called last, once the view is in the
        // frame.
        override fun onSuccess(bannerView: BannerView) {
            LogTracer.i { "$NAME -> rewardCpcListener -> onSuccess : ${bannerView.javaClass.simpleName}" }
            showBannerPointText(isShow())
            removeBannerLayout()
            this@RewardCpcBannerView.binding?.avtCpCbrlFrameRewardBanner?.addView(bannerView)
            this@RewardCpcBannerView.callback?.onAttach(width = width, height = height)
            setLoadedRewardCPC(isLoaded = true)
            setCpcBannerView()
        }

        // Releases the source that just gave up before polling the next one; a null poll means the
        // queue is exhausted, so the whole banner fails.
        override fun requestNextCpc() {
            LogTracer.i { "$NAME -> rewardCpcListener -> requestNextCpc" }
            removeBannerLayout()
            bannerView?.release()
            bannerView = rewardCpcQueue.poll()
            if (bannerView != null) {
                bannerView?.requestAD()
            } else {
                onFailedCpcBanner()
            }
        }

        override fun setSize(width: Int, height: Int) {
            this.width = width
            this.height = height
        }

        override fun isShow(): Boolean {
            return isShow
        }

        override fun setShow(isShow: Boolean) {
            this.isShow = isShow
        }

        // The reward number fills the string resource's format argument, and the result then goes
        // through inAppPointName.
        override fun setRewardText(reward: Int) {
            val rewardCPCBannerPoint = this@RewardCpcBannerView.binding?.avtCpCbrlRewardCpcBannerPoint
            rewardCPCBannerPoint?.text = String.format(
                context.getString(R.string.zenrovel_string_cpc_reward_message), reward
            ).inAppPointName
        }

        override fun showBannerPointText(isCashAble: Boolean) {
            LogTracer.i { "$NAME -> rewardCpcListener -> showBannerPointText : $isCashAble" }
            if (isCashAble) {
                this@RewardCpcBannerView.binding?.avtCpCbrlRewardCpcBannerPoint?.setVisible()
            } else {
                this@RewardCpcBannerView.binding?.avtCpCbrlRewardCpcBannerPoint?.setGone()
            }
        }
    }

    /**
     * Hides the reward text, marks the banner unloaded, empties the frame and the queue, and then
     * reports the failure to the host.
     */
    private fun onFailedCpcBanner() {
        LogTracer.i { "$NAME -> onFailedCpcBanner()" }
        rewardCpcListener.setShow(false)
        binding?.avtCpCbrlRewardCpcBannerPoint?.setGone()
        setLoadedRewardCPC(isLoaded = false)
        removeBannerLayout()
        rewardCpcQueue.clear()
        this@RewardCpcBannerView.callback?.onLoadedError()
    }

    /**
     * removeAllViewsInLayout does not request a relayout itself, and the childCount check skips
     * the call when the frame is already empty.
     */
    private fun removeBannerLayout() {
        if ((binding?.avtCpCbrlFrameRewardBanner?.childCount ?: 0) > 0) {
            binding?.avtCpCbrlFrameRewardBanner?.removeAllViewsInLayout()
        }
    }

    private fun setCpcBannerView() {
        LogTracer.i { "$NAME -> setCpcBannerView()" }
        try {
            // If the binding is null the elvis return exits before the callback is called.
            this@RewardCpcBannerView.callback?.onLoaded(adView = this.binding?.avtCpCbrlFrameRewardBanner ?: return)
        } catch (ignored: Throwable) {
            // a failing listener must not break the banner flow
        }
    }

    /**
     * Going from false to true fires onRefreshOffset, but setting true a second time does not, so
     * repeated calls cost the host nothing.
     */
    private fun setLoadedRewardCPC(isLoaded: Boolean) {
        val isChanged = isLoadedRewardCPC != isLoaded
        this.isLoadedRewardCPC = isLoaded
        if (isChanged) {
            this.callback?.onRefreshOffset()
        }
    }

    /**
     * Mirrors the listener's isShow flag, which sources set and which onFailedCpcBanner resets to
     * false.
     */
    val hasCpcReward: Boolean
        get() = rewardCpcListener.isShow()

    override fun onPause() {
        LogTracer.i { "$NAME -> onPause()" }
        this.bannerView?.onPause()
    }

    /**
     * The first call after construction only sets isResume to true; the second calls requestAD and
     * sets it back to false, and the pattern then repeats.
     */
    override fun onResume() {
        LogTracer.i { "$NAME -> onResume() -> isResume 1: $isResume" }
        this.bannerView?.onResume()
        this.callback?.onResume()
        if (isResume) {
            LogTracer.i { "$NAME -> onResume() -> isResume -> requestAD" }
            requestAD()
            this.isResume = false
        } else {
            this.isResume = true
        }
    }

    override fun release() {
        LogTracer.i { "${NAME} -> release() -> rewardCpcQueue size : ${rewardCpcQueue.size}" }
        setLoadedRewardCPC(isLoaded = false)
        binding?.avtCpCbrlRewardCpcBannerPoint?.setGone()
        bannerView?.release()
        rewardCpcQueue.forEach { it?.release() }
        rewardCpcQueue.clear()
        removeBannerLayout()
    }

    /**
     * Releases the current source and every queued source and clears the frame before anything new
     * is built.
     */
    override fun requestAD() {
        LogTracer.i { "${NAME} -> requestAD() -> before rewardCpcQueue size: ${rewardCpcQueue.size}" }
        bannerView?.release()
        removeBannerLayout()
        rewardCpcQueue.forEach { it?.release() }
        rewardCpcQueue.clear()
        if (isVerified) {
            LogTracer.i { "${NAME} -> requestAD() -> isVerified: true" }
            // This local list shadows the field and is assigned to it only after it is fully
            // built.
            val rewardCpcQueue = LinkedList<BannerView>()
            val settingsRewardCpcList = AppConstants.Setting.CPC.weightRewardCpcSettingList
            LogTracer.i { "${NAME} -> requestAD -> rewardCpcList order -> [keyName:RewardAble]" }
            LogTracer.i { "${NAME} -> requestAD -> rewardCpcList order -> [${settingsRewardCpcList.joinToString { "${it.key}:${it.rewardAble}" }}]" }
            // The order of the settings list is the fallback order. Keys with no matching view
            // type are skipped, and each view is initialised before it joins the queue.
            settingsRewardCpcList.forEach { rewardCPCSetting ->
                val view: BannerView = when (rewardCPCSetting.key) {
                    "sdkAce" -> CpcAceEnterView(context, rewardCPCSetting, rewardCpcListener)
                    "apiDoYouAd" -> CpcApiDoYouAdView(context, rewardCPCSetting, rewardCpcListener)
                    "apiQuantumbit" -> CpcApiQuantumbitView(context, rewardCPCSetting, rewardCpcListener)
                    "apiExternal" -> CpcExternalApiView(context, rewardCPCSetting, rewardCpcListener)
                    "house" -> CpcHouseView(context, rewardCPCSetting, rewardCpcListener)
                    else -> return@forEach
                }
                view.init()
                rewardCpcQueue.add(view)
            }
            this@RewardCpcBannerView.rewardCpcQueue = rewardCpcQueue
            LogTracer.i { "${NAME} -> requestAD -> after rewardCpcQueue size : ${rewardCpcQueue.size}" }
            // Posting to the main looper defers the offset refresh until after the current call
            // has finished.
            Handler(Looper.getMainLooper()).post {
                this.callback?.onRefreshOffset()
            }
            // The polled source is removed from the queue, so a later requestNextCpc moves past
            // it; the reward text stays hidden until some source succeeds.
            bannerView = rewardCpcQueue.poll()
            if (bannerView != null) {
                bannerView?.requestAD()
                setLoadedRewardCPC(isLoaded = false)
                binding?.avtCpCbrlRewardCpcBannerPoint?.setGone()
            } else {
                onFailedCpcBanner()
            }
        } else {
            // Unverified accounts fail at once, without building any source.
            LogTracer.i { "${NAME} -> requestAD() -> isVerified: false" }
            onFailedCpcBanner()
        }
    }
}
