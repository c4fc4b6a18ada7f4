/*
 * Fixed log text for an ad request refused because AppConstants.Device.allowAdsApiLevel is false.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

internal object RequestApiLevelLimitedMessage : () -> String {
    override fun invoke(): String {
        return "RewardVideoLoader -> requestAD::fail { reason: 'apiLevelLimited' }"
    }
}
