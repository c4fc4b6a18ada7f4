/*
 * Keeps a single BuzzAdBenefit in a volatile companion field, created by a synchronized init. init
 * builds the dependency component, injects this facade's lateinit fields, then starts the SDK
 * base, units, consent config and BI events in that order. Among the static accessors, getInstance
 * throws before init, while getPrivacyPolicyManager and getUserProfile return null. The core is
 * not stored here; it is read from BuzzAdBenefitBase on each access.
 */
package com.zenvitec.buzzad.benefit

import android.app.Application
import android.content.Context
import android.net.Uri
import com.zenvitec.buzzad.benefit.base.internal.bi_event.AppResumeBiEventCallbacks
import com.zenvitec.buzzad.benefit.base.internal.bi_event.GeneralEventTracker
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProviderKey
import com.zenvitec.buzzad.benefit.interactor.PopInteractor
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.errortracker.BuzzErrorTracker

/**
 * The SDK's entry point for the app: init once with the app's config, then read the user's profile
 * and privacy consent through it.
 */
class BuzzAdBenefit private constructor(val config: BuzzAdBenefitConfig) {
    /**
     * The private constructor is called only inside init, which injects these lateinit fields
     * right after construction.
     */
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
        // appendQueryParameter encodes each value and adds app_id and unit_id to the inquiry URL
        // from the server settings.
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
         * Builds the main component and with it the SDK base (core and remote config), this facade,
         * the "BuzzAdBenefit" and pop providers and the BI events' repository. Only the first call
         * does; later calls are ignored.
         */
        @JvmStatic
        @Synchronized
        fun init(context: Context, config: BuzzAdBenefitConfig) {
            // A repeated init returns without changes, so a different config passed later is
            // ignored.
            if (instance != null) return
            // Everything below gets the application context, so an Activity passed in is not
            // retained through it.
            val appContext = context.applicationContext
            val provider = BuzzAdBenefitProvider()
            val component = provider.createBuzzAdBenefitComponent(appContext, config)
            // Must run before anything reads core, which goes through
            // BuzzAdBenefitBase.getInstance().
            BuzzAdBenefitBase.init(component.baseComponent)
            // Set before the units start, so code they run during onInitialized can already call
            // getInstance().
            instance = BuzzAdBenefit(config).also { component.inject(it) }
            // The feed, native, interstitial and push screens find their components here.
            Injection.providerMap[BuzzAdBenefitProviderKey.providerKey] = provider
            PopInteractor.initPopProvider(provider)
            // Each unit starts once the SDK is up (Pop activates its overlay, push schedules itself).
            config.unitConfigs.forEach { it.onInitialized(appContext) }
            // Whether the consent UI shows comes from the remote config; fetched once per start.
            component.baseComponent.privacyPolicyUiUseCase().initPrivacyPolicyRemoteConfigStatus()
            BenefitBI.init(appContext, config.appId)
            GeneralEventTracker.trackEventTypeInitSdkNameAppOpen()
            (appContext as? Application)?.registerActivityLifecycleCallbacks(AppResumeBiEventCallbacks())
        }

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        /**
         * Throws IllegalStateException before init; use isInitialized or the nullable getters when
         * init may not have run.
         */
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
            // Goes through getInstance, so calling this before init throws instead of being
            // skipped.
            getInstance().core.userProfile = userProfile
        }
    }
}
