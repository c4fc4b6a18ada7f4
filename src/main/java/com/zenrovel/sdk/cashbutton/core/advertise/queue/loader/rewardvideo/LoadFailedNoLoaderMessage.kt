/*
 * Fixed log text for a load-failed event received while the reward video ad object is null.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

internal object LoadFailedNoLoaderMessage : () -> String {
    override fun invoke(): String {
        return "RewardVideoLoader -> OnRewardVideoAdLoadFailed { reason: 'loader is null' }"
    }
}
