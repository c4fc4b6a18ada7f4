/*
 * Formats a log message showing whether synchronization needs a button action, and repeats that
 * flag inside the named next call.
 */
package com.zenrovel.sdk.cashbutton.ui

import kotlin.jvm.internal.Lambda

internal class SyncStateLogMessage(private val needButtonAction: Boolean) : Lambda<String>(0),
    Function0<String> {
    override fun invoke(): String = """
        CashButtonLayout@init -> CashButtonInspectionBottomView -> onSynchronization {
        |   needButtonAction: $needButtonAction,
        |   nextCallback: 'synchronization($needButtonAction)'
        }
        """.trimIndent()
}
