/*
 * Opens the external login view and calls the listener only after the view closes with a session
 * and a logged-in user. The flow runs execute, then launchExternalAuth, and the launchLoginView
 * callback passes a Single to checkAuthStatus. That leads to a 500 ms main-thread timer and then
 * notifyLoggedIn. authDisposable holds the close subscription, and continueWithDelayTimer is
 * public so an owner can dispose it to cancel the pending callback.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class CheckLoginExternalAuthStarter(
    private val contextRef: WeakReference<Context>?,
    private val unitId: String,
    private val onLoggedInListener: OnLoggedInListener,
    var continueWithDelayTimer: Disposable? = null
): CheckLoginAction {
    private var authDisposable: Disposable? = null

    companion object {
        /**
         * Delay in milliseconds between a successful login and onLoggedIn.
         */
        const val TWO_FRAME_DELAY_MILLISECONDS: Long = 500
    }

    private fun startDelayTimer() {
        continueWithDelayTimer = Completable.timer(
            TWO_FRAME_DELAY_MILLISECONDS,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        )
        .subscribe(
            { notifyLoggedIn(this) },
            { exception -> logError(exception) }
        )
    }

    private fun notifyLoggedIn(loginExternalAuthStarter: CheckLoginExternalAuthStarter) {
        loginExternalAuthStarter.onLoggedInListener.onLoggedIn()
    }

    private fun logError(e: Throwable) {
        BuzzLog.e("CheckLoginAction", e)
    }

    private fun launchExternalAuth() {
        // With no live context, no view opens and the listener is never called.
        val context = contextRef?.get() ?: return
        val externalAuthViewManager = ExternalAuthViewManager(
            context,
            unitId
        )
        externalAuthViewManager.launchLoginView { onClosed ->
            checkAuthStatus(externalAuthViewManager, onClosed)
        }
    }

    private fun checkAuthStatus(externalAuthViewManager: ExternalAuthViewManager, onClosed: Single<Boolean>) {
        // The emitted value and any error are both ignored. The three checks below alone decide
        // whether to continue, so a closed view with no session ends the flow silently.
        authDisposable =
            onClosed.observeOn(AndroidSchedulers.mainThread())
                .subscribe { _, _ ->
                    if (contextRef?.get() != null &&
                        BuzzAdBenefitBase.getInstance().core.authManager.hasSession() &&
                        externalAuthViewManager.isLoggedIn()
                    ) {
                        startDelayTimer()
                    }

                    // Releases the close subscription once it has been handled.
                    authDisposable?.dispose()
                }
    }

    override fun execute() {
        BuzzLog.d("CheckLoginAction", "CheckLoginExternalAuthStarter is executed")
        launchExternalAuth()
    }
}
