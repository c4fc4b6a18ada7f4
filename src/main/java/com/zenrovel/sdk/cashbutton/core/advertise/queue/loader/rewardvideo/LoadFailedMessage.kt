/*
 * Builds the error log text for a failed reward video load from the SDK error code and the
 * loader's network name.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

import com.igaworks.ssp.SSPErrorCode

internal class LoadFailedMessage(
    private val code: SSPErrorCode?,
    private val loader: RewardVideoLoader
) : () -> String {
    /**
     * A null code prints as "code: null, message: null"; trimIndent removes the shared indentation
     * but keeps each leading "|" marker in the text.
     */
    override fun invoke(): String {
        return """
                RewardVideoLoader -> OnRewardVideoAdLoadFailed {
                |   code: ${code?.errorCode}, 
                |   message: ${code?.errorMessage}, 
                |   networkName: '${loader.networkName}'
                }
                """.trimIndent()
    }
}
