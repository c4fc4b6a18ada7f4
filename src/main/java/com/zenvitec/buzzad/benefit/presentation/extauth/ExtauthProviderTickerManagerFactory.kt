/*
 * Returns a ticker manager for the given Context; the choice of provider is left to
 * implementations.
 */
package com.zenvitec.buzzad.benefit.presentation.extauth

import android.content.Context

/** Makes the ticker manager of the configured external-auth provider. */
interface ExtauthProviderTickerManagerFactory {
    fun getProviderTickerManager(context: Context): ExtauthProviderTickerManager
}
