package com.zenvitec.buzzad.benefit

import android.app.Application
import android.content.Context
import android.net.Uri
import com.zenvitec.buzzad.benefit.base.internal.bi_event.AppResumeBiEventCallbacks
import com.zenvitec.buzzad.benefit.base.internal.bi_event.GeneralEventTracker
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent
import com.zenvitec.buzzad.benefit.di.DaggerBuzzAdBenefitBaseComponent
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.errortracker.BuzzErrorTracker
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK's entry point for the app: init once with the app's config, then read the user's profile
 * and privacy consent through it.
 */
class BuzzAdBenefit private constructor(val config: BuzzAdBenefitConfig) {
    lateinit var errorTracker: BuzzErrorTracker
    // Internal, so its getter does not clash with the static getPrivacyPolicyManager() below.
    internal lateinit var privacyPolicyManager: PrivacyPolicyManager
    lateinit var getExternalProfileUseCase: GetExternalProfileUseCase
    internal lateinit var buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService

    val core: BuzzAdBenefitCore
        get() = BuzzAdBenefitBase.getInstance().core

    /**
     * Opens the inquiry page of the unit with the SDK base's launcher.
     */
    fun showInquiryPage(context: Context, unitId: String) {
        val uri = Uri.parse(ServerUrlSettings.get(ServerDomain.INQUIRY).url).buildUpon()
            .appendQueryParameter("app_id", config.appId)
            .appendQueryParameter("unit_id", unitId)
            .build()
        BuzzAdBenefitBase.getInstance().launcher.launch(context, LaunchInfo.Builder(uri).build())
    }

    companion object {
        @Volatile
        private var instance: BuzzAdBenefit? = null

        /**
         * Builds the SDK base (its component, core and remote config) and this facade. Only the
         * first call does; later calls are ignored.
         */
        @JvmStatic
        @Synchronized
        fun init(context: Context, config: BuzzAdBenefitConfig) {
            if (instance != null) return
            val appContext = context.applicationContext
            val component = DaggerBuzzAdBenefitBaseComponent.factory()
                .create(appContext, config.appId, config, buildRetrofit(), null)
            BuzzAdBenefitBase.init(component)
            instance = BuzzAdBenefit(config).also { inject(it, component) }
            GeneralEventTracker.trackEventTypeInitSdkNameAppOpen()
            (appContext as? Application)?.registerActivityLifecycleCallbacks(AppResumeBiEventCallbacks())
        }

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun getInstance(): BuzzAdBenefit = instance ?: throw IllegalStateException("BuzzAdBenefit is not initialized")

        /**
         * Null until init.
         */
        @JvmStatic
        fun getPrivacyPolicyManager(): PrivacyPolicyManager? = instance?.privacyPolicyManager

        /**
         * Null until init.
         */
        @JvmStatic
        fun getUserProfile(): UserProfile? = instance?.core?.userProfile

        @JvmStatic
        fun setUserProfile(userProfile: UserProfile) {
            getInstance().core.userProfile = userProfile
        }

        private fun inject(buzzAdBenefit: BuzzAdBenefit, component: BuzzAdBenefitBaseComponent) {
            BuzzAdBenefit_MembersInjector.injectPrivacyPolicyManager(buzzAdBenefit, component.privacyPolicyManager())
            BuzzAdBenefit_MembersInjector.injectGetExternalProfileUseCase(buzzAdBenefit, component.getExternalProfileUseCase())
            BuzzAdBenefit_MembersInjector.injectBuzzAdBenefitRemoteConfigService(buzzAdBenefit, BuzzAdBenefitRemoteConfigService())
        }

        /**
         * The SDK servers' client, on the BASE server url. Each request carries the SDK headers;
         * one marked "isAuthTokenRequired: false" goes without the session's token.
         */
        private fun buildRetrofit(): Retrofit {
            val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                val request = chain.request()
                val withToken = request.header(HEADER_AUTH_TOKEN_REQUIRED) != "false"
                val builder = request.newBuilder().removeHeader(HEADER_AUTH_TOKEN_REQUIRED)
                // Before the base is built (its own first requests) there are no headers to add.
                runCatching { BuzzAdBenefitBase.getInstance().core }.getOrNull()?.let { core ->
                    val headers = if (withToken) core.getRequestHeaderWithAuthToken() else core.requestHeader
                    headers.forEach { (name, value) -> builder.header(name, value) }
                }
                chain.proceed(builder.build())
            }).build()
            return Retrofit.Builder()
                .baseUrl(ServerUrlSettings.get(ServerDomain.BASE, "/").url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        private const val HEADER_AUTH_TOKEN_REQUIRED = "isAuthTokenRequired"
    }
}
