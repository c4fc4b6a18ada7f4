/*
 * Describes two bottom banners, each made of an ad unit id and an allow flag.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

internal data class BannerViewSetting(
    val mainViewBottomBanner: BannerProperty = BannerProperty(),
    val subViewBottomBanner: BannerProperty = BannerProperty()
) {
    internal companion object {
        const val AllowAd = false
    }

    internal data class BannerProperty(
        val apid: String = "",
        val allowAd: Boolean = false
    ) {
        /**
         * True only when ads are allowed and apid is non-empty, so a default BannerProperty gives
         * false.
         */
        val isAvailable: Boolean
            get() = (this.allowAd && (this.apid.isNotEmpty()))
    }
}
