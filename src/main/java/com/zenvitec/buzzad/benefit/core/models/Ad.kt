/*
 * Gson model of an ad; every field has a default, so keys missing from the JSON keep it. The
 * revenue type drives isCps and isActionTypeForClient, and isImpressed is local state set only
 * through markAsImpressed.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One ad as the ad server sends it.
 */
open class Ad {
    @SerializedName("id") var id: Long = 0
    @SerializedName("unit_id") var unitId: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("description") var description: String? = null
    @SerializedName("icon_url") var iconUrl: String? = null
    @SerializedName("call_to_action") var callToAction: String? = null
    @SerializedName("reward") var reward: Int = 0
    @SerializedName("action_reward") var actionReward: Int = 0
    @SerializedName("reward_status") var rewardStatus: RewardStatus? = null
    @SerializedName("revenue_type") var revenueType: String? = null
    @SerializedName("payload") var payload: String? = null
    @SerializedName("extra") var extra: JsonObject? = null
    @SerializedName("creative") var creative: Creative? = null
    @SerializedName("click_beacons") var clickBeacons: List<String> = emptyList()
    @SerializedName("impression_urls") var impressionUrls: List<String> = emptyList()
    @SerializedName("product") var product: Product? = null

    /** Set once the ad's impression is sent, so it is sent once. */
    @Transient var isImpressed: Boolean = false
        private set

    /**
     * One-way: nothing here sets the flag back to false, and because the field is transient Gson
     * skips it, so it is neither parsed nor serialised.
     */
    fun markAsImpressed() {
        isImpressed = true
    }

    /** Cost-per-sale ads (shopping products). */
    val isCps: Boolean
        get() = revenueType == REVENUE_TYPE_CPS

    /** Ads whose reward needs the user to act in the advertiser's app or page. */
    val isActionTypeForClient: Boolean
        get() = revenueType in ACTION_REVENUE_TYPES

    enum class RewardStatus {
        @SerializedName("RECEIVABLE") RECEIVABLE,
        /**
         * The JSON value ALREADY_RECEIVED maps to the constant RECEIVED.
         */
        @SerializedName("ALREADY_RECEIVED") RECEIVED,
        @SerializedName("NOT_RECEIVABLE") NOT_RECEIVABLE,
    }

    companion object {
        const val EXTRA = "extra"
        const val REVENUE_TYPE_CPS = "cps"
        /**
         * cps is in this set too, so a cost-per-sale ad is both isCps and isActionTypeForClient.
         */
        private val ACTION_REVENUE_TYPES = setOf("cpa", "cpi", "cpe", "cpq", "cpyoutube", "cpinsta", "cps")
    }
}
