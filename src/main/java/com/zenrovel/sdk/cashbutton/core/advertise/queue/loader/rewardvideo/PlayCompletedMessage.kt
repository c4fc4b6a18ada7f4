/*
 * Builds the success log text for a play-completed event from the SDK's network number, the
 * completion flag and the loader's network name. The network name is read from the loader each
 * time the text is built.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

internal class PlayCompletedMessage(
    private val adNetworkNo: Int,
    private val completed: Boolean,
    private val loader: RewardVideoLoader
) : () -> String {
    override fun invoke(): String {
        return """
                RewardVideoLoader -> OnRewardVideoPlayCompleted::success { 
                |   adNetworkNo: $adNetworkNo, 
                |   completed: $completed, 
                |   networkName: '${loader.networkName}' 
                }   
                """.trimIndent()
    }
}
