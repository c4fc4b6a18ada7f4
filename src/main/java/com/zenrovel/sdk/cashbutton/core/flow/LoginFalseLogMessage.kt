package com.zenrovel.sdk.cashbutton.core.flow

/**
 * Lazy log text when notify returns because nobody is logged in.
 */
object LoginFalseLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestNotifyAction -> isLogin -> false -> return"
}
