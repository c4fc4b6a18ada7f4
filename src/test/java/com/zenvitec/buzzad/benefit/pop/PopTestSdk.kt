package com.zenvitec.buzzad.benefit.pop

import android.app.Application
import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.di.DaggerPopComponent
import com.zenvitec.buzzad.benefit.pop.di.PopComponent
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopCommand
import com.zenvitec.buzzad.benefit.presentation.feed.di.DaggerFeedComponent
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.dagger.base.Injection
import java.lang.reflect.Proxy
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * The SDK start for a Pop unit as far as the build has it: BuzzAdBenefit.init with the feed and pop
 * configs, then the "BuzzAdBenefit-pop" provider, which builds DaggerPopComponent (and the feed
 * component it takes) from the base component's parts the way BuzzAdBenefitPopProvider does
 * (BuzzAdBenefitProvider and PopInteractor, its SDK-side join, are not in the build yet).
 */
object PopTestSdk {
    fun init(app: Application, popConfig: PopConfig) {
        val feedConfig = popConfig.feedConfig
        val config = BuzzAdBenefitConfig.Builder(app).setFeedConfig(feedConfig).setPopConfig(popConfig).build()
        BuzzAdBenefit.init(app, config)
        val base = BuzzAdBenefitBase.getInstance().benefitBaseComponent
        fun member(name: String): Any? = base.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(base)
        val authManager = (member("authManagerProvider") as Provider<*>).get() as AuthManager
        val retrofit = member("retrofit") as Retrofit
        val grant = base.javaClass.getDeclaredMethod("privacyPolicyGrantUseCase")
            .apply { isAccessible = true }.invoke(base) as PrivacyPolicyGrantUseCase
        // The roulette game is a separate SDK, not integrated here.
        val game = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SdkFeedGame::class.java)) { _, m, _ ->
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as SdkFeedGame
        val dataStore = PreferenceStore(app, config.appId)
        Injection.providerMap["BuzzAdBenefit-pop"] = object : PopComponentProvider {
            override fun getPopComponent(context: Context, unitId: String): PopComponent = getPopComponent(context, popConfig)

            override fun getPopComponent(context: Context, popConfig: PopConfig): PopComponent {
                val feed = DaggerFeedComponent.factory().create(
                    app, config.appId, feedConfig.unitId, feedConfig, config, grant, base.privacyPolicyUiUseCase(),
                    retrofit, base.unitManager(), OptInAndShowPopCommand(dataStore, app), authManager,
                    base.baseRewardUseCase(), base.getExternalProfileUseCase(), game, dataStore,
                )
                return DaggerPopComponent.factory().create(
                    context, popConfig.unitId, config.appId, authManager, popConfig, config, grant,
                    base.privacyPolicyUiUseCase(), feedConfig, feed.feedHandler(), retrofit, feed.feedViewModelFactory(), game,
                )
            }
        }
    }
}
