/*
 * Shows an external-auth ticker message over a native ad. bind first injects dependencies for the
 * ad's unit and builds the ticker manager from the EXTAUTH_PROVIDER feature config. Only if that
 * manager asks for the ticker does it register a click listener and hand the text view and message
 * to nativeAdTickerManager for scrolling.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderTickerManager
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdTickerManager
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.dagger.base.Injection

class TickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val layoutTicker: ViewGroup
    private val textTicker: TextView
    private var extauthTickerManager: ExtauthProviderTickerManager? = null
    /**
     * Not assigned in this class; bind reads it only when the ticker is shown, and reading it
     * before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var nativeAdTickerManager: NativeAdTickerManager

    init {
        View.inflate(context, R.layout.bz_view_ticker, this)

        layoutTicker = findViewById(R.id.layoutTickerMessage)
        textTicker = findViewById(R.id.textTickerMessage)
    }

    fun injectDependencies(unitId: String) {
        // Throws IllegalStateException when no provider is registered under "BuzzAdBenefit", so
        // bind fails before the SDK base is initialized.
        val provider = Injection.providerMap["BuzzAdBenefit"] as NativeComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        provider.getNativeComponent(unitId).inject(this)
    }

    private fun prepareForAd(ad: NativeAd) {
        injectDependencies(ad.unitId)
        initTickerManager()
    }

    /**
     * False when no extauth manager was created, so bind then does nothing after preparation.
     */
    private val shouldShowTicker: Boolean
        get() = (extauthTickerManager?.shouldShowTickerMessage() ?: false)

    private fun setOnNativeAdEventListener(nativeAd: NativeAd) {
        nativeAd.addNativeAdEventListener(object : NativeAdEventListener {
            override fun onImpressed(ad: NativeAd) {}

            override fun onClicked(ad: NativeAd) {
                // Only clicks are forwarded; the other events are ignored.
                extauthTickerManager?.onClicked()
            }

            override fun onRewardRequested(ad: NativeAd) {}

            override fun onRewarded(ad: NativeAd, result: RewardResult?) {}

            override fun onParticipated(ad: NativeAd) {}
        })
    }

    fun bind(nativeAdView: NativeAdView, nativeAd: NativeAd) {
        prepareForAd(nativeAd)
        if (shouldShowTicker) {
            setOnNativeAdEventListener(nativeAd)
            // Passes this view itself as the layout to make visible.
            nativeAdTickerManager.setTickerView(this, textTicker, tickerMessage)
        }
    }

    private fun initTickerManager() {
        val featureConfig = BuzzAdBenefitBase.getInstance().config
            .getFeatureConfig(
                ConfigurableFeature.EXTAUTH_PROVIDER,
                ExtauthProviderConfig::class.java
            )
        // Without the config or its factory the field keeps its current value, which is null on a
        // fresh view.
        if (featureConfig?.extauthProviderTickerManagerFactory != null) {
            extauthTickerManager = featureConfig.extauthProviderTickerManagerFactory
                ?.getProviderTickerManager(context)
        }
    }

    /**
     * Empty string when there is no manager or it returns no message.
     */
    val tickerMessage: String
        get() = extauthTickerManager?.getExternalAuthMessage().orEmpty()
}
