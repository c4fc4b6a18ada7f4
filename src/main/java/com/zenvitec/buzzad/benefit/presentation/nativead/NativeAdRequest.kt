package com.zenvitec.buzzad.benefit.presentation.nativead

/**
 * NativeAdRequest instance is used for requesting a native ad to [BuzzAdNative].
 */
class NativeAdRequest private constructor(
    val imageTypeEnabled: Boolean,

) {
    /**
     * A single-ad request always asks for exactly one ad.
     */
    val adCount = 1

    /**
     * Image types are disabled unless enabled explicitly.
     */
    class Builder {
        private var imageTypeEnabled = false

        fun imageTypeEnabled(enabled: Boolean) = apply { this.imageTypeEnabled = enabled }

        fun build() = NativeAdRequest(imageTypeEnabled)
    }
}
