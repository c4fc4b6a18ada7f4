/*
 * Runs the feed's exit ad screen as an activity that serves as a presenter's view. onCreate reads
 * the unit id, the exit flag and a launcher from the intent, hands them to presenter.init, wires
 * the buttons and then calls presenter.load. The presenter calls back into showLoading,
 * hideLoading, showError and one of the two showAd overloads. It also decides through
 * canCloseDialog whether close may end the screen. The result code tells the caller how the user
 * left: RESULT_OK for close, RESULT_CANCELED for stay.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.adnadloader.AdnViewBinder
import com.zenvitec.adnadloader.SdkAdClickListener
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzFeedExitInterstitialDialogBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder

/**
 * The feed's exit interstitial: shows one ad (an ad network ad first, a native ad otherwise) with
 * "stay" and "close"; closing is allowed once the ad has been seen or failed to load.
 */
class FeedInterstitialDialog : AppCompatActivity(), FeedInterstitialContract.View {
    private lateinit var binding: BzFeedExitInterstitialDialogBinding
    /**
     * Created with this activity as its view when the activity object is built, before onCreate
     * runs. getInterstitialView and the show methods read binding, which is set only inside
     * onCreate.
     */
    private val presenter: FeedInterstitialContract.Presenter = FeedInterstitialPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BzFeedExitInterstitialDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val unitId = intent.getStringExtra(KEY_UNIT_ID)
        // Without a unit id there is nothing to load, so the screen ends at once and the presenter
        // is never initialised or loaded.
        if (unitId == null) {
            finish()
            return
        }
        val exitAd = intent.getBooleanExtra(KEY_IS_EXIT_AD, false)
        // The exit container shows only when the intent sets the exit flag; a missing flag means
        // hidden.
        binding.exitContainer.visibility = if (exitAd) View.VISIBLE else View.GONE
        // An intent with no launcher, or with a value of another type, falls back to the global
        // launcher.
        val launcher = intent.getSerializableExtra(KEY_LAUNCHER) as? Launcher
            ?: BuzzAdBenefitBase.getInstance().launcher
        // init comes before load so the presenter has its unit and launcher when loading starts.
        presenter.init(unitId, launcher)
        binding.stayButton.setOnClickListener { setResult(RESULT_CANCELED); finish() }
        binding.closeButton.setOnClickListener { onCloseClicked() }
        binding.closeIcon.setOnClickListener { onCloseClicked() }
        presenter.load()
    }

    private fun onCloseClicked() {
        // When the presenter refuses, the tap is ignored and the screen stays open with no result
        // set.
        if (presenter.canCloseDialog()) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun getInterstitialView(): View = binding.adLayout

    /**
     * The application context outlives this activity, so anything kept from it does not hold on to
     * the activity.
     */
    override fun getInterstitialContext(): Context = applicationContext

    override fun showAd(sdkRenderer: SdkRenderer, ad: Ad) {
        binding.errorLayout.visibility = View.GONE
        binding.adLayout.visibility = View.VISIBLE
        // Clicks reported through this binder go to presenter.onClicked with the ad being shown.
        val viewBinder = AdnViewBinder.Builder(binding.mediaViewContainer, binding.titleTextView, binding.mediaViewContainer)
            .setBodyTextView(binding.descriptionTextView)
            .setProfileIconView(binding.iconView)
            .setCtaView(binding.ctaViewContainer)
            .setSponsoredLayout(binding.sponsoredLayout)
            .setSdkAdClickListener(object : SdkAdClickListener {
                override fun onAdClicked(view: View) = presenter.onClicked(ad)
            })
            .build()
        sdkRenderer.render(viewBinder, BuzzImageLoader(this))
    }

    override fun showAd(nativeAd: NativeAd) {
        binding.errorLayout.visibility = View.GONE
        binding.adLayout.visibility = View.VISIBLE
        // A fresh MediaView replaces whatever the container held, so a second showAd leaves one
        // media view, not two.
        val mediaView = com.zenvitec.buzzad.benefit.presentation.media.MediaView(this)
        binding.mediaViewContainer.removeAllViews()
        binding.mediaViewContainer.addView(mediaView)
        binding.titleTextView.text = nativeAd.ad.title
        binding.ctaTextView.text = nativeAd.ad.callToAction
        NativeAdViewBinder.Builder(binding.nativeAdView, mediaView)
            .titleTextView(binding.titleTextView)
            .descriptionTextView(binding.descriptionTextView)
            .iconImageView(binding.iconView)
            .build()
            .bind(nativeAd)
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showError() {
        // Hiding the progress bar here means a failure needs no separate hideLoading call.
        hideLoading()
        binding.adLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The keys carry the full class name so they cannot clash with other extras on the same
         * intent.
         */
        const val KEY_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog.KEY_UNIT_ID"
        const val KEY_IS_EXIT_AD = "com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog.KEY_IS_EXIT_AD"
        const val KEY_LAUNCHER = "com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog.KEY_LAUNCHER"
    }
}
