package com.zenvitec.buzzad.benefit.presentation.nativead

/**
 * Defines the parameters to a request for [NativeAd]s.
 *
 * Use [Builder] to construct a [NativeAdsRequest].
 *
 * @property adCount Number of ads that needs to be returned in the response.
 * @property imageTypeEnabled Whether image creative NativeAds are enabled.
 */
class NativeAdsRequest private constructor(
    val adCount: Int?,
    val imageTypeEnabled: Boolean,
) {

    /**
     * adCount left unset stays null in the request, distinct from any count; imageTypeEnabled
     * defaults to false.
     */
    class Builder {
        private var adCount: Int? = null
        private var imageTypeEnabled = false

        /**
         * @param count Number of ads that needs to be returned in the response.
         * @return a reference to the same Builder object, to support call-chaining.
         */
        fun adCount(count: Int): Builder {
            // The count is stored as given; no range check is made, so zero or negative values
            // pass through to the request.
            adCount = count
            return this
        }

        /**
         * @param enabled Whether image creative NativeAds are enabled.
         * @return a reference to the same Builder object, to support call-chaining.
         */
        fun imageTypeEnabled(enabled: Boolean): Builder {
            imageTypeEnabled = enabled
            return this
        }

        /**
         * @return a [NativeAdsRequest] object incorporating the optional parameters set on this
         * Builder.
         */
        fun build(): NativeAdsRequest {
            return NativeAdsRequest(adCount, imageTypeEnabled)
        }
    }
}
