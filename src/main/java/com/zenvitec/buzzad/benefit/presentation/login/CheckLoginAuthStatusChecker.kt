/*
 * Decides at execute time whether an external-auth user must log in. If the user is already logged
 * in, it starts the account revocation check and then calls the listener. Otherwise it hands the
 * same weak context, unit id and listener to CheckLoginExternalAuthStarter.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager
import com.zenvitec.lib.BuzzLog
import java.lang.ref.WeakReference

class CheckLoginAuthStatusChecker(
    private val contextRef: WeakReference<Context>?,
    private val unitId: String,
    private val onLoggedInListener: OnLoggedInListener
): CheckLoginAction {
    private fun checkLoginStatus() {
        // If the context has been collected, it returns silently and the listener is never called.
        val context = contextRef?.get() ?: return
        BuzzLog.d("CheckLoginAction", "checkAuthStatus")
        val externalAuthViewManager = ExternalAuthViewManager(context, unitId)
        if (externalAuthViewManager.isLoggedIn()) {
            BuzzLog.d("CheckLoginAction", "checkAuthStatus is loggedIn = true")
            // Runs before onLoggedIn, so the revocation check is started before the caller
            // continues.
            externalAuthViewManager.executeAccountRevocationCheck()
            onLoggedInListener.onLoggedIn()
        } else {
            BuzzLog.d("CheckLoginAction", "checkAuthStatus is loggedIn = false")
            val starter = CheckLoginExternalAuthStarter(contextRef, unitId, onLoggedInListener)
            starter.execute()
        }
    }

    override fun execute() {
        BuzzLog.d("CheckLoginAction", "CheckLoginAuthStatusChecker is executed")
        checkLoginStatus()
    }
}
