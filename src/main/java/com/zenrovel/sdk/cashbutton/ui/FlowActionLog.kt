/*
 * Builds a log message that names the FlowerAction given at construction, using its name property,
 * each time it is invoked.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction

internal class FlowActionLog(private val action: FlowerAction) : () -> String {
    override fun invoke(): String {
        return """CashButtonLayout@FlowerEventListener::FlowAction { actionName: '${action.name}' }"""
    }
}
