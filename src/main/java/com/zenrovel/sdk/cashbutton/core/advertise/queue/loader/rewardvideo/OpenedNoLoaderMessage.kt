/*
 * Fixed log text for an opened event received while the reward video ad object is null.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

internal object OpenedNoLoaderMessage : () -> String {
    override fun invoke(): String {
        return "RewardVideoLoader -> OnRewardVideoAdOpened::fail { reason: 'loader is null' }"
    }
}
