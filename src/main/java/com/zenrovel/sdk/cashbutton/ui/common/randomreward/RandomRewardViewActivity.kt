/*
 * Loads the parcel's URL in a JavaScript-enabled WebView and counts down limitSeconds, showing the
 * seconds left, and when the count ends requestReward claims the reward through ApiAdvertising.
 * The rewarded flag and the timer work together. Success swaps the progress view for the cash
 * info. Failure clears the flag and restarts the countdown, so the claim is retried after another
 * full wait. onDestroy cancels the timer so that no claim starts after the screen is gone.
 */
package com.zenrovel.sdk.cashbutton.ui.common.randomreward

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import android.webkit.WebViewClient
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAdvertising
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyRandomRewardViewActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import kotlinx.parcelize.Parcelize

/**
 * Shows a random-reward page; once the user has stayed for the given seconds the reward is
 * claimed for the click and the reward notice appears.
 */
internal class RandomRewardViewActivity : AppBaseActivity<AvtcbLyRandomRewardViewActivityBinding>() {

    @Parcelize
    data class Parcel(val targetUrl: String, val clickID: String, val limitSeconds: Int) : Parcelable

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    private var timer: CountDownTimer? = null
    private var rewarded = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the parcel there is nothing to show, so the activity closes before any view is
        // set up.
        val parcel = intent?.getParcelableExtra<Parcel>(EXTRA_PARCEL) ?: return finish()
        binding?.avtCpRrvaHeader?.actionBack { finish() }
        binding?.avtCpRrvaIvBubbleClose?.setOnClickListener { binding?.avtCpRrvaLyBubbleTips?.visibility = View.GONE }
        // The cash info stays hidden until the reward is confirmed.
        binding?.avtCpRrvaLyRewardCashInfo?.visibility = View.GONE
        binding?.avtCpRrvaWvView?.apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView.
            webViewClient = WebViewClient()
            loadUrl(parcel.targetUrl)
        }
        // For example, limitSeconds 15 gives a 15000 ms countdown that ticks once a second; the
        // Long factor keeps the product from overflowing Int.
        timer = object : CountDownTimer(parcel.limitSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The seconds are rounded up: 4200 ms left shows 5, and 1000 ms left shows 1.
                binding?.avtCpRrvaTvRewardTimeText?.text = "${(millisUntilFinished + 999) / 1000}"
            }

            override fun onFinish() {
                requestReward(parcel.clickID)
            }
        }.start()
    }

    private fun requestReward(clickID: String) {
        // The flag is set before the call, so a second onFinish can't send a duplicate claim while
        // one is in flight.
        if (rewarded || available.not()) return
        rewarded = true
        ApiAdvertising.putRandomReward(clickID, object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                if (available.not()) return
                binding?.avtCpRrvaLyRewardProgress?.visibility = View.GONE
                binding?.avtCpRrvaLyRewardCashInfo?.visibility = View.VISIBLE
            }

            override fun onFailure(failure: EnvelopeFailure) {
                // Clearing the flag lets the restarted countdown claim again.
                rewarded = false
                if (available.not()) return
                timer?.start()
            }
        })
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_PARCEL = "parcel:random-reward"

        fun start(activity: Activity, parcel: Parcel) {
            val intent = Intent(activity, RandomRewardViewActivity::class.java).putExtra(EXTRA_PARCEL, parcel)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }
}
