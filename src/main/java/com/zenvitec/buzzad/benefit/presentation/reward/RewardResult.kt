/*
 * Reward outcome codes, mapped from reward errors by constant name.
 */
package com.zenvitec.buzzad.benefit.presentation.reward

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError

/** Outcome of a reward request for a native ad. */
enum class RewardResult {
    SUCCESS,
    ALREADY_PARTICIPATED,
    NETWORK_TIMEOUT,
    BROWSER_NOT_LAUNCHED,
    UNKNOWN_NETWORK_ERROR,
    UNKNOWN_SERVER_ERROR,
    UNKNOWN_ERROR;

    companion object {
        /** The result named like the error's type, or UNKNOWN_ERROR. */
        @JvmStatic
        fun getNativeAdRewardResultFromException(error: RewardError): RewardResult =
            values().firstOrNull { it.name == error.errorType.name } ?: UNKNOWN_ERROR
    }
}
