/*
 * Builds the log line written at the end of every start call. It reads allowed, login, isRunning
 * and isTicking at invoke time, relying on internal access to the dispatcher's flags.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import com.zenrovel.sdk.cashbutton.core.AppConstants

object TimerStateLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> CountDownTimer -> onStart -> { allowed:${FlowEventDispatcher.allowed}, isLogin:${AppConstants.Account.isLogin}, isRunning:${FlowEventDispatcher.isRunning()}, isTicking:${FlowEventDispatcher.isTicking} }"
}
