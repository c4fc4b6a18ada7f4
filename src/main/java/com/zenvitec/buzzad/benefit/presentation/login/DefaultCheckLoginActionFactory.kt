/*
 * A factory for when no login is needed. Every action continues at once, and with() ignores its
 * arguments and returns this same instance.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context

class DefaultCheckLoginActionFactory: CheckLoginActionFactory {
    override fun getCheckLoginAction(onLoggedInListener: OnLoggedInListener): CheckLoginAction {
        return CheckLoginContinuator(onLoggedInListener)
    }

    override fun with(context: Context, unitId: String): CheckLoginActionFactory {
        return this
    }
}
