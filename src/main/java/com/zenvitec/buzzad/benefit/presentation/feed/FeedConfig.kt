/*
 * Built only through Builder, whose internal fields the private constructor copies once; after
 * that the config is read-only. The build* methods create objects from the stored classes by
 * reflection, and each result belongs to the caller. Builder(config) copies every setting back, so
 * one config can be changed into another without touching the first.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.DefaultCpsAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.article.ArticlesAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.fab.DefaultOptInAndShowPopButtonHandler
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButtonHandler
import com.zenvitec.buzzad.benefit.presentation.feed.header.DefaultFeedHeaderViewAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.reward.BaseRewardNotificationAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.reward.DefaultBaseRewardNotificationAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder
import java.io.Serializable

/**
 * The settings of a feed unit: which classes make its toolbar, header, rows and error view, and
 * which kinds of ads it asks for. Each build* call makes a new instance of the named class.
 */
class FeedConfig private constructor(builder: Builder) : UnitConfig, Serializable {
    /**
     * launcher may be null, and the builder's default is null.
     */
    override val unitId: String = builder.unitId
    override val launcher: Launcher? = builder.launcher
    /**
     * The builder defaults are: profile banner on, image and HTML types off, and no article
     * categories.
     */
    val isProfileBannerEnabled: Boolean = builder.profileBannerEnabled
    val isImageTypeEnabled: Boolean = builder.imageTypeEnabled
    val isHtmlTypeEnabled: Boolean = builder.htmlTypeEnabled
    val articleCategories: Array<String>? = builder.articleCategories
    /**
     * These class fields stay private. They leave only through the build* methods or the copying
     * Builder constructor, which can read them because it is nested in this class.
     */
    private val feedToolbarHolderClass = builder.feedToolbarHolderClass
    private val feedHeaderViewAdapterClass = builder.feedHeaderViewAdapterClass
    private val optInAndShowPopButtonHandlerClass = builder.optInAndShowPopButtonHandlerClass
    private val adsAdapterClass = builder.adsAdapterClass
    private val cpsAdsAdapterClass = builder.cpsAdsAdapterClass
    private val articlesAdapterClass = builder.articlesAdapterClass
    private val feedErrorViewHolderClass = builder.feedErrorViewHolderClass
    private val baseRewardNotificationAdapterClass = builder.baseRewardNotificationAdapterClass

    /**
     * A feed config does nothing when it is initialized.
     */
    override fun onInitialized(context: Context) = Unit

    /**
     * The toolbar, header, opt-in button and error view builders return null when their class was
     * set to null. The error view class is null by default, so buildFeedErrorViewHolder gives null
     * unless a class is set.
     */
    fun buildFeedToolbarHolder(): FeedToolbarHolder? = feedToolbarHolderClass?.let(::newInstance)

    fun buildHeaderViewAdapter(): FeedHeaderViewAdapter? = feedHeaderViewAdapterClass?.let(::newInstance)

    fun buildOptInAndShowPopButtonHandler(): OptInAndShowPopButtonHandler? =
        optInAndShowPopButtonHandlerClass?.let(::newInstance)

    /**
     * The ads, CPS ads, articles and reward notification builders take non-null classes, so they
     * always try to create an object. Their defaults are AdsAdapter, DefaultCpsAdsAdapter,
     * ArticlesAdapter and DefaultBaseRewardNotificationAdapter.
     */
    fun buildAdsAdapter(): AdsAdapter<AdsAdapter.NativeAdViewHolder> = newInstance(adsAdapterClass)

    fun buildCpsAdsAdapter(): AdsAdapter<AdsAdapter.NativeAdViewHolder> = newInstance(cpsAdsAdapterClass)

    fun buildArticlesAdapter(): ArticlesAdapter<ArticlesAdapter.ArticleViewHolder> = newInstance(articlesAdapterClass)

    fun buildFeedErrorViewHolder(): FeedErrorViewHolder? = feedErrorViewHolderClass?.let(::newInstance)

    fun buildBaseRewardNotificationAdapter(): BaseRewardNotificationAdapter = newInstance(baseRewardNotificationAdapterClass)

