/*
 * Decides whether a native ad ticker should promote the current external auth provider, and builds
 * the ticker text. All state sits behind the injected use cases: the current provider and a stored
 * ad click count, which onClicked raises. Injection runs in init, so every method can be called
 * right after construction.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.IncrementExternalAuthAdClickCountUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAdClickCountUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.provider.di.DaggerExtauthProviderComponent
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderTickerManager
import javax.inject.Inject

internal class ExternalAuthProviderTickerManager(private val context: Context) :
    ExtauthProviderTickerManager {

    @Inject
    lateinit var loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase

    @Inject
    lateinit var loadExternalAuthAdClickCountUseCase: LoadExternalAuthAdClickCountUseCase

    @Inject
    lateinit var incrementExternalAuthAdClickCountUseCase: IncrementExternalAuthAdClickCountUseCase

    init {
        injectDependencies(context)
    }

    private fun injectDependencies(context: Context) {
        DaggerExtauthProviderComponent.factory().create(context).inject(this)
    }

    /**
     * True only when a provider is set and the stored count is below three; with counts 0 to 2 the
     * ticker shows, and from 3 upward it stays hidden.
     */
    override fun shouldShowTickerMessage(): Boolean {
        val extauthProvider = loadExternalAuthCurrentProviderUseCase.execute()
        val externalAuthAdClickCount = loadExternalAuthAdClickCountUseCase.execute()

        return extauthProvider != null && externalAuthAdClickCount < MAX_AD_CLICK_COUNT
    }

    override fun getExternalAuthMessage(): String {
        // With no current provider or no subtitle, an empty string is formatted into the message.
        val pointName = loadExternalAuthCurrentProviderUseCase.execute()?.subtitle.orEmpty()
        return context.getString(R.string.bz_extauth_native_ad_ticker_message, pointName)
    }

    override fun onClicked() {
        incrementExternalAuthAdClickCountUseCase.execute()
    }

    companion object {
        const val MAX_AD_CLICK_COUNT = 3
    }
}
