/*
 * One interface used in two roles: a remote source lists providers for a return url, and a local
 * one keeps the current provider, which is null when none is held.
 */
package com.zenvitec.buzzad.benefit.extauth.data

import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import io.reactivex.Single

interface ExternalAuthProviderDatasource {
    fun getAuthProviders(returnUrl: String): Single<MutableList<ExternalAuthProvider>>
    fun loadCurrentAuthProvider(): ExternalAuthProvider?
    fun resetCurrentAuthProvider()
    fun saveCurrentAuthProvider(provider: ExternalAuthProvider)
}
