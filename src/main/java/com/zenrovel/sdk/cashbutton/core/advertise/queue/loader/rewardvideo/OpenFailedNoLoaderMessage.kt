/*
 * Fixed log text for an open-failed event, including one raised by a request made while the ad
 * object is null.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

internal object OpenFailedNoLoaderMessage : () -> String {
    override fun invoke(): String {
        return "RewardVideoLoader -> OnRewardVideoAdOpenFalied { reason: 'loader is null' }"
    }
}
