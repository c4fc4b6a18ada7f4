/*
 * Builds the per-tick log line, reading the snooze expire date from preferences when invoked.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

object TickLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> CountDownTimer -> onTick -> { snoozeExpire : ${PrefRepository.Snooze.snoozeExpireDate} }"
}
