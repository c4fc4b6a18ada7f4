/*
 * Fixed log text for a click event received while the reward video ad object is null.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

internal object ClickNoLoaderMessage : () -> String {
    override fun invoke(): String {
        return "RewardVideoLoader -> OnRewardVideoAdClicked::fail { reason: 'loader is null' }"
    }
}