    /**
     * Needs a no-argument constructor, which isAccessible opens even when it is private. A class
     * without one throws NoSuchMethodException, and a constructor that throws surfaces as
     * InvocationTargetException. The cast to T is unchecked, so the type is only checked where the
     * caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> newInstance(type: Class<*>): T =
        type.getDeclaredConstructor().apply { isAccessible = true }.newInstance() as T

    /**
     * Every setter returns the builder itself through apply, so calls chain. The fields are
     * internal because the outer class's constructor must read them, and it cannot see a nested
     * class's private members.
     */
    class Builder(internal val unitId: String) {
        internal var launcher: Launcher? = null
        internal var profileBannerEnabled = true
        internal var imageTypeEnabled = false
        internal var htmlTypeEnabled = false
        internal var articleCategories: Array<String>? = null
        /**
         * Toolbar, header and opt-in button default to the Default* classes. Passing null to their
         * setters makes the matching build* method return null.
         */
        internal var feedToolbarHolderClass: Class<out FeedToolbarHolder>? = DefaultFeedToolbarHolder::class.java
        internal var feedHeaderViewAdapterClass: Class<out FeedHeaderViewAdapter>? = DefaultFeedHeaderViewAdapter::class.java
        internal var optInAndShowPopButtonHandlerClass: Class<out OptInAndShowPopButtonHandler>? =
            DefaultOptInAndShowPopButtonHandler::class.java
        internal var adsAdapterClass: Class<out AdsAdapter<*>> = AdsAdapter::class.java
        internal var cpsAdsAdapterClass: Class<out AdsAdapter<*>> = DefaultCpsAdsAdapter::class.java
        internal var articlesAdapterClass: Class<out ArticlesAdapter<*>> = ArticlesAdapter::class.java
        internal var feedErrorViewHolderClass: Class<out FeedErrorViewHolder>? = null
        internal var baseRewardNotificationAdapterClass: Class<out BaseRewardNotificationAdapter> =
            DefaultBaseRewardNotificationAdapter::class.java

        /** A builder holding every setting of [config] (Pop's feed copies the app's feed config). */
        constructor(config: FeedConfig) : this(config.unitId) {
            // Every field is copied, including null classes, so a part switched off in the source
            // config stays off in the copy.
            launcher = config.launcher; profileBannerEnabled = config.isProfileBannerEnabled
            imageTypeEnabled = config.isImageTypeEnabled; htmlTypeEnabled = config.isHtmlTypeEnabled
            articleCategories = config.articleCategories; feedToolbarHolderClass = config.feedToolbarHolderClass
            feedHeaderViewAdapterClass = config.feedHeaderViewAdapterClass; adsAdapterClass = config.adsAdapterClass
            optInAndShowPopButtonHandlerClass = config.optInAndShowPopButtonHandlerClass
            cpsAdsAdapterClass = config.cpsAdsAdapterClass; articlesAdapterClass = config.articlesAdapterClass
            feedErrorViewHolderClass = config.feedErrorViewHolderClass
            baseRewardNotificationAdapterClass = config.baseRewardNotificationAdapterClass
        }

        fun launcher(launcher: Launcher?) = apply { this.launcher = launcher }

        fun profileBannerEnabled(isEnabled: Boolean) = apply { profileBannerEnabled = isEnabled }

        fun imageTypeEnabled(toggle: Boolean) = apply { imageTypeEnabled = toggle }

        fun htmlTypeEnabled(toggle: Boolean) = apply { htmlTypeEnabled = toggle }

        fun articleCategories(articleCategories: Array<String>?) = apply { this.articleCategories = articleCategories }

        fun feedToolbarHolderClass(feedToolbarHolderClass: Class<out FeedToolbarHolder>?) =
            apply { this.feedToolbarHolderClass = feedToolbarHolderClass }

        fun feedHeaderViewAdapterClass(feedHeaderViewAdapterClass: Class<out FeedHeaderViewAdapter>?) =
            apply { this.feedHeaderViewAdapterClass = feedHeaderViewAdapterClass }

        fun optInAndShowPopButtonHandlerClass(optInAndShowPopButtonHandler: Class<out OptInAndShowPopButtonHandler>?) =
            apply { this.optInAndShowPopButtonHandlerClass = optInAndShowPopButtonHandler }

        /**
         * The non-null class setters take Class<out ...> types, so the compiler keeps each class a
         * subtype of the base class its builder returns.
         */
        fun adsAdapterClass(adsAdapterClass: Class<out AdsAdapter<*>>) = apply { this.adsAdapterClass = adsAdapterClass }

        fun cpsAdsAdapterClass(cpsAdsAdapterClass: Class<out AdsAdapter<*>>) = apply { this.cpsAdsAdapterClass = cpsAdsAdapterClass }

        fun articlesAdapterClass(articlesAdapterClass: Class<out ArticlesAdapter<*>>) =
            apply { this.articlesAdapterClass = articlesAdapterClass }

        fun feedErrorViewHolderClass(feedErrorViewHolderClass: Class<out FeedErrorViewHolder>?) =
            apply { this.feedErrorViewHolderClass = feedErrorViewHolderClass }

        fun baseRewardNotificationAdapterClass(adapterClass: Class<out BaseRewardNotificationAdapter>) =
            apply { this.baseRewardNotificationAdapterClass = adapterClass }

        /**
         * Each build makes a separate FeedConfig from the builder's current values, so the builder
         * can keep being changed and built again.
         */
        fun build(): FeedConfig = FeedConfig(this)
    }
}
