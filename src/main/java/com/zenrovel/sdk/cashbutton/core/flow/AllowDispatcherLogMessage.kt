/*
 * Supplies the log text written when allowDispatcher enables and starts the dispatcher.
 */
package com.zenrovel.sdk.cashbutton.core.flow

object AllowDispatcherLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> allowDispatcher"
}
