/*
 * Chooses between starting external login and continuing at once, depending on IsAnonymousUsecase.
 * with() returns a new bound copy that holds a weak context and a unit id, and the receiver stays
 * unbound.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import java.lang.ref.WeakReference

class ExternalAuthCheckLoginActionFactory(
    private val isAnonymousUsecase: IsAnonymousUsecase
): CheckLoginActionFactory {
    private var contextRef: WeakReference<Context>? = null
    private var unitId: String? = null

    private fun setContextRef(context: Context) {
        // A weak reference keeps the factory from holding the Context alive. Once the context is
        // collected, the actions built from it do nothing.
        contextRef = WeakReference<Context>(context)
    }

    private fun setUnitId(unitId: String) {
        this.unitId = unitId
    }

    override fun getCheckLoginAction(onLoggedInListener: OnLoggedInListener): CheckLoginAction {
        // Login starts only for an anonymous user on a bound factory. For example, an unbound
        // factory always returns a continuator.
        return if (isLoginRequired() && unitId != null) {
            // unitId is a var, so no smart cast applies, and the null check just above covers the
            // cast.
            CheckLoginExternalAuthStarter(contextRef, unitId as String, onLoggedInListener)
        } else {
            CheckLoginContinuator(onLoggedInListener)
        }
    }

    fun isLoginRequired(): Boolean {
        return isAnonymousUsecase.execute()
    }

    override fun with(context: Context, unitId: String): CheckLoginActionFactory {
        return ExternalAuthCheckLoginActionFactory(isAnonymousUsecase)
            .also {
                it.setContextRef(context)
                it.setUnitId(unitId)
            }
    }
}
