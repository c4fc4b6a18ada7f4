/*
 * Binds shopping native ads into the feed list. onCreateViewHolder inflates the shopping ad layout
 * as a NativeAdView. onBindViewHolder themes the CTA by unit id, gives the creative to the media
 * view, fills the price texts from the ad's product and finally hands the views to
 * NativeAdViewBinder. How prices are shown depends on whether a discounted price exists and is
 * below the list price. The compare-price link gets its own listener, which sends a tracking event
 * and opens the product's price-check URL in an external activity.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener
import com.zenvitec.lib.BuzzLog
import java.util.Locale
import java.util.Locale.ROOT
import kotlin.math.roundToInt

/**
 * Ads item adapter
 */
internal class DefaultCpsAdsAdapter :
    AdsAdapter<AdsAdapter.NativeAdViewHolder>() {
    override fun onBindViewHolder(
        holder: NativeAdViewHolder,
        nativeAd: NativeAd,
    ) {
        // The base bind runs first; everything below reads views from holder.itemView, which must
        // be the NativeAdView made in onCreateViewHolder or the cast fails.
        super.onBindViewHolder(holder, nativeAd)

        val itemView = holder.itemView as NativeAdView
        val context = itemView.context
        val ad = nativeAd.ad

        val mediaView = itemView.findViewById<MediaView>(R.id.mediaView)
        val ctaView = itemView.findViewById<DefaultCtaView>(R.id.ctaView)
        val discountedPriceText = itemView.findViewById<TextView>(R.id.discountedPriceText)
        val originalPriceText = itemView.findViewById<TextView>(R.id.originalPriceText)
        val discountPercentageText = itemView.findViewById<TextView>(R.id.discountPercentageText)
        val comparePriceButton = itemView.findViewById<TextView>(R.id.comparePriceButton)

        val unitId = nativeAd.getUnitId()
        val theme = FeedThemeManager.get(unitId)
        ctaView.setBuzzAdTheme(theme)

        mediaView.setCreative(ad.creative)
        mediaView.setVideoEventListener(
            object : VideoEventListener {
                override fun onError(
                    videoErrorStatus: VideoErrorStatus,
                    errorMessage: String?,
                ) {
                    // Only errors that carry a message appear, as a short toast; a null message is
                    // ignored, and every other video callback does nothing.
                    errorMessage?.let {
                        Toast.makeText(mediaView.getContext(), it, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onReplay() {}

                override fun onVideoStarted() {}

                override fun onVideoEnded() {}

                override fun onLanding() {}

                override fun onPause() {}

                override fun onResume() {}
            },
        )

        val product = ad.product
        if (product != null) {
            // Converted to Float so it can be compared with and subtracted from product.price
            // below.
            val discountedPrice = product.discountedPrice?.toFloat()

            if (discountedPrice != null) {
                // Strike-through is added whenever a discounted price exists; when the discount
                // rounds to 0, the original price text is emptied, so nothing visible is struck.
                originalPriceText.paintFlags =
                    originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                // Percent off the list price, rounded to the nearest int: price 20000 and
                // discounted 15000 give (5000 / 20000) * 100 = 25. A discounted price equal to or
                // above the list price gives 0, and a list price of 0 with a non-negative discount
                // also takes the else branch, so no division by zero happens.
                val discountPercent =
                    if (product.price > discountedPrice) {
                        ((product.price - discountedPrice) / product.price * 100).roundToInt()
                    } else {
                        0
                    }

                // Rounding can turn a tiny discount into 0: 20000 against 19950 is 0.25%, which
                // rounds to 0, and the item then shows only the list price, as if it had no
                // discount.
                if (discountPercent > 0) {
                    // toLong drops any fraction, so 15000.7 is shown as 15000.
                    discountedPriceText.text = formatPrice(context, discountedPrice.toLong())
                    originalPriceText.text = formatPrice(context, product.price.toLong())
                    // The ROOT locale keeps the digits plain, and %% prints a literal percent
                    // sign, so 25 becomes "25%".
                    discountPercentageText.text = String.format(ROOT, "%d%%", discountPercent)
                    discountPercentageText.visibility = View.VISIBLE
                } else {
                    discountedPriceText.text = formatPrice(context, product.price.toLong())
                    originalPriceText.text = ""
                    discountPercentageText.visibility = View.GONE
                }
            } else {
                discountedPriceText.text = formatPrice(context, product.price.toLong())
                originalPriceText.text = ""
                discountPercentageText.visibility = View.GONE
            }

            if (product.priceCheckUrl == null || product.priceCheckUrl.isNullOrEmpty()) {
                comparePriceButton.visibility = View.GONE
            } else {
                // comparePriceButton는 근본적으로 clickableView이지만 해당 뷰에 대한 Click listener가 nativeAd viewbinder로
                // 설정되지 않아서 별도의 옵션처리, 아래 리스너 설정함.
                comparePriceButton.visibility = View.VISIBLE
                // The link takes the unit theme's primary color and an underline so that it reads
                // as a link.
                comparePriceButton.setTextColor(ContextCompat.getColor(context, theme.colorPrimary))
                comparePriceButton.paintFlags = comparePriceButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                comparePriceButton.setOnClickListener { view ->
                    onComparePriceClicked(nativeAd, product, view)
                }
            }
        }

        // Runs for every ad, with or without a product; the three price texts are registered as
        // clickable so a tap on them counts as a tap on the ad, while comparePriceButton is left
        // out and keeps its own listener.
        NativeAdViewBinder
            .Builder(itemView, mediaView)
            .ctaView(ctaView)
            .addClickableView(discountPercentageText)
            .addClickableView(discountedPriceText)
            .addClickableView(originalPriceText)
            .build()
            .bind(nativeAd)
    }

    private fun onComparePriceClicked(
        nativeAd: NativeAd,
        product: Product,
        view: View,
    ) {
        // A new tracker is made for each click, keyed by the ad's unit id, and the event is sent
        // before the intent is tried, so it is recorded even when no activity can open the URL.
        val feedEventTracker = FeedEventTracker(nativeAd.getUnitId())
        feedEventTracker.sendFeedClickComparePriceEvent()

        try {
            val priceCheckUrl = product.priceCheckUrl
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(priceCheckUrl))
            // NEW_TASK lets startActivity work from a view context that may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(intent)
        } catch (e: Exception) {
            BuzzLog.e(TAG, "", e)
        }
    }

    private fun formatPrice(
        context: Context,
        price: Long,
    ): String {
        // The bzv_cps_price_unit string is used as a format pattern with the price as its only
        // argument, formatted in the device's default locale.
        return String.format(
            Locale.getDefault(),
            context.getString(R.string.bzv_cps_price_unit),
            price,
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): NativeAdViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself; the cast
        // requires the layout's root to be a NativeAdView.
        val view =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.bz_view_feed_shopping_ad, parent, false) as NativeAdView

        return NativeAdViewHolder(view)
    }

    companion object {
        private const val TAG = "DefaultCpsAdsAdapterOriginal"
    }
}
