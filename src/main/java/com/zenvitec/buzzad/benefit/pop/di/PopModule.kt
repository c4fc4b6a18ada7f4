/*
 * Supplies the pop graph's bindings that need code: the API base URL, an auth request header,
 * remote config, a Retrofit-made HTTP client for preview messages, a login-check action factory
 * and a preference-backed DataStore. The nested abstract module maps interfaces to their
 * implementations with Binds, so Dagger builds each implementation through its own injectable
 * constructor. None of these methods carries a scope, so Dagger calls each one again for every
 * injection of its type.
 */
package com.zenvitec.buzzad.benefit.pop.di

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilder
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageStateDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.repository.CustomPreviewMessageRepositoryImpl
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageRepository
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.dagger.base.ViewModelFactory
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.dagger.base.qualifier.Header
import com.zenvitec.dagger.base.qualifier.ServerBaseUrl
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
public class PopModule {

    @ServerBaseUrl
    @Provides
    public fun provideBaseUrl(): String {
        // Resolves the base URL for the BASE server domain with the /api/v3/ path appended. The
        // ServerBaseUrl qualifier keeps it apart from other String bindings.
        return ServerUrlSettings.get(ServerDomain.BASE, "/api/v3/").url
    }

    @Header
    @Provides
    public fun provideHeader(
        core: BuzzAdBenefitCore
    ): Map<String, String> {
        // Because this provider is unscoped, the header map is read from core at each injection,
        // so it carries the auth token that is current at that moment.
        return core.getRequestHeaderWithAuthToken()
    }

    @Provides
    public fun providePopRemoteConfig(): PopRemoteConfig {
        return PopRemoteConfig.getInstance()
    }

    @Provides
    public fun provideCustomPreviewMessageHttpClient(
        retrofit: Retrofit,
    ): CustomPreviewMessageHttpClient {
        // Retrofit generates the implementation of this interface from its annotations, using the
        // Retrofit instance bound through the component factory.
        return retrofit.create(CustomPreviewMessageHttpClient::class.java)
    }

    @Provides
    public fun provideCheckLoginActionFactory(
        context: Context,
        @PopUnitId unitId: String,
        buzzAdBenefitConfig: BuzzAdBenefitBaseConfig,
    ): CheckLoginActionFactory {
        // Takes AdConfig's login action factory and binds it to the context and unit id. If the AD
        // feature config or its factory is null, injection fails with IllegalStateException
        // instead of supplying null.
        return buzzAdBenefitConfig
            .getFeatureConfig(ConfigurableFeature.AD, AdConfig::class.java)
            ?.checkLoginActionFactory
            ?.with(context, unitId)
            ?: throw IllegalStateException("AdConfig is not prepared")
    }

    @Provides
    public fun provideDataStore(
        context: Context,
        @AppId appId: String,
    ): DataStore {
        // A new PreferenceStore is built for each injection from the context and app id.
        return PreferenceStore(context, appId)
    }

    @Module
    public abstract class PopBindingModule {
        @Binds
        public abstract fun bindsCustomPreviewMessageRepository(
            impl: CustomPreviewMessageRepositoryImpl,
        ): CustomPreviewMessageRepository

        @Binds
        public abstract fun bindsViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory

        @Binds
        public abstract fun bindsAttributeMapBuilder(attributeMapBuilderImpl: AttributeMapBuilderImpl): AttributeMapBuilder

        /**
         * Two bindings share the CustomPreviewMessageConfigDataSource type, so the
         * RemoteDataSource and LocalDataSource qualifiers must be used wherever it is injected, or
         * Dagger reports the binding as missing.
         */
        @RemoteDataSource
        @Binds
        public abstract fun bindsCustomPreviewMessageConfigRemoteDataSource(
            customPreviewMessageConfigRemoteDataSource: CustomPreviewMessageConfigRemoteDataSource,
        ): CustomPreviewMessageConfigDataSource

        @LocalDataSource
        @Binds
        public abstract fun bindsCustomPreviewMessageConfigLocalDataSource(
            customPreviewMessageConfigLocalDataSource: CustomPreviewMessageConfigLocalDataSource,
        ): CustomPreviewMessageConfigDataSource

        @Binds
        public abstract fun bindsCustomPreviewMessageStateDataSource(
            customPreviewMessageStateLocalDataSource: CustomPreviewMessageStateLocalDataSource,
        ): CustomPreviewMessageStateDataSource
    }
}
