/*
 * Drives the login screen through a sealed State posted to LiveData: Loading, then Login or Error,
 * and Closed after a successful comeback. Provider and account requests run on io and post back on
 * the main thread. selectedProvider links the tap to the comeback, and the closed flag limits the
 * bus event to one per view model.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase
import com.zenvitec.buzzad.benefit.extauth.bi.ExtauthEventTracker
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthProvidersUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SetExternalAuthViewClosedUsecase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The login screen: lists the providers, remembers the one the user opens, and on the way back
 * from its login page stores the linked account; the view's close is told to the bus once.
 */
internal class ExternalAuthViewModel(
    private val resetExternalAuthSessionUseCase: ResetExternalAuthSessionUseCase,
    private val saveExternalAuthAccountIdUseCase: SaveExternalAuthAccountIdUseCase,
    private val getExternalAuthAccountUseCase: GetExternalAuthAccountUseCase,
    private val getExternalAuthProvidersUseCase: GetExternalAuthProvidersUseCase,
    private val saveExternalAuthCurrentProviderUseCase: SaveExternalAuthCurrentProviderUseCase,
    private val setExternalAuthViewClosedUsecase: SetExternalAuthViewClosedUsecase,
    private val extauthEventTracker: ExtauthEventTracker,
    private val setPointInfoUsecase: SetPointInfoUsecase,
) : ViewModel() {
    sealed class State {
        object Loading : State()
        object Error : State()
        class Login(val providers: List<ExternalAuthProvider>) : State()
        object Closed : State()
    }

    /**
     * Holds no value until loadProviders first runs.
     */
    val state = MutableLiveData<State>()
    private val disposables = CompositeDisposable()
    /**
     * Kept from selectProvider until onComeback uses it; it is never set back to null.
     */
    private var selectedProvider: ExternalAuthProvider? = null
    private var closed = false

    /** A new login starts without the previous session. */
    fun loadProviders(returnUrl: String) {
        state.value = State.Loading
        // The interceptor sends whatever session is cached, so the session is dropped before the
        // list request. The server's answer can then cache a new one.
        resetExternalAuthSessionUseCase.execute()
        // Results are posted on the main thread, as LiveData.setValue requires.
        disposables.add(
            getExternalAuthProvidersUseCase.execute(returnUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state.value = State.Login(it) }, { state.value = State.Error })
        )
    }

    /** Returns the provider's login page to open, null when it has none. */
    fun selectProvider(provider: ExternalAuthProvider): String? {
        selectedProvider = provider
        return provider.authUrl
    }

    /** The user is back from the provider's login page: the account, if linked, is stored. */
    fun onComeback() {
        // With no provider picked there is nothing to check, and the screen stays as it is.
        val provider = selectedProvider ?: return
        state.value = State.Loading
        // The account request carries whatever session the interceptor has cached.
        disposables.add(
            getExternalAuthAccountUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ account ->
                    saveExternalAuthAccountIdUseCase.execute(account.accountId)
                    // The provider stored is the one the user tapped, not one read from the
                    // account.
                    saveExternalAuthCurrentProviderUseCase.execute(provider)
                    setPointInfoUsecase.execute(provider.rewardTypeLabel)
                    // Published before Closed finishes the activity, so the later close(false)
                    // from onCleared is ignored.
                    close(true)
                    state.value = State.Closed
                }, { state.value = State.Error })
        )
    }

    /**
     * Only the first call publishes. After close(true) on login, onCleared's close(false) does
     * nothing.
     */
    fun close(isLoggedIn: Boolean) {
        if (closed) return
        closed = true
        setExternalAuthViewClosedUsecase.execute(isLoggedIn)
    }

    override fun onCleared() {
        // Disposes pending requests so their callbacks do not post to a view model that is gone.
        disposables.clear()
        // If the screen goes away without a login, listeners still receive false.
        close(false)
    }
}
