/*
 * Models each feed row as a sealed subtype whose viewType is the ordinal of a ViewType entry,
 * giving a list adapter one integer per row kind. The companion maps a core Ad to the matching ad
 * row by creative kind, and tells the plain UI rows apart from content rows. Rows that carry an ad
 * expose it through AdHolder, and NativeAdHolder derives that ad from the wrapped NativeAd.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.model

import com.zenvitec.buzzad.benefit.core.models.CreativeBannerSdk
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import com.zenvitec.buzzad.benefit.core.models.CreativeWeb
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

sealed class FeedListItem {
    abstract val viewType: Int

    /**
     * Each row's viewType is the ordinal of an entry here, as is the set checked in isUiViewType.
     * Reordering or inserting entries therefore changes those numbers: FILTER is 6 now.
     */
    enum class ViewType {
        AD,
        CPS_AD,
        ARTICLE,
        SDK_AD,
        SDK_BANNER,
        FEED_DYNAMIC_BANNER,
        FILTER,
        PRIVACY_POLICY,
        HTML_AD,
        ERROR_VIEW
    }

    companion object {
        fun getFeedListItemFromAd(unitId: String, ad: com.zenvitec.buzzad.benefit.core.models.Ad): FeedListItem {
            // Branch order matters because creative kind is checked before isCps, so a CPS ad with
            // a web creative still becomes HtmlAd. Only ads matching none of the three creative
            // kinds reach CpsAd or Ad.
            return when {
                ad.creative is CreativeWeb -> {
                    // HtmlAd keeps the raw Ad, while every other branch wraps it through
                    // NativeAd.fromAd with the unit id.
                    HtmlAd(ad)
                }
                ad.creative is CreativeSdk -> SdkAd(
                    NativeAd.fromAd(ad, unitId)
                )

                ad.creative is CreativeBannerSdk -> SdkBanner(
                    NativeAd.fromAd(ad, unitId)
                )

                ad.isCps -> CpsAd(
                    NativeAd.fromAd(ad, unitId)
                )

                else -> Ad(
                    NativeAd.fromAd(ad, unitId)
                )
            }
        }

        @JvmStatic
        fun isUiViewType(viewType: Int): Boolean {
            // Returns true only for ordinals 6, 7 and 9 (FILTER, PRIVACY_POLICY, ERROR_VIEW);
            // ARTICLE's 2, for example, gives false. The list is rebuilt on each call.
            return listOf(
                ViewType.FILTER.ordinal,
                ViewType.PRIVACY_POLICY.ordinal,
                ViewType.ERROR_VIEW.ordinal
            ).contains(viewType)
        }
    }

    interface AdHolder {
        val ad: com.zenvitec.buzzad.benefit.core.models.Ad
    }

    interface NativeAdHolder : AdHolder {
        val nativeAd: NativeAd
        /**
         * Implementers supply only nativeAd, so ad always reads through to nativeAd.ad.
         */
        override val ad: com.zenvitec.buzzad.benefit.core.models.Ad
            get() = nativeAd.ad
    }

    data class Ad(override val nativeAd: NativeAd) : FeedListItem(), NativeAdHolder {
        override val viewType: Int
            get() = ViewType.AD.ordinal
    }

    data class CpsAd(override val nativeAd: NativeAd) : FeedListItem(), NativeAdHolder {
        override val viewType: Int
            get() = ViewType.CPS_AD.ordinal
    }

    data class Article(val nativeArticle: NativeArticle) : FeedListItem() {
        override val viewType: Int
            get() = ViewType.ARTICLE.ordinal
    }

    data class SdkAd(override val nativeAd: NativeAd) : FeedListItem(), NativeAdHolder {
        override val viewType: Int
            get() = ViewType.SDK_AD.ordinal
    }

    data class SdkBanner(override val nativeAd: NativeAd) : FeedListItem(), NativeAdHolder {
        override val viewType: Int
            get() = ViewType.SDK_BANNER.ordinal
    }

    /**
     * A singleton with no data, so every dynamic banner row is the same instance.
     */
    object FeedDynamicBanner : FeedListItem() {
        override val viewType: Int
            get() = ViewType.FEED_DYNAMIC_BANNER.ordinal
    }

    /**
     * Marker for Filter, PrivacyPolicy and ErrorView, the same three types whose ordinals
     * isUiViewType matches.
     */
    interface UiObjects

    data class Filter(val filters: List<String>) : FeedListItem(), UiObjects {
        override val viewType: Int
            get() = ViewType.FILTER.ordinal
    }

    object PrivacyPolicy : FeedListItem(), UiObjects {
        override val viewType: Int
            get() = ViewType.PRIVACY_POLICY.ordinal
    }

    data class HtmlAd(override val ad: com.zenvitec.buzzad.benefit.core.models.Ad) : FeedListItem(), AdHolder {
        override val viewType: Int
            get() = ViewType.HTML_AD.ordinal
    }

    object ErrorView : FeedListItem(), UiObjects {
        override val viewType: Int
            get() = ViewType.ERROR_VIEW.ordinal
    }
}
