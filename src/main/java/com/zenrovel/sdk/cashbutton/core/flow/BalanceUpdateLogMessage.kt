/*
 * Supplies the log text written after a balance-update polling event triggers a cash balance
 * request.
 */
package com.zenrovel.sdk.cashbutton.core.flow

object BalanceUpdateLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestClientEvent -> getEvent -> onSuccess -> Cash.onUpdateBalance -> requestBalance()"
}
