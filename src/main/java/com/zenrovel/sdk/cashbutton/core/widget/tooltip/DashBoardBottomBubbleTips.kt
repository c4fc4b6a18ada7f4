/*
 * A bubble tooltip that stays hidden until show() passes its checks and a reward request succeeds,
 * and then reports the total available offerwall reward. show() checks login type, coin balance,
 * tutorial state, a tips preference and whether the activity is finishing, in that order. If all
 * pass, it calls ApiAdvertising with a callback. On success the callback stores today's
 * day-of-year, fills the message, makes the view visible and plays a bounce scale-in. dismiss()
 * undoes the visible state, and the close icon calls it.
 */
package com.zenrovel.sdk.cashbutton.core.widget.tooltip

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.BounceInterpolator
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.TutorialHelper
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResOfferWallAvailableReward
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAdvertising
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentDashBoardBubbleToolTipsBinding
import com.zenrovel.sdk.cashbutton.support.AnimationExtension
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import org.joda.time.DateTime

class DashBoardBottomBubbleTips : BaseFrameLayout<AvtcbLyComponentDashBoardBubbleToolTipsBinding> {

    companion object {
        const val NAME = "DashBoardBottomBubbleTips"
    }

    /**
     * Starts hidden with only the left arrow showing, so nothing appears until the callback in
     * show() makes the view visible.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        visibility = View.GONE
        binding?.avtCpBaseIvBubbleTipsLeftArrow?.visibility = View.VISIBLE
        binding?.avtCpBaseIvBubbleTipsRightArrow?.visibility = View.GONE
        binding?.avtCpBaseIvBubbleTipsClose?.setOnClickListener { dismiss() }
    }

    fun dismiss() {
        // The guard makes dismiss() a no-op on a hidden view. It sets alpha to 0, which is why the
        // success path sets alpha back to 1.
        if (this.visibility == View.VISIBLE) {
            binding?.avtCpBaseIvBubbleTipsMessage?.text = ""
            visibility = View.GONE
            alpha = 0f
        }
    }

    fun show() {
        // show() requires the view's context to be an Activity, because the cast throws otherwise.
        val activity = context as Activity
        // This is read before the request, so the stored value is the day show() was called, for
        // example 32 for February 1.
        val today = DateTime.now().dayOfYear().get()
        // Each early return leaves the view in its current state and sends no request.
        if (CashButtonSetting.loginType == LoginType.LOGIN_TYPE3) {
            LogTracer.i { "DashBoardBottomBubbleTips -> show -> break { reason: 'LoginType.MORE_TYPE3' }" }
            return
        }
        // Only a balance of zero or less gets past this check.
        if (AppDataStore.Coin.balance > 0) {
            LogTracer.i { "DashBoardBottomBubbleTips -> show -> break { reason: 'coin balance > 0' }" }
            return
        }
        if (TutorialHelper.hasTutorial) {
            LogTracer.i { "DashBoardBottomBubbleTips -> show -> break { reason: 'has tutorial' }" }
            return
        }
        // The code continues only when this preference is true.
        if (!PrefRepository.Tips.hasOfferWallTotalRewardTips) {
            LogTracer.i { "DashBoardBottomBubbleTips -> show -> break { reason: 'has offerwall total reward tips' }" }
            return
        }
        // This is checked again in onSuccess, because the activity may finish while the request is
        // pending.
        if (activity.isFinishing) {
            LogTracer.i { "DashBoardBottomBubbleTips -> show -> break { reason: 'activity was finished' }" }
            return
        }
        val callback = object : IEnvelopeCallback<ResOfferWallAvailableReward> {
            // A failure is only logged, so the tooltip stays hidden.
            override fun onFailure(failure: EnvelopeFailure) {
                LogTracer.e { "DashBoardBottomBubbleTips -> show -> getOfferwallsAvailableReward::onFailure # $failure #" }
            }

            override fun onSuccess(success: ResOfferWallAvailableReward) {
                if (!activity.isFinishing) {
                    LogTracer.i { "DashBoardBottomBubbleTips -> show -> getOfferwallsAvailableReward::success # $success #" }
                    showOfferWallAvailableRewardTips(with(CommonExtension) { success.totalAvailableReward.toLocale })
                }
            }

            private fun showOfferWallAvailableRewardTips(totalAvailableReward: String) {
                LogTracer.i { "DashBoardBottomBubbleTips -> show -> getOfferwallsAvailableReward::showOfferWallAvailableRewardTips { reward: $totalAvailableReward }" }

                // The day is saved before the message is set and the view is shown.
                PrefRepository.Tips.showOfferwallTotalRewardDateTime = today
                // The reward string fills the placeholder of the string resource, and
                // inAppPointName is then applied to the whole formatted text.
                binding?.avtCpBaseIvBubbleTipsMessage?.let { messageView ->
                    messageView.text = String.format(
                        messageView.context.getString(R.string.zenrovel_string_offerwall_tips_available_reward),
                        totalAvailableReward).inAppPointName
                }

                alpha = 1f
                visibility = View.VISIBLE
                with(AnimationExtension) {
                    this@DashBoardBottomBubbleTips.scaleIn(
                        interpolator = BounceInterpolator(),
                        duration = 100
                    )
                }
            }
        }

        // All view changes happen in onSuccess, so a request that never succeeds leaves the
        // tooltip hidden.
        ApiAdvertising.getOfferwallsAvailableReward(response = callback)
    }

}
