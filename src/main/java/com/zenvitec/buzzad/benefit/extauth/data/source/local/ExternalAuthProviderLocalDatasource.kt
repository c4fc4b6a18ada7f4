/*
 * Stores the currently chosen external-auth provider as a Gson JSON string in the DataStore. Every
 * load first converts a plain "naverpay" name under KEY_PROVIDER into a full provider record under
 * KEY_AUTH_PROVIDER, then reads and parses that record.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import com.google.gson.Gson
import io.reactivex.Single

internal class ExternalAuthProviderLocalDatasource(
    private val dataStore: DataStore
) : ExternalAuthProviderDatasource {
    private val KEY_PROVIDER =
        "com.zenvitec.buzzad.benefit.extauth.data.source.local.KEY_PROVIDER"
    private val KEY_AUTH_PROVIDER =
        "com.zenvitec.buzzad.benefit.extauth.data.source.local.KEY_AUTH_PROVIDER"

    private fun loadProviderName(): String? {
        return dataStore.get(KEY_PROVIDER, String::class.java)
    }

    /**
     * Only the exact name "naverpay" is converted; any other stored name is left in place and
     * ignored. The record is saved before the name is deleted.
     */
    private fun migrateNaverPayProvider() {
        loadProviderName()?.run {
            if (this == "naverpay") {
                val provider = ExternalAuthProvider(
                    key = "naverpay",
                    title = "네이버페이",
                    subtitle = "네이버페이 포인트",
                    rewardTypeLabel = "원",
                    description = "",
                    iconImageUrl = "https://assets.example/prod/naverpay-v210407.png"
                )
                saveCurrentAuthProvider(provider)
                // Deleting the name makes later loads skip this branch, so a provider saved
                // afterwards is not overwritten by this record.
                resetProviderName()
            }
        }
    }

    private fun resetProviderName() {
        dataStore.delete(KEY_PROVIDER)
    }

    override fun getAuthProviders(returnUrl: String): Single<MutableList<ExternalAuthProvider>> {
        throw UnsupportedOperationException()
    }

    override fun loadCurrentAuthProvider(): ExternalAuthProvider? {
        migrateNaverPayProvider()

        // Returns null when no record is stored; otherwise a new Gson instance parses the JSON
        // back into an ExternalAuthProvider.
        return dataStore.get(KEY_AUTH_PROVIDER, String::class.java)?.run {
            Gson().fromJson(this, ExternalAuthProvider::class.java)
        }
    }

    override fun resetCurrentAuthProvider() {
        dataStore.delete(KEY_AUTH_PROVIDER)
    }

    override fun saveCurrentAuthProvider(provider: ExternalAuthProvider) {
        dataStore.set(KEY_AUTH_PROVIDER, Gson().toJson(provider))
    }
}
