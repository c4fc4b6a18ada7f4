/*
 * Shows a pop on top of an activity while the app is in the foreground. Construction resolves a
 * PopConfig in IN_APP_POP mode, gets the pop component from the injection map, and creates the use
 * cases and a feed for the pop's feed unit. show loads the feed when no ad is available, then
 * hands a ShowInAppPopParam to ShowPopUseCase. hide tells BuzzAdInAppPopUseCase to release the
 * controller and remove its hover view.
 */
package com.zenvitec.buzzad.benefit.pop.inapppop

import android.app.Activity
import android.content.Context
import android.os.ParcelUuid
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.application.ShowInAppPopParam
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.dagger.base.Injection
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID

/**
 * InAppPop 은 앱 포그라운드 상태에서 원하는 시점에 팝을 노출시킬 수 있다.
 */
class BuzzAdInAppPop private constructor(
    context: Context,
    buzzAdInAppPopTheme: BuzzAdInAppPopTheme,
    inAppPopConfig: InAppPopConfig?
) {
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Runs before the init block, so toPopConfig must not read the fields assigned there. An
     * absent InAppPopConfig becomes a default Builder's config, which has no feed config of its
     * own.
     */
    private val config: PopConfig = toPopConfig((inAppPopConfig ?: InAppPopConfig.Builder().build()))

    private lateinit var inAppPopUseCase: BuzzAdInAppPopUseCase

    private val feed: BuzzAdFeed

    private val showPopUseCase: ShowPopUseCase

    init {
        val appContext = context.applicationContext

        // Throws when the map has no "BuzzAdBenefit-pop" provider, so the base SDK must be
        // initialized before build is called.
        val injection = Injection.providerMap["BuzzAdBenefit-pop"] as PopComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")

        val popComponent = injection.getPopComponent(appContext, config)

        // 팝의 피드 유닛이 기본 피드 유닛과 다르면 팝 테마를 피드 테마로 지정한다.
        val unitConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(FeedConfig::class.java)
        // When the base SDK has no FeedConfig, unitConfig is null and the unit ids never match, so
        // the pop theme is still registered.
        if (config.feedConfig.unitId != unitConfig?.unitId) {
            FeedThemeManager.set(
                config.feedConfig.unitId,
                BuzzAdFeedTheme
                    .default
                    .also { it.apply(buzzAdInAppPopTheme) }
            )
        }

        showPopUseCase = popComponent.showPopUseCase()
        // Passes the icon ids from the in-app theme into the BuzzAdPopTheme that the hover view
        // controller receives.
        inAppPopUseCase = BuzzAdInAppPopUseCase(config, buzzAdInAppPopTheme.toPopTheme())

        feed = BuzzAdFeed.Builder()
            .feedConfig(config.feedConfig)
            .build()
    }

    /**
     * Both icon ids are copied explicitly, on top of whatever BuzzAdPopTheme takes from the
     * theme's base fields.
     */
    private fun BuzzAdInAppPopTheme.toPopTheme(): BuzzAdPopTheme {
        return BuzzAdPopTheme(this)
            .iconResId(iconResId)
            .rewardReadyIconResId(rewardReadyIconResId)
    }

    class Builder(
        private val context: Context
    ) {
        private var popTheme: BuzzAdInAppPopTheme = BuzzAdInAppPopTheme.getDefault()
        private var inAppPopConfig: InAppPopConfig? = null

        fun theme(buzzAdInAppPopTheme: BuzzAdInAppPopTheme) = apply { this.popTheme = buzzAdInAppPopTheme }
        fun config(inAppPopConfig: InAppPopConfig) = apply { this.inAppPopConfig = inAppPopConfig }
        fun build() = BuzzAdInAppPop(context, popTheme, inAppPopConfig)
    }

    private fun toPopConfig(inAppPopConfig: InAppPopConfig): PopConfig {
        // The explicit feed config wins, then the base SDK's unit config; with neither,
        // construction throws IllegalStateException.
        val feedConfig = inAppPopConfig.feedConfig ?: BuzzAdBenefitBase
            .getInstance().config.getUnitConfig(FeedConfig::class.java) ?: throw IllegalStateException("FeedConfig must be set for InAppPopConfig")
        return PopConfig.Builder(feedConfig)
            .popMode(PopConfig.PopMode.IN_APP_POP)
            .previewIntervalInMillis(inAppPopConfig.previewIntervalInMillis)
            .popAnonymousMessageViewClass(inAppPopConfig.popAnonymousMessageViewClass)
            .build()
    }

    /**
     * Hides the pop that is showing.
     */
    fun hide() {
        // Releases the controller and detaches the hover view before pending subscriptions in
        // disposables are cleared.
        inAppPopUseCase.hide()
        disposables.clear()
    }

    /**
     * Shows the pop on the [activity], loading the feed first when no ad is available.
     */
    @JvmOverloads
    fun show(activity: Activity, container: ViewGroup? = null) {
        loadFeedAndShow(activity, container)
    }

    private fun loadFeedAndShow(activity: Activity, container: ViewGroup?) {
        // Shows immediately when an ad is already available and skips the load request.
        if (feed.isAdAvailable()) {
            showInAppPop(activity, container)
        } else {
            feed.load(object : BuzzAdFeed.FeedLoadListener {
                override fun onSuccess() {
                    showInAppPop(activity, container)
                }

                // A failed load still shows the pop, so show always reaches showInAppPop on either
                // path.
                override fun onError(error: AdError) {
                    showInAppPop(activity, container)
                }
            })
        }
    }

    private fun showInAppPop(
        activity: Activity,
        container: ViewGroup?
    ) {
        // Each call builds a new EntryPoint with a random UUID, so repeated shows never share an
        // identifier.
        val param = ShowInAppPopParam(
            inAppPopUseCase,
            activity,
            container,
            EntryPoint(
                EntryPoint.Type.IN_APP_POP,
                null,
                ParcelUuid(UUID.randomUUID())
            )
        )
        showPopUseCase.showInAppPop(param)
    }
}
