/*
 * Immutable request options for loading native ads, built only through the nested Builder because
 * the constructor is private. Each Builder setter stores one value and returns the same builder,
 * so calls chain in any order. Anything left unset stays null or false, and build() copies the
 * builder's current values into a new instance.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

/** How many native ads to ask for, of which kinds, and whether to skip the cache. */
class NativeAdLoaderParams private constructor(
    val count: Int?,
    val imageTypesEnabled: Boolean,
    val sdkTypeEnabled: Boolean,
    val sdkBannerLargeTypeEnabled: Boolean,
    val refresh: Boolean,
) {
    class Builder {
        private var count: Int? = null
        private var imageTypesEnabled = false
        private var sdkTypeEnabled = false
        private var sdkBannerLargeTypeEnabled = false
        private var refresh = false

        fun count(count: Int?) = apply { this.count = count }

        fun imageTypesEnabled(enabled: Boolean) = apply { this.imageTypesEnabled = enabled }

        fun sdkTypeEnabled(enabled: Boolean) = apply { this.sdkTypeEnabled = enabled }

        fun sdkBannerLargeTypeEnabled(enabled: Boolean) = apply { this.sdkBannerLargeTypeEnabled = enabled }

        fun refresh(refresh: Boolean) = apply { this.refresh = refresh }

        fun build() = NativeAdLoaderParams(count, imageTypesEnabled, sdkTypeEnabled, sdkBannerLargeTypeEnabled, refresh)
    }
}
