/*
 * Builds the requestNotifyAction entry log line, reading the login state at the time it is
 * invoked.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import com.zenrovel.sdk.cashbutton.core.AppConstants

object NotifyStartLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestNotifyAction -> start { isLogin: ${AppConstants.Account.isLogin} }"
}
