/*
 * Fixed log text for a play-completed event received while the reward video ad object is null.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

internal object PlayCompletedNoLoaderMessage : () -> String {
    override fun invoke(): String {
        return "RewardVideoLoader -> OnRewardVideoPlayCompleted::fail { reason: 'loader is null' }"
    }
}
