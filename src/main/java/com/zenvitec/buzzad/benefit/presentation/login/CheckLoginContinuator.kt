/*
 * An action that needs no login: execute logs and calls onLoggedIn at once on the calling thread.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import com.zenvitec.lib.BuzzLog

class CheckLoginContinuator(
    private val onLoggedInListener: OnLoggedInListener
): CheckLoginAction {
    override fun execute() {
        BuzzLog.d("CheckLoginAction", "CheckLoginContinuator is executed")
        onLoggedInListener.onLoggedIn()
    }
}
