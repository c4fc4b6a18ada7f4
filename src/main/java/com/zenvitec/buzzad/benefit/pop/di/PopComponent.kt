/*
 * Declares the Dagger graph for the pop feature. Callers build it through Factory, passing in the
 * context, ids, configs, feed objects and Retrofit instance that the graph cannot make itself, and
 * PopModule with its binding module supply the rest. Once built, the inject methods fill the
 * fields of BuzzAdPop, PopContentActivity and DefaultPopHeaderViewAdapter, and the provision
 * methods hand out single objects. Anything annotated with BuzzAdBenefitScope is created once per
 * component instance, so every holder of the same component shares that object.
 */
package com.zenvitec.buzzad.benefit.pop.di

import android.content.Context

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.application.PreloadAndShowPopUseCase
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoComponent
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopHeaderViewAdapter
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import com.zenvitec.dagger.base.qualifier.AppId

import dagger.BindsInstance
import dagger.Component

import retrofit2.Retrofit

@BuzzAdBenefitScope
@Component(
    modules = [
        PopModule::class,
        PopModule.PopBindingModule::class,
    ]
)
public interface PopComponent {
    /**
     * Each inject overload fills the Inject-annotated members of an instance that was created
     * outside Dagger.
     */
    public fun inject(buzzAdPop: BuzzAdPop)
    public fun inject(popContentActivity: PopContentActivity)
    public fun inject(defaultPopHeaderViewAdapter: DefaultPopHeaderViewAdapter)

    public fun popConfig(): PopConfig
    public fun privacyPolicyManager(): PrivacyPolicyManager

    public fun buzzAdPop(): BuzzAdPop
    /**
     * Hands out a factory rather than a built PottoComponent, so callers create that graph
     * themselves when they need it.
     */
    public fun pottoComponent(): PottoComponent.Factory
    public fun feedHandler(): FeedHandler
    public fun popOptInManager(): BuzzAdPopOptInManager

    public fun showPopUseCase(): ShowPopUseCase
    public fun preloadAndShowPopUseCase(): PreloadAndShowPopUseCase

    public fun customPreviewMessageUseCase(): CustomPreviewMessageUseCase

    @Component.Factory
    public interface Factory {
        /**
         * Every argument is bound into the graph as given. unitId and appId are both Strings, so
         * the PopUnitId and AppId qualifiers are what keep the two bindings apart, and each
         * injection site must use the matching qualifier.
         */
        public fun create(
            @BindsInstance context: Context,
            @BindsInstance @PopUnitId unitId: String,
            @BindsInstance @AppId appId: String,
            @BindsInstance authManager: AuthManager,
            @BindsInstance popConfig: PopConfig,
            @BindsInstance buzzAdBenefitConfig: BuzzAdBenefitBaseConfig,
            @BindsInstance privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase,
            @BindsInstance privacyPolicyUiUseCase: PrivacyPolicyUiUseCase,
            @BindsInstance feedConfig: FeedConfig,
            @BindsInstance feedHandler: FeedHandler,
            @BindsInstance retrofit: Retrofit,
            @BindsInstance feedViewModelFactory: FeedViewModelFactory,
            @BindsInstance buzzRoulette: SdkFeedGame,
        ): PopComponent
    }

}
