/*
 * Fixed log text for a close event received while the reward video ad object is null.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

internal object ClosedNoLoaderMessage : () -> String {
    override fun invoke(): String {
        return "RewardVideoLoader -> OnRewardVideoAdClosed::fail { reason: 'loader is null' }"
    }
}
