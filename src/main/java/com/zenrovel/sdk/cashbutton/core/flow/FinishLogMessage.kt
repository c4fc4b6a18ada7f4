/*
 * Builds the timer-finish log line, reading the snooze expire date from preferences at the moment
 * it is invoked.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

object FinishLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> CountDownTimer -> onFinish -> { snoozeExpire : ${PrefRepository.Snooze.snoozeExpireDate} }"
}
