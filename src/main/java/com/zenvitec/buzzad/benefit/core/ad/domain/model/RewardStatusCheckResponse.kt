/*
 * Models the server's answer to a reward status check, with Gson reading the "reward_status" JSON
 * field into one of the enum constants below.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

import com.google.gson.annotations.SerializedName

data class RewardStatusCheckResponse(
        @SerializedName("reward_status")
        val result: RewardStatus) {

    /**
     * Gson matches wire values by these SerializedName strings, not by constant names, so a
     * constant can be renamed freely but each string must match the server.
     */
    enum class RewardStatus {
        @SerializedName("receivable")
        RECEIVABLE,

        @SerializedName("not_requested")
        NOT_REQUESTED,

        @SerializedName("already_received")
        ALREADY_RECEIVED,

        @SerializedName("exhausted")
        EXHAUSTED,

        @SerializedName("invalid")
        INVALID,

        @SerializedName("pending")
        PENDING,

        @SerializedName("success")
        SUCCESS,

        @SerializedName("fail")
        FAIL,

        @SerializedName("not_issued")
        NOT_ISSUED
    }
}
