/*
 * Formats a bottom sheet state change into a log message, embedding the raw integer state.
 */
package com.zenrovel.sdk.cashbutton.ui

import kotlin.jvm.internal.Lambda

internal class StateChangedLogMessage(private val newState: Int) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String =
        "CashButtonLayout@BehaviorBottomSheet::onStateChanged { newState: $newState }"
}
