/*
 * Dagger component that builds the feed object graph from FeedModule plus the objects handed to
 * its factory. A caller first gets a component through Factory.create, supplying every bound
 * instance. The component then returns a FeedHandler and viewmodel factories, and fills the
 * injected fields of the listed feed screens and views. Bindings marked with BuzzAdBenefitScope,
 * such as FeedItemLoaderManager in FeedModule, are created once per component instance, so screens
 * injected through the same component share them.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di

import android.content.Context
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetActivity
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionView
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.dagger.base.qualifier.UnitId
import dagger.BindsInstance
import dagger.Component
import retrofit2.Retrofit

/**
 * The scope lets scoped providers return one shared instance for the lifetime of this component
 * instance.
 */
@BuzzAdBenefitScope
@Component(
    modules = [
        FeedModule::class
    ]
)
interface FeedComponent {
    @Component.Factory
    interface Factory {
        /**
         * Each parameter becomes a binding without any module code. appId and unitId are both
         * String, so only the AppId and UnitId qualifiers tell them apart; dropping either
         * qualifier would give Dagger two conflicting String bindings.
         */
        fun create(
            @BindsInstance context: Context,
            @BindsInstance @AppId appId: String,
            @BindsInstance @UnitId unitId: String,
            @BindsInstance unitConfig: FeedConfig,
            @BindsInstance buzzAdBenefitConfig: BuzzAdBenefitBaseConfig,
            @BindsInstance privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase,
            @BindsInstance privacyPolicyUiUseCase: PrivacyPolicyUiUseCase,
            @BindsInstance retrofit: Retrofit,
            @BindsInstance unitManager: UnitManager,
            @BindsInstance optInAndShowPopCommand: OptInAndShowCommand,
            @BindsInstance authManager: AuthManager,
            @BindsInstance baseRewardUseCase: BaseRewardUseCase,
            @BindsInstance getExternalProfileUseCase: GetExternalProfileUseCase,
            @BindsInstance buzzRoulette: SdkFeedGame,
            @BindsInstance dataStore: DataStore
        ): FeedComponent
    }
    /**
     * Provision method: returns a FeedHandler built from the graph, with its dependencies already
     * supplied.
     */
    fun feedHandler(): FeedHandler

    // Viewmodel factories
    fun feedViewModelFactory(): FeedViewModelFactory
    /**
     * Exposed so screens can build their viewmodels with graph-supplied dependencies instead of
     * constructing them directly.
     */
    fun dailyRewardBottomSheetViewModelFactory(): DailyRewardBottomSheetViewModelFactory

    /**
     * Members injection: sets the given fragment's injected fields from this graph, so it must run
     * before the fragment reads those fields.
     */
    fun inject(feedFragment: FeedFragment)
    fun inject(feedFullscreenActivity: FeedFullscreenActivity)
    fun inject(feedBottomSheetActivity: FeedBottomSheetActivity)
    fun inject(feedBottomSheetDialogFragment: FeedBottomSheetDialogFragment)
    fun inject(feedBottomSheetFeedFragment: FeedBottomSheetFeedFragment)
    fun inject(settingsFragment: SettingsFragment)
    fun inject(dailyRewardBottomSheetActivity: DailyRewardBottomSheetActivity)
    /**
     * A FeedHandler created outside the graph gets its fields filled here, separately from the
     * handler returned by feedHandler().
     */
    fun inject(feedHandler: FeedHandler)
    fun inject(feedPromotionView: FeedPromotionView)
}
