/*
 * Holds placement and banner size settings that cannot change after build. They are assembled
 * through a mutable Builder that defaults to an empty placement id and the W320XH50 size.
 */
package com.zenvitec.buzzbanner

class BuzzBannerConfig private constructor(builder: Builder) {

    val placementId: String = builder.placementId
    val bannerSize: BuzzBanner.BannerSize = builder.bannerSize

    class Builder {
        var placementId: String = ""
        var bannerSize: BuzzBanner.BannerSize = BuzzBanner.BannerSize.W320XH50

        fun placementId(placementId: String): Builder {
            this.placementId = placementId
            return this
        }

        fun bannerSize(bannerSize: BuzzBanner.BannerSize): Builder {
            this.bannerSize = bannerSize
            return this
        }

        /**
         * build does no validation, so an unset placement id yields an empty string.
         */
        fun build(): BuzzBannerConfig = BuzzBannerConfig(this)
    }
}
