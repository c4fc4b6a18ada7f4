/*
 * Customizes the call-to-action view of a pop native ad: it sets a fixed button label and picks
 * which reward image to show from the ad's state.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopNativeAdViewHolder
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

class PottoAdViewHolder(private val context: Context) : DefaultPopNativeAdViewHolder(context) {

    /**
     * Checks run in priority order. Client-action ads show no reward image even if clicked.
     * Otherwise a clicked ad shows the Participated image and an unclicked one shows the Default
     * image.
     */
    override fun bindCtaView(nativeAd: NativeAd, ctaView: DefaultCtaView) {
        val isClicked = nativeAd.isClicked
        val isEnableClick = nativeAd.ad.isActionTypeForClient

        ctaView.setCallToActionText(buttonText)
        if (isEnableClick) {
            ctaView.showRewardImage(null)
        } else if (isClicked) {
            ctaView.showRewardImage(DefaultCtaView.ImageType.Participated)
        } else {
            ctaView.showRewardImage(DefaultCtaView.ImageType.Default)
        }
    }

    /**
     * Installs the ball and checked-circle drawables once and starts in the Default image state.
     */
    override fun initCtaView(ctaView: DefaultCtaView): Boolean {
        ctaView.setRewardImageDrawable(ballIconDrawable, checkedIconDrawable)
        ctaView.showRewardImage(DefaultCtaView.ImageType.Default)

        return true
    }

    /**
     * Each access loads a new drawable from resources.
     */
    private val checkedIconDrawable: Drawable?
        get() = ContextCompat.getDrawable(context, R.drawable.bz_ic_checked_circle)

    private val ballIconDrawable: Drawable?
        get() = ContextCompat.getDrawable(
            context,
            R.drawable.benefit_pop_ic_potto_ball
        )

    private val buttonText: String
        get() = context.getString(R.string.pop_potto_button)
}
