/*
 * Contract for factories that bind a context and unit id, then supply a CheckLoginAction for a
 * listener.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context

interface CheckLoginActionFactory {
    fun getCheckLoginAction(onLoggedInListener: OnLoggedInListener): CheckLoginAction
    fun with(context: Context, unitId: String): CheckLoginActionFactory
}
