/*
 * Reads the unit id from the intent and takes that unit's first ad and its config from
 * InterstitialAdDataManager. It binds them with InterstitialAdBinder and registers a close action
 * with InterstitialAdEventManager so the app can end the screen. The listener's onAdClosed fires
 * only when the activity is really finishing.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.dialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdBinder
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdDataManager
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdEventManager
import com.zenvitec.buzzad.benefit.presentation.interstitial.databinding.BzFragmentInterstitialAdBinding

/** Shows the first loaded interstitial ad of a unit as a dialog; the close button ends it. */
class InterstitialAdDialog : AppCompatActivity() {
    /**
     * Held in a field so the same lambda instance reaches register and unregister.
     */
    private val closeAction: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val unitId = intent.getStringExtra(EXTRA_UNIT_ID)
        val manager = InterstitialAdDataManager.getInstance()
        val nativeAd = unitId?.let { manager.getNativeAds(it).firstOrNull() }
        // A missing unit id or no stored ad ends the screen before any layout is inflated.
        if (nativeAd == null || unitId == null) {
            finish()
            return
        }
        val binding = BzFragmentInterstitialAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InterstitialAdBinder.bind(
            binding.nativeAdView, binding.adMediaView, binding.adTitleText, binding.adDescriptionText,
            binding.adIconImage, binding.adCtaView, binding.interstitialAdInquiryButton, nativeAd,
            manager.getConfig(unitId),
        )
        binding.interstitialAdCloseButton.setOnClickListener { finish() }
        InterstitialAdEventManager.register(closeAction)
    }

    override fun onDestroy() {
        InterstitialAdEventManager.unregister(closeAction)
        // The isFinishing check skips recreation such as a rotation; an early finish from onCreate
        // also lands here and reports onAdClosed.
        if (isFinishing) InterstitialAdDataManager.getInstance().interstitialAdEventListener?.onAdClosed()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.interstitial.dialog.InterstitialAdDialog.EXTRA_UNIT_ID"
    }
}
