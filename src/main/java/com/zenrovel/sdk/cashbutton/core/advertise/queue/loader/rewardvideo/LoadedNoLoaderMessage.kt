/*
 * Fixed log text for a loaded event received while the reward video ad object is null.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

internal object LoadedNoLoaderMessage : () -> String {
    override fun invoke(): String {
        return "RewardVideoLoader -> OnRewardVideoAdLoaded::fail { reason: 'loader is null' }"
    }
}
