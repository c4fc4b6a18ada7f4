/*
 * Component contract whose Factory builds an instance from a Context; its two inject overloads
 * supply dependencies to ExternalAuthProviderManager and ExternalAuthProviderTickerManager.
 */
package com.zenvitec.buzzad.benefit.extauth.provider.di

import android.content.Context

import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderManager
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderTickerManager

internal interface ExtauthProviderComponent {
    interface Factory {
        /**
         * The Context passed here is the only input the component is built from.
         */
        fun create(
            context: Context
        ): ExtauthProviderComponent
    }

    fun inject(extauthProviderCommand: ExternalAuthProviderManager)
    fun inject(extauthProviderTickerManager: ExternalAuthProviderTickerManager)
}
