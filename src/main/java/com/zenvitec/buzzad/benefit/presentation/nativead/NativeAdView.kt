package com.zenvitec.buzzad.benefit.presentation.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker
import com.zenvitec.buzzad.benefit.presentation.media.MediaView

/**
 * The layout of one native ad: reports the ad's impression once half of it is seen, and a click
 * on any of its clickable views, then opens the ad's landing page.
 */
open class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var sessionId: String? = null
    private var launcher: Launcher? = null
    private val clickableViews = mutableListOf<View>()
    private var impressionTracker: ImpressionTracker? = null

    var mediaView: MediaView? = null

    var nativeAd: NativeAd? = null
        set(value) {
            field = value
            impressionTracker?.destroy()
            impressionTracker = null
            if (value != null && !value.isImpressed) {
                impressionTracker = ImpressionTracker(this) { createInteractor().impress(value) }
            }
        }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun setLauncher(launcher: Launcher?) {
        this.launcher = launcher
    }

    fun setClickableViews(views: List<View>) {
        clearClickableViews()
        clickableViews.addAll(views)
        views.forEach { it.setOnClickListener { onClicked() } }
    }

    fun clearClickableViews() {
        clickableViews.forEach { it.setOnClickListener(null) }
        clickableViews.clear()
    }

    /** A click that an SDK (third-party) ad view handled itself: only reported. */
    fun onSdkAdClicked() {
        val ad = nativeAd ?: return
        createInteractor().click(ad) {}
    }

    private fun onClicked() {
        val ad = nativeAd ?: return
        val interactor = createInteractor()
        interactor.click(ad) {
            val url = ad.ad.creative?.clickUrl ?: return@click
            interactor.open(url, ad, null, null)
        }
    }

    private fun createInteractor(): CampaignInteractor {
        val base = BuzzAdBenefitBase.getInstance()
        return CampaignInteractor(context, sessionId, base.core.campaignEventDispatcher, launcher ?: base.launcher)
    }
}
