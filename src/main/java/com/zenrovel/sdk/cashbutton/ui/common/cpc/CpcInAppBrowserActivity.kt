/*
 * Activity that shows a landing page from a CpcInAppBrowserParcel in a WebView. When the parcel is
 * rewardAble, a CountDownTimer over rewardDelay shows the seconds left and calls requestReward
 * with the click ID when it finishes. The rewarded flag allows only one claim to be in flight or
 * done at a time. onDestroy cancels the timer, so leaving before the delay ends makes no claim.
 */
package com.zenrovel.sdk.cashbutton.ui.common.cpc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.webkit.WebViewClient
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.CpcInAppBrowserParcel
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAdvertising
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCpcInAppBrowserActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

/**
 * Opens a reward-CPC landing page inside the app; when the banner carries a reward, it is claimed
 * for the click after the reward delay.
 */
internal class CpcInAppBrowserActivity : AppBaseActivity<AvtcbLyCpcInAppBrowserActivityBinding>() {

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    private var timer: CountDownTimer? = null
    private var rewarded = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a parcel there is no page to load, so the activity closes at once.
        val parcel = intent?.getParcelableExtra<CpcInAppBrowserParcel>(CpcInAppBrowserParcel.NAME) ?: return finish()
        binding?.avtCpQbvHeader?.actionBack { finish() }
        binding?.avtCpQbvIvPageClose?.setOnClickListener { finish() }
        binding?.avtCpQbvLyRewardProgress?.visibility = if (parcel.rewardAble) View.VISIBLE else View.GONE
        binding?.avtCpQbvWvView?.apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            loadUrl(parcel.landingUrl)
        }
        if (parcel.rewardAble) {
            timer = object : CountDownTimer(parcel.rewardDelay, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds up to whole seconds: 4200 ms left shows 5, and 1000 ms shows 1.
                    binding?.avtCpQbvTvRewardTimeText?.text = "${(millisUntilFinished + 999) / 1000}"
                }

                override fun onFinish() {
                    requestReward(parcel.clickID)
                }
            }.start()
        }
    }

    private fun requestReward(clickID: String) {
        // The flag is set before the request, so a second call during the request returns early.
        if (rewarded || available.not()) return
        rewarded = true
        ApiAdvertising.putInternalRewardCpc(clickID, object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                if (available.not()) return
                // The progress bar is hidden only after the server accepts the claim.
                binding?.avtCpQbvLyRewardProgress?.visibility = View.GONE
            }

            override fun onFailure(failure: EnvelopeFailure) {
                // Failure clears the flag, so a later call can claim again.
                rewarded = false
            }
        })
    }

    override fun onDestroy() {
        // Cancelling keeps onFinish from claiming after the screen is gone.
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        fun start(activity: Activity, parcel: CpcInAppBrowserParcel) {
            val intent = Intent(activity, CpcInAppBrowserActivity::class.java).putExtra(CpcInAppBrowserParcel.NAME, parcel)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }
}
