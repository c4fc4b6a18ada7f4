/*
 * Fixed log text for an ad request made after release has cleared the ad object.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

internal object RequestNoLoaderMessage : () -> String {
    override fun invoke(): String {
        return "RewardVideoLoader -> requestAD::fail { reason: 'loader is null' }"
    }
}
