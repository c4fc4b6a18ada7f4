/*
 * Builds a multi-line log of the current and condition times and flags synchronization as true
 * when they differ. trimIndent strips the common indent but keeps the | markers.
 */
package com.zenrovel.sdk.cashbutton.core

internal class RvTicketConditionSyncLog(
    private val currentTime: Long,
    private val conditionTime: Long
) : () -> String {
    override fun invoke() =
        """
                AppDataStore#RvTicketCondition -> synchronizationFromDispatcher {
                |   synchronization: ${currentTime != conditionTime},
                |   currentTime: $currentTime,
                |   conditionTime:$conditionTime
                }
                """.trimIndent()
}
