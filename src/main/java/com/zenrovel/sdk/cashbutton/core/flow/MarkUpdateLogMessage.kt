/*
 * Holds the marker type and name and formats them into the updateMark log line; a null value
 * appears as the text null.
 */
package com.zenrovel.sdk.cashbutton.core.flow

class MarkUpdateLogMessage(
    private val markType: String?,
    private val markName: String?
) : Function0<String> {
    override fun invoke(): String {
        return "FlowEventDispatcher -> updateMark -> markType:${markType} -> markName: $markName"
    }
}
