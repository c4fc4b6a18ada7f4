/*
 * Serves the provider list from the external auth API by taking the providers field out of each
 * response. The current-provider calls throw UnsupportedOperationException.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import io.reactivex.Single

/**
 * Lists the providers from the server; the current provider is kept only locally, so the
 * current-provider methods are not supported here.
 */
internal class ExternalAuthProviderRemoteDatasource(
    private val api: ExternalAuthServiceApi
) : ExternalAuthProviderDatasource {
    override fun getAuthProviders(returnUrl: String): Single<MutableList<ExternalAuthProvider>> {
        // The Single emits the response's providers list as it is. A failed call reaches callers
        // as the Single's error, not as an empty list.
        return api.getAuthProviders(returnUrl).map { it.providers }
    }

    override fun loadCurrentAuthProvider(): ExternalAuthProvider? = throw UnsupportedOperationException()

    override fun resetCurrentAuthProvider() = throw UnsupportedOperationException()

    override fun saveCurrentAuthProvider(provider: ExternalAuthProvider) = throw UnsupportedOperationException()
}
