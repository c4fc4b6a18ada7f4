/*
 * Holds the parameters for loading an ad from one of the listed networks. A nested Builder takes
 * the network and placement id as required values; all other settings stay null unless a setter is
 * called.
 */
package com.zenvitec.adnadloader

/**
 * The constructor is private, so instances come only from Builder.build().
 */
class AdnAdLoadData private constructor(
    val type: AdnNetwork,
    val placementId: String,
    val adInfoIconPosition: AdInfoIconPosition?,
    val autoPlayPolicy: AutoPlayPolicy?,
    val publisherId: String?,
    val referralUrl: String?,
) {
    /**
     * Being a data class, equality and hashCode cover only type and placementId, not the optional
     * fields set later.
     */
    data class Builder(val type: AdnNetwork, val placementId: String) {
        private var adInfoIconPosition: AdInfoIconPosition? = null
        private var autoPlayPolicy: AutoPlayPolicy? = null
        private var publisherId: String? = null
        private var referralUrl: String? = null

        /**
         * Each setter returns the builder for chaining, and passing null clears an earlier value.
         */
        fun setAdInfoIconPosition(adInfoIconPosition: AdInfoIconPosition?) = apply {
            this.adInfoIconPosition = adInfoIconPosition
        }

        fun setAutoPlayPolicy(autoPlayPolicy: AutoPlayPolicy?) = apply {
            this.autoPlayPolicy = autoPlayPolicy
        }

        fun setPublisherId(publisherId: String?) = apply {
            this.publisherId = publisherId
        }

        fun setReferralUrl(referralUrl: String?) = apply {
            this.referralUrl = referralUrl
        }

        /**
         * Every call creates a new instance from the current builder state, so one builder can
         * produce several objects.
         */
        fun build() = AdnAdLoadData(
            type = type,
            placementId = placementId,
            adInfoIconPosition = adInfoIconPosition,
            autoPlayPolicy = autoPlayPolicy,
            publisherId = publisherId,
            referralUrl = referralUrl,
        )

    }

    enum class AdnNetwork { ADFIT_BANNER, ADFIT_NATIVE, FIVE_BANNER, IGAWORKS_NATIVE, IGAWORKS_BANNER}
    enum class AutoPlayPolicy { DISABLED, ENABLED, ON_WIFI}
    enum class AdInfoIconPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }
}
