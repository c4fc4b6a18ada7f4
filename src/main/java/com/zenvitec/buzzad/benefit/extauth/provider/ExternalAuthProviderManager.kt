/*
 * Implements ExtauthProviderManager by handing every call to one SnackBarManager built at
 * construction. The init block depends on its order: Dagger injection fills the two use-case
 * fields, the snack bar manager is then built from them, and only after that can the lifecycle be
 * attached, since setLifecycle reads snackBarManager.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.provider.di.DaggerExtauthProviderComponent
import com.zenvitec.buzzad.benefit.extauth.provider.naverpay.NaverpaySnackBarManager
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import javax.inject.Inject

internal class ExternalAuthProviderManager(
    private val context: Context,
    lifecycle: Lifecycle?,
) : ExtauthProviderManager {

    @Inject
    lateinit var loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase

    @Inject
    lateinit var loadExternalAuthAccountIdUseCase: LoadExternalAuthAccountIdUseCase

    /**
     * Assigned once in init; building it before injectDependencies would read uninitialized
     * lateinit fields and throw.
     */
    private var snackBarManager: SnackBarManager

    init {
        injectDependencies()
        snackBarManager = createSnackBarManager()
        setLifecycle(lifecycle)
    }

    private fun createSnackBarManager(): SnackBarManager {
        return NaverpaySnackBarManager(
            context,
            loadExternalAuthCurrentProviderUseCase,
            loadExternalAuthAccountIdUseCase,
        )
    }

    private fun injectDependencies() {
        DaggerExtauthProviderComponent.factory().create(context).inject(this)
    }

    /**
     * A null lifecycle is ignored, so no resume events reach the snack bar manager and requested
     * messages are not displayed until a non-null lifecycle is set.
     */
    override fun setLifecycle(lifecycle: Lifecycle?) {
        lifecycle?.let {
            snackBarManager.setLifecycleObserver(it)
        }
    }

    override fun isLoggedIn(): Boolean {
        return snackBarManager.isLoggedIn()
    }

    override fun requestPointHistoryMessage(view: View, ad: Ad) {
        snackBarManager.requestPointHistoryMessage(view, ad)
    }
}
