/*
 * Converts between the Gson provider model and the domain model in both directions, using one
 * datasource interface in two roles. Listing goes to the remote source and is converted item by
 * item; the current provider is read from and written to the local source only, so listing never
 * changes the saved choice.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import io.reactivex.Single
import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider as ExternalAuthProviderData

/**
 * Lists providers from the remote source; keeps the chosen provider in the local source.
 */
internal class ExternalAuthProviderRepositoryImpl(
    private val remoteDatasource: ExternalAuthProviderDatasource,
    private val localDatasource: ExternalAuthProviderDatasource,
) : ExternalAuthProviderRepository {

    /**
     * Keeps the remote order; the mutable data list becomes a new read-only domain list, and
     * remote errors pass through map unchanged.
     */
    override fun getAuthProviders(returnUrl: String): Single<List<ExternalAuthProvider>> {
        return remoteDatasource.getAuthProviders(returnUrl).map { list -> list.map { it.toDomain() } }
    }

    override fun loadCurrentAuthProvider(): ExternalAuthProvider? = localDatasource.loadCurrentAuthProvider()?.toDomain()

    override fun resetCurrentAuthProvider() {
        localDatasource.resetCurrentAuthProvider()
    }

    override fun saveCurrentAuthProvider(provider: ExternalAuthProvider) {
        localDatasource.saveCurrentAuthProvider(
            ExternalAuthProviderData(
                key = provider.key,
                title = provider.title,
                subtitle = provider.subtitle,
                rewardTypeLabel = provider.rewardTypeLabel,
                description = provider.description,
                iconImageUrl = provider.iconImageUrl,
                authUrl = provider.authUrl,
            )
        )
    }

    private fun ExternalAuthProviderData.toDomain() = ExternalAuthProvider(
        key = key,
        title = title,
        subtitle = subtitle,
        rewardTypeLabel = rewardTypeLabel,
        description = description,
        iconImageUrl = iconImageUrl,
        authUrl = authUrl,
    )
}
