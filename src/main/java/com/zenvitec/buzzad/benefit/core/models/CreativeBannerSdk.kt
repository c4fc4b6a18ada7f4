/*
 * Describes a Gson-parsed banner creative and turns it into ad-loader input: the network string is
 * mapped to an AdnNetwork value, then combined with placement, publisher and referrer in an
 * AdnAdLoadData builder.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.zenvitec.adnadloader.AdnAdLoadData
import com.google.gson.annotations.SerializedName

data class CreativeBannerSdk(
        @SerializedName("network") var network: String,
        @SerializedName("bg_url") val background: String? = null,
        @SerializedName("placement_id") val placementId: String,
        @SerializedName("publisher_id") val publisherId: String? = null,
        @SerializedName("referrer_url") val referrerUrl: String? = null
) : Creative() {

    fun getAdnAdLoadData(): AdnAdLoadData =
            AdnAdLoadData.Builder(adnNetwork, placementId)
                    .setReferralUrl(referrerUrl)
                    .setPublisherId(publisherId)
                    .build()

    val adnNetwork: AdnAdLoadData.AdnNetwork
        get() {
            // Four server names are translated explicitly; any other string must match an enum
            // constant name exactly, otherwise valueOf throws IllegalArgumentException, for
            // example on "adfit" in lower case.
            return when (network) {
                "FIVE" -> AdnAdLoadData.AdnNetwork.FIVE_BANNER
                "ADFIT" -> AdnAdLoadData.AdnNetwork.ADFIT_BANNER
                "IGAW_BANNER" -> AdnAdLoadData.AdnNetwork.IGAWORKS_BANNER
                "IGAW_NATIVE" -> AdnAdLoadData.AdnNetwork.IGAWORKS_NATIVE
                else -> AdnAdLoadData.AdnNetwork.valueOf(network)
            }
        }
}
