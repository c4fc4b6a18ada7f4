/*
 * Picks one of three actions. An anonymous user gets the login launcher, a user with
 * ConfigUtil.config set gets the status checker, and any other case continues. with() returns a
 * new copy bound to a weak context and unit id.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.extauth.presentation.util.ConfigUtil
import java.lang.ref.WeakReference

class ExternalAuthFeedOpenActionFactory(
    private val isAnonymousUsecase: IsAnonymousUsecase
): CheckLoginActionFactory {
    private var contextRef: WeakReference<Context>? = null
    private var unitId: String? = null

    private fun setContextRef(context: Context) {
        contextRef = WeakReference<Context>(context)
    }

    private fun setUnitId(unitId: String) {
        this.unitId = unitId
    }

    override fun getCheckLoginAction(onLoggedInListener: OnLoggedInListener): CheckLoginAction {
        // The order matters: an anonymous user always gets the login launch, even when config is
        // set.
        return if (isLoginRequired() && unitId != null) {
            CheckLoginExternalAuthStarter(contextRef, unitId as String, onLoggedInListener)
        } else if (isLoginStatusCheckRequired() && unitId != null) {
            // An instance never bound through with() has no unitId and continues instead.
            CheckLoginAuthStatusChecker(contextRef, unitId as String, onLoggedInListener)
        } else {
            CheckLoginContinuator(onLoggedInListener)
        }
    }

    fun isLoginRequired(): Boolean {
        return isAnonymousUsecase.execute()
    }

    /**
     * A status check is needed only when ConfigUtil.config is non-null.
     */
    fun isLoginStatusCheckRequired(): Boolean {
        return ConfigUtil.config != null
    }

    override fun with(context: Context, unitId: String): CheckLoginActionFactory {
        // A fresh instance on each call, so binding never changes the shared, unbound factory.
        return ExternalAuthFeedOpenActionFactory(isAnonymousUsecase)
            .also {
                it.setContextRef(context)
                it.setUnitId(unitId)
            }
    }
}
