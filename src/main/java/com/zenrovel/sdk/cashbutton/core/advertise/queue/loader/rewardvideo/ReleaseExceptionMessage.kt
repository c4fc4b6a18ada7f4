/*
 * Builds the error log text for an exception caught while releasing the loader, embedding that
 * exception's message.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

internal class ReleaseExceptionMessage(private val e: Exception) : () -> String {
    override fun invoke(): String {
        return "RewardVideoLoader -> release::exception # ${e.message} #"
    }
}
