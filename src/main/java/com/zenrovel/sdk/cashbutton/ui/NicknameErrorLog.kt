/*
 * Builds a log message from a throwable's message; a null message prints as null.
 */
package com.zenrovel.sdk.cashbutton.ui

internal class NicknameErrorLog(private val e: Throwable) : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout@bindNickname::exception # ${e.message} #"
    }
}
