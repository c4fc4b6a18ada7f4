package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzvActivityFeedDailyRewardInterstitialBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.lib.BuzzLog
import java.util.Locale
import kotlin.math.roundToInt

class DailyRewardInterstitialActivity : AppCompatActivity() {
    private lateinit var binding : BzvActivityFeedDailyRewardInterstitialBinding
    private var extauthProviderManager: ExtauthProviderManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored instance is closed at once instead of rebuilt, since the ad comes from shared
        // state rather than the saved bundle.
        if (savedInstanceState != null) {
            finish()
            return
        }

        // Without a loaded ad there is nothing to show, so the activity closes before inflating
        // any layout.
        val ad = DailyRewardForFeedViewModel.interstitialAd
        if (ad == null) {
            BuzzLog.d(TAG, "Interstitial Ad is not loaded. Finishing activity.")
            finish()
            return
        }

        initBinding()
        initExtauthProviderManager()
        bindNativeAd(ad)
        bindBannerConfig()
    }

    private fun initBinding() {
        binding = BzvActivityFeedDailyRewardInterstitialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Overrides the default open animation with a short fade; it takes effect only if called
        // right after starting.
        overridePendingTransition(R.anim.zenvitec_fade_in_short, R.anim.zenvitec_fade_out_short)

        // Tapping outside the card or the close button dismisses the interstitial.
        binding.background.setOnClickListener { finish() }
        binding.closeButton.setOnClickListener { finish() }
    }

    private fun bindBannerConfig() {
        // No extra means no banner: getIntent omits the key for an empty placement id, so the
        // banner view keeps no config.
        val placementId = intent.getStringExtra(KEY_BANNER_PLACEMENT_ID) ?: return
        binding.buzzBannerView.buzzBannerConfig = BuzzBannerConfig.Builder()
            .bannerSize(BuzzBanner.BannerSize.W320XH100)
            .placementId(placementId)
            .build()
    }

    private fun initExtauthProviderManager() {
        val featureConfig = BuzzAdBenefitBase.getInstance().config
                .getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig::class.java)
        // The provider manager stays null when the feature is not configured; every later use goes
        // through a safe call.
        if (featureConfig?.extauthProviderManagerFactory != null) {
            extauthProviderManager = featureConfig.extauthProviderManagerFactory!!
                    .getProviderManager(applicationContext, lifecycle)
        }
    }

    private fun bindNativeAd(nativeAd: NativeAd) {
        val adTickerView = binding.adTickerView
        val nativeAdView = binding.nativeAdView
        val adMediaView = binding.adMediaView
        val adIconImage = binding.adIconImage
        val adTitleText = binding.adTitleText
        val adDescriptionText = binding.adDescriptionText
        val cpsLayout = binding.cpsLayout
        val originalPriceText = binding.originalPriceText
        val discountedPriceText = binding.discountedPriceText
        val discountPercentageText = binding.discountPercentageText
        val comparePriceButton = binding.comparePriceButton
        val adCtaView = binding.adCtaView

        adTickerView.bind(nativeAdView, nativeAd)

        val ad = nativeAd.ad
        val nativeAdViewBinderBuilder = NativeAdViewBinder.Builder(nativeAdView, adMediaView)
        // Shopping ads hide icon, title and description and show the price block instead; the
        // price texts are registered as clickable so they also open the ad.
        if (ad.isCps) {
            adIconImage.visibility = View.GONE
            adTitleText.visibility = View.GONE
            adDescriptionText.visibility = View.GONE

            cpsLayout.visibility = View.VISIBLE
            ad.product?.let { product ->
                if (product.discountedPrice != null) {
                    originalPriceText.paintFlags = originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    val originalPrice = product.price
                    val discountedPrice = product.discountedPrice!!
                    // Discount is a rounded percentage of the original price, e.g. price 20000 and
                    // discounted 15000 give 25%. A discounted price at or above the original
                    // yields 0.
                    val discount : Int = if (originalPrice > discountedPrice) {
                        ((originalPrice - discountedPrice) / product.price * 100).roundToInt()
                    } else {
                        0
                    }
                    // A discount that rounds to 0% is shown as a single plain price with no
                    // strike-through value or badge.
                    if (discount > 0) {
                        discountedPriceText.text = formatPrice(discountedPrice.toLong())
                        originalPriceText.text = formatPrice(product.price.toLong())
                        discountPercentageText.text = String.format(Locale.ROOT, "%d%%", discount)
                        discountPercentageText.visibility = View.VISIBLE
                    } else {
                        discountedPriceText.text = formatPrice(product.price.toLong())
                        originalPriceText.text = ""
                        discountPercentageText.visibility = View.GONE
                    }
                } else {
                    discountedPriceText.text = formatPrice(product.price.toLong())
                    originalPriceText.text = ""
                    discountPercentageText.visibility = View.GONE
                }


                // The compare button appears only for a non-empty price check URL.
                if (!TextUtils.isEmpty(product.priceCheckUrl)) {
                    comparePriceButton.visibility = View.VISIBLE
                    comparePriceButton.paintFlags = comparePriceButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    comparePriceButton.setOnClickListener { openPriceCheckUrl(product) }
                } else {
                    comparePriceButton.visibility = View.GONE
                }
            }


            nativeAdViewBinderBuilder
                    .ctaView(adCtaView)
                    .addClickableView(originalPriceText)
                    .addClickableView(discountedPriceText)
                    .addClickableView(discountPercentageText)
        } else {
            nativeAdViewBinderBuilder
                    .titleTextView(adTitleText)
                    .descriptionTextView(adDescriptionText)
                    .iconImageView(adIconImage)
                    .ctaView(adCtaView)
        }

        nativeAd.addNativeAdEventListener(object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {}
            override fun onClicked(nativeAd: NativeAd) {
                // point history messaging
                if (nativeAd.ad.isActionTypeForClient) {
                    extauthProviderManager?.requestPointHistoryMessage(nativeAdView, nativeAd.ad)
                }
            }

            override fun onParticipated(nativeAd: NativeAd) {
                // point history messaging
                extauthProviderManager?.requestPointHistoryMessage(nativeAdView, nativeAd.ad)
            }

            override fun onRewardRequested(nativeAd: NativeAd) {}
            override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {}
        })
        // The listener is added before binding so no click or participation event after binding is
        // missed.
        nativeAdViewBinderBuilder.build().bind(nativeAd)
    }

    private fun openPriceCheckUrl(product: Product) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(product.priceCheckUrl))
        // Starts the browser in a new task; if no app handles the URL, a toast is shown instead of
        // crashing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(TAG, "comparePriceButton.setOnClickListener", e)
            Toast.makeText(this, getString(R.string.bz_launcher_error_browser), Toast.LENGTH_SHORT).show()
        }
    }

    private fun formatPrice(price: Long): String {
        // The format string comes from a resource and must take one long argument; the default
        // locale decides digit grouping.
        return String.format(Locale.getDefault(), getString(R.string.bzv_cps_price_unit), price)
    }

    override fun onResume() {
        super.onResume()
        // Lifecycle calls can run after onCreate finished early without inflating, so the binding
        // is checked before the banner is touched.
        if (::binding.isInitialized) {
            binding.buzzBannerView.onResume()
        }
    }

    /**
     * The banner is paused before, and destroyed before, the activity's own super call.
     */
    override fun onPause() {
        if (::binding.isInitialized) {
            binding.buzzBannerView.onPause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (::binding.isInitialized) {
            binding.buzzBannerView.onDestroy()
        }

        super.onDestroy()
    }

    companion object {
        private const val TAG = "DailyRewardInterstitialActivity"
        private const val KEY_BANNER_PLACEMENT_ID = "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_BANNER_PLACEMENT_ID"

        fun getIntent(context: Context, bannerPlacementId: String) = Intent(context, DailyRewardInterstitialActivity::class.java).apply {
            // An empty placement id is not passed on, which leaves the banner unconfigured.
            if (bannerPlacementId.isNotEmpty()) {
                putExtra(KEY_BANNER_PLACEMENT_ID, bannerPlacementId)
            }
        }
    }
}
