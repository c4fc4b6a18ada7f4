/*
 * Hosts a 320x50 reward banner, requested through AdManView, and decides from the ad result
 * whether a click may earn a reward. requestAD builds the ad request and registers
 * CPCRewardAdsCallback. The callback's results then drive the view: a successful "guarantee" ad
 * asks the server whether it is rewardable, a click after that starts a delayed reward post, and
 * errors, fails, "house" ads and close events hand control back through
 * cpcListener.requestNextCpc. The persisted cpcAdsAceEnterRewardAllow flag, hasRewardData and
 * lastClickTime are the shared state that links the success, click and reward steps.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResCheckDirectBanner
import com.zenrovel.sdk.cashbutton.core.entity.settings.RewardCPCSetting
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAdvertising
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.BannerView
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.common.RewardCpcListener
import com.zenrovel.sdk.cashbutton.support.ContextExtension.showToast
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.velviria.man.AdListener
import com.velviria.man.data.AdData
import com.velviria.man.view.AdManView

@SuppressLint("ViewConstructor")
class CpcAceEnterView(context: Context, override val setting: RewardCPCSetting, cpcListener: RewardCpcListener?) : BannerView(context) {

    /**
     * Held as a var so release can null it; every later callback reaches the listener through ?.
     * and so does nothing once it has been cleared.
     */
    override var cpcListener: RewardCpcListener? = cpcListener
    /**
     * Read on each access, so setting changes apply. A negative setting falls back to 13000 ms,
     * for example -1 gives 13000. A value of 0 gives a zero delay, so repeated clicks are never
     * throttled and the reward post runs on the next main-loop pass.
     */
    private val messageDelay: Long get() =
        if (setting.messageDelay < 0) 13000L else setting.messageDelay.toLong()
    /**
     * The publisher, media and section codes are read once at construction. requestAD parses them
     * with toInt, so a non-numeric value throws there and is caught.
     */
    private val publisherCode: String = AppConstants.Setting.Advertise.network.manPlus.publisherCode
    private val mediaCode: String = AppConstants.Setting.Advertise.network.manPlus.mediaCode
    private val sectionCode: String = AppConstants.Setting.Advertise.placement.inApp.cpcReward
    private var adManView: AdManView? = null
    /**
     * Holds the elapsedRealtime of the last click that passed the throttle. It starts at 0, so the
     * first click passes whenever uptime exceeds messageDelay.
     */
    private var lastClickTime: Long = 0
    /**
     * Set only from the server's rewardable answer in onAdSuccessCode, and cleared on the
     * non-reward path and in release. Clicks are checked for a reward only while it is true.
     */
    private var hasRewardData = false

    override fun onPause() {
        LogTracer.i { "$NAME -> onPause()" }
        adManView?.onPause()
    }

    override fun onResume() {
        LogTracer.i { "$NAME -> onResume()" }
        adManView?.onResume()
    }

    /**
     * Clears the reward state and the listener before destroying the ad view, so callbacks that
     * arrive later find no listener to notify. Any throwable raised here is logged rather than
     * propagated.
     */
    override fun release() {
        LogTracer.i { "$NAME -> release()" }
        try {
            hasRewardData = false
            cpcListener = null
            adManView?.onDestroy()
            adManView = null
            this.weakContext?.clear()
            this.weakContext = null
        } catch (t: Throwable) {
            LogTracer.e { "$NAME -> release() -> message { ${t.message} }" }
        }
    }

    override fun requestAD() {
        LogTracer.i { "$NAME -> requestAD() -> messageDelay: $messageDelay" }
        // When ads are not allowed on this API level, no ad view is created and the listener moves
        // straight on to the next CPC.
        if (AppConstants.Device.allowAdsApiLevel.not()) {
            LogTracer.i { "$NAME -> requestAD() -> allowAdsApiLevel" }
            this.cpcListener?.requestNextCpc()
        } else {
            // The listener is given the fixed 320x50 size before the request, and the same size is
            // passed to AdData and to the container layout.
            cpcListener?.setSize(320, 50)
            try {
                val adData = AdData()
                adData.major(
                    "RewardCpcBannerView", "1",
                    this.publisherCode.toInt(), this.mediaCode.toInt(), this.sectionCode.toInt(),
                    AppConstants.Setting.AppInfo.storeSetting?.url, context.packageName, AppConstants.Setting.AppInfo.name, 320, 50
                )
                // Maps the stored gender to the code string that is passed first to adData.minor;
                // NONE sends an empty string.
                val gender = when (PrefRepository.Account.gender) {
                    UserGenderType.NONE -> ""
                    UserGenderType.MALE -> "1"
                    UserGenderType.FEMALE -> "2"
                }
                adData.minor(gender, AppConstants.Account.age.toString(), AppConstants.Account.userID, PrefRepository.Account.email)
                adData.setUserAgeLevel(if (PrefRepository.Account.ageVerified) 1 else 0)
                LogTracer.i { "$NAME -> $adData" }
                // A FrameLayout of 320x50 dp is added to this view as the banner container before
                // AdManView attaches to it. The request is posted with a main-looper Handler.
                val layout = FrameLayout(context)
                layout.layoutParams = RelativeLayout.LayoutParams(320.dpToPx, 50.dpToPx)
                addView(layout)
                adManView = AdManView(context)
                adManView?.addBannerView(layout)
                adManView?.setData(adData, CPCRewardAdsCallback())
                adManView?.request(Handler(Looper.getMainLooper()))
            } catch (t: Exception) {
                LogTracer.i { "$NAME -> requestAD error -> ${t.message}" }
                this.cpcListener?.requestNextCpc()
            }
        }
    }

    /**
     * Posts the reward only while the persisted allow flag is still set. Both the success and
     * failure callbacks clear that flag, so one flag grants at most one post. Each result is shown
     * as a toast only if weakContext.isAvailable runs its block.
     */
    private fun requestRewardDirectBanner() {
        LogTracer.i { "$NAME -> requestRewardDirectBanner()" }
        if (PrefRepository.CashButtonAdvertise.cpcAdsAceEnterRewardAllow) {
            LogTracer.i { "$NAME -> requestRewardDirectBanner() -> cpcAdsAceEnterRewardAllow: true" }
            try {
                ApiAdvertising.postBannerDirectReward(response = object : IEnvelopeCallback<ResVoid> {
                    override fun onFailure(failure: EnvelopeFailure) {
                        LogTracer.i { "$NAME -> requestRewardDirectBanner -> onFailure" }
                        weakContext.isAvailable {
                            LogTracer.i { "$NAME -> requestRewardDirectBanner -> onFailure -> isAvailable" }
                            PrefRepository.CashButtonAdvertise.cpcAdsAceEnterRewardAllow = false
                            failure.showToast(it)
                        }
                    }

                    override fun onSuccess(success: ResVoid) {
                        LogTracer.i { "$NAME -> requestRewardDirectBanner -> onSuccess" }
                        weakContext.isAvailable {
                            LogTracer.i { "$NAME -> requestRewardDirectBanner -> onSuccess -> isAvailable" }
                            PrefRepository.CashButtonAdvertise.cpcAdsAceEnterRewardAllow = false
                            it.showToast(R.string.zenrovel_string_reward_cpc_complete_message, 0)
                        }
                    }
                })
            } catch (exception: Exception) {
                LogTracer.e { "$NAME -> requestRewardDirectBanner -> Exception { e:${exception.message} }" }
            }
        }
    }

    /**
     * Receives AdManView results and turns each one into a listener action. Every branch runs
     * inside weakContext.isAvailable, so no action is taken once that check declines.
     */
    inner class CPCRewardAdsCallback : AdListener {
        override fun onAdErrorCode(
            source: Any?,
            adUnit: String?,
            errorMessage: String?,
            errorCode: String?,
            extra: String?,
        ) {
            LogTracer.i { "$NAME -> CPCRewardAdsCallback -> onAdErrorCode -> { errorCode:$errorCode $errorMessage }" }
            // Error codes and fail codes are handled the same way: the view gives up and asks for
            // the next CPC.
            weakContext.isAvailable {
                cpcListener?.requestNextCpc()
            }
        }

        override fun onAdEvent(
            source: Any?,
            adUnit: String?,
            type: String,
            errorCode: String?,
            extra: String?,
        ) {
            LogTracer.i { "$NAME -> com.mz.common.listener.AdListener -> onAdEvent $type" }
            weakContext.isAvailable { context ->
                if (type == "click") {
                    LogTracer.i { "$NAME -> com.mz.common.listener.AdListener -> onAdEvent -> hasRewardData: $hasRewardData" }
                    if (hasRewardData) {
                        // Ignore repeated clicks until the reward message delay has passed
                        if (SystemClock.elapsedRealtime() - lastClickTime < messageDelay) {
                            LogTracer.i { "$NAME -> onAdEvent -> messageDelay -> lastClickTime: $lastClickTime" }
                        } else {
                            // While the allow flag is set, the banner and its point text are
                            // hidden and a toast is shown. The reward post waits messageDelay and
                            // runs only if the context check still passes at that time.
                            if (PrefRepository.CashButtonAdvertise.cpcAdsAceEnterRewardAllow) {
                                LogTracer.i { "$NAME -> onAdEvent -> cpcAdsAceEnterRewardAllow: true" }
                                cpcListener?.let { listener ->
                                    LogTracer.i { "$NAME -> onAdEvent -> cpcListener" }
                                    listener.setShow(false)
                                    listener.showBannerPointText(false)
                                    context.showToast(R.string.zenrovel_string_cpc_reward_click_message, 1)
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        {
                                            LogTracer.i { "$NAME -> onAdEvent -> cpcListener -> postDelayed" }
                                            weakContext.isAvailable {
                                                LogTracer.i { "$NAME -> onAdEvent -> cpcListener -> postDelayed -> isAvailable" }
                                                requestRewardDirectBanner()
                                            }
                                        },
                                        messageDelay,
                                    )
                                }
                            }
                            // Updated for every click that passes the throttle, even when the
                            // allow flag was false and no reward was scheduled.
                            lastClickTime = SystemClock.elapsedRealtime()
                        }
                    }
                } else if (type == "close") {
                    adManView?.onDestroy()
                    cpcListener?.showBannerPointText(false)
                    cpcListener?.requestNextCpc()
                }
            }
        }

        override fun onAdFailCode(
            source: Any?,
            adUnit: String?,
            errorMessage: String?,
            errorCode: String?,
            extra: String?,
        ) {
            LogTracer.i { "$NAME -> CPCRewardAdsCallback -> onAdFailCode -> { errorCode:$errorCode $errorMessage  $extra }" }
            weakContext.isAvailable {
                cpcListener?.requestNextCpc()
            }
        }

        override fun onAdSuccessCode(
            source: Any?,
            adUnit: String?,
            adType: String?,
            status: String,
            extra: String?,
        ) {
            LogTracer.i { "$NAME -> CPCRewardAdsCallback -> onAdSuccessCode [ $adType ] status : $status  isFree : ${"house" == adType}" }
            weakContext.isAvailable {
                // Only status "200" is treated as a loaded ad; any other status moves on to the
                // next CPC.
                if ("200" == status) {
                    // With rewards enabled, a "house" ad is skipped in favour of the next CPC,
                    // while a "guarantee" ad asks the server whether the banner is rewardable.
                    if (setting.rewardAble && adType == "house") {
                        LogTracer.i { "$NAME -> CPCRewardAdsCallback -> rewardAble true -> house" }
                        cpcListener?.requestNextCpc()
                    } else if (setting.rewardAble && adType == "guarantee") {
                        LogTracer.i { "$NAME -> CPCRewardAdsCallback -> rewardAble true -> guarantee" }
                        ApiAdvertising.getBannerDirectReward("", object : IEnvelopeCallback<ResCheckDirectBanner> {
                            override fun onFailure(failure: EnvelopeFailure) {
                                LogTracer.i { "$NAME -> CPCRewardAdsCallback -> getBannerDirectReward -> onFailure" }
                                weakContext.isAvailable {
                                    this@CpcAceEnterView.cpcListener?.requestNextCpc()
                                }
                            }

                            // The server's rewardable answer sets both the persisted allow flag
                            // and hasRewardData, which the click handler checks. It also sets
                            // banner visibility and the reward text before reporting success.
                            override fun onSuccess(success: ResCheckDirectBanner) {
                                LogTracer.i { "$NAME -> CPCRewardAdsCallback -> getBannerDirectReward -> onSuccess(${success.rewardable})" }
                                weakContext.isAvailable {
                                    PrefRepository.CashButtonAdvertise.cpcAdsAceEnterRewardAllow = success.rewardable
                                    hasRewardData = success.rewardable
                                    this@CpcAceEnterView.cpcListener?.setShow(success.rewardable)
                                    this@CpcAceEnterView.cpcListener?.setRewardText(success.reward)
                                    this@CpcAceEnterView.cpcListener?.onSuccess(this@CpcAceEnterView)
                                }
                            }
                        })
                    } else {
                        // When rewards are disabled, or the ad type is neither "house" nor
                        // "guarantee", the ad is still shown as a success, but with the reward
                        // state cleared and a reward text of 0.
                        LogTracer.i { "$NAME -> CPCRewardAdsCallback -> rewardAble false -> else" }
                        PrefRepository.CashButtonAdvertise.cpcAdsAceEnterRewardAllow = false
                        hasRewardData = false
                        cpcListener?.setShow(false)
                        cpcListener?.setRewardText(0)
                        cpcListener?.onSuccess(this@CpcAceEnterView)
                    }
                } else {
                    cpcListener?.requestNextCpc()
                }
            }
        }

        /**
         * This callback is ignored.
         */
        override fun onPermissionSetting(
            source: Any?,
            adUnit: String?,
        ) {

        }
    }

    companion object {
        /**
         * Class simple name used as the prefix of every log message in this view.
         */
        private val NAME = CpcAceEnterView::class.java.simpleName
    }
}
