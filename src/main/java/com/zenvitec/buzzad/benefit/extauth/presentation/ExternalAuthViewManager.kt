/*
 * Wraps the extauth use cases for the host app, with one manager per unit id. The constructor
 * injects every use case from the registered component. isLoggedIn reads stored state, the
 * revocation check asks the server and clears stored state when access is gone, and
 * launchLoginView opens ExternalAuthDummyActivity and hands back the close result from the bus.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponentProvider
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountAuthorizationStateUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthViewClosedObservableUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthDummyActivity
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The app's door to external auth for one unit: whether an account is linked, the check that the
 * provider still grants it, and the login screen.
 */
class ExternalAuthViewManager(private val context: Context, private val unitId: String) {
    /**
     * These are set by inject in init, so they are ready before any other member runs.
     */
    internal lateinit var loadExternalAuthAccountIdUseCase: LoadExternalAuthAccountIdUseCase
    internal lateinit var loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase
    internal lateinit var getExternalAuthAccountAuthorizationStateUseCase: GetExternalAuthAccountAuthorizationStateUseCase
    internal lateinit var provideResetExternalAuthSessionUsecase: ResetExternalAuthSessionUseCase
    internal lateinit var resetExternalAuthAccountIdUseCase: ResetExternalAuthAccountIdUseCase
    internal lateinit var resetExternalAuthCurrentProviderUseCase: ResetExternalAuthCurrentProviderUseCase
    internal lateinit var getExternalAuthViewClosedObservableUseCase: GetExternalAuthViewClosedObservableUseCase

    /**
     * Throws IllegalStateException when nothing is registered under "BuzzAdBenefit". A registered
     * object that is not an ExtauthComponentProvider fails the cast instead.
     */
    init {
        (Injection.providerMap["BuzzAdBenefit"] as ExtauthComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first"))
            .getExtauthComponent().inject(this)
    }

    /** Logged in once an account id and the provider it came from are stored. */
    fun isLoggedIn(): Boolean =
        loadExternalAuthAccountIdUseCase.execute().isNotEmpty() && loadExternalAuthCurrentProviderUseCase.execute() != null

    /** Asks the server whether the provider still grants the account; logs out when it does not. */
    @SuppressLint("CheckResult")
    fun executeAccountRevocationCheck() {
        // With no stored provider there is nothing to check, so the method returns without making
        // a request.
        val provider = loadExternalAuthCurrentProviderUseCase.execute() ?: return
        // Runs on an io thread. A denial triggers logout on that thread, while a failed request is
        // only logged and leaves the stored login as it was.
        getExternalAuthAccountAuthorizationStateUseCase.execute(provider.key)
            .subscribeOn(Schedulers.io())
            .subscribe({ state -> if (!state.granted) logout() }, { BuzzLog.e(TAG, it) })
    }

    /**
     * Opens the login screen; onLaunched gets a Single that emits whether the user is logged in
     * when the screen closes.
     */
    fun launchLoginView(onLaunched: (Single<Boolean>) -> Unit) {
        // The Single is handed over before the activity starts, so the caller can subscribe before
        // the screen can close. It emits the isLoggedIn value of the first close event.
        onLaunched(getExternalAuthViewClosedObservableUseCase().firstOrError().map { it.isLoggedIn })
        // FLAG_ACTIVITY_NEW_TASK lets context be an application context rather than an Activity.
        context.startActivity(
            Intent(context, ExternalAuthDummyActivity::class.java)
                .putExtra(ExternalAuthDummyActivity.KEY_UNIT_ID, unitId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Clears all three stored parts of the link together.
     */
    private fun logout() {
        provideResetExternalAuthSessionUsecase.execute()
        resetExternalAuthAccountIdUseCase.execute()
        resetExternalAuthCurrentProviderUseCase.execute()
    }

    companion object {
        private const val TAG = "ExternalAuthViewManager"
    }
}
