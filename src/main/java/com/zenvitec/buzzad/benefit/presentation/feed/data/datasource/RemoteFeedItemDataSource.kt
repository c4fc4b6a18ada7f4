/*
 * Builds feed items for one unit by starting an ad request and, when asked, an article request
 * inside one RxJava Single, then merging both results through the blender. Each loader reports
 * through a listener that stores its outcome in locals shared by the Single's body and passes them
 * all to handleResponse, which waits until every enabled request has finished before emitting. The
 * loaders are mutable so reset can swap in fresh ones, and saving is not supported.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdType
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleLoader
import com.zenvitec.buzzad.benefit.presentation.common.CompatibilityChecker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.blender.Blender
import com.zenvitec.buzzad.benefit.presentation.feed.blender.DefaultBlender
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Datasource responsible for providing [FeedListItem] by remote API.
 */
class RemoteFeedItemDataSource(
    private val feedConfig: FeedConfig,
    private val defaultBlender: Blender,
    private var adsLoader: AdsLoader,
    private var articlesLoader: NativeArticleLoader
) : FeedItemDataSource {

    /**
     * Convenience constructor that builds every collaborator from the unit id: a DefaultBlender
     * using that unit's benefit settings, plus new ad and article loaders.
     */
    constructor(
        feedConfig: FeedConfig,
        unitManager: UnitManager
    ) : this(
        feedConfig = feedConfig,
        defaultBlender = DefaultBlender(
            unitManager.getBenefitSettings(feedConfig.unitId)
        ),
        adsLoader = AdsLoader(feedConfig.unitId),
        articlesLoader = NativeArticleLoader(feedConfig.unitId)
    )

    /**
     * Kept so reset can rebuild both loaders for the same unit.
     */
    private val unitId = feedConfig.unitId

    /**
     * Nothing is requested until subscription, because Single.create runs this body once per
     * subscriber, so each subscriber starts its own ad and article requests.
     */
    private fun loadFeedItems(
        refresh: Boolean,
        revenueTypes: Array<String>,
        categories: Array<String>,
        cpsCategories: Array<String>,
        loadArticles: Boolean,
    ): Single<List<FeedListItem>> = Single.create { emitter ->
        var loadedAds: List<Ad>? = null
        // Each request ends with either a result or an error stored here. Null in both locals for
        // a request means it is still pending.
        var loadedArticles: List<NativeArticle>? = null
        var adError: AdError? = null
        var articleError: AdError? = null
        val articlesEnabled = loadArticles

        adsLoader.load(object : AdsLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(ads: Collection<Ad>) {
                if (ads.isEmpty()) {
                    // An empty ad list counts as a failed request, so it takes the error path with
                    // an EMPTY_RESPONSE error.
                    onError(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
                } else {
                    loadedAds = ads.toList()
                    handleResponse(
                        emitter,
                        loadedAds,
                        loadedArticles,
                        adError,
                        articleError,
                        articlesEnabled,
                        defaultBlender
                    )
                }
            }

            override fun onError(error: AdError) {
                adError = error
                handleResponse(
                    emitter,
                    loadedAds,
                    loadedArticles,
                    adError,
                    articleError,
                    articlesEnabled,
                    defaultBlender
                )
            }
        }, AdRequestConfig.Builder()
            .count(null)
            .supportedTypes(getFeedAdTypes(feedConfig))
            .refresh(refresh)
            .revenueTypes(revenueTypes)
            .categories(categories)
            .cpsCategories(cpsCategories)
            .build()
        )

        // With articles disabled, no article request is made and handleResponse ignores the
        // article locals when deciding whether to emit.
        if (articlesEnabled) {
            articlesLoader.loadArticles(object : NativeArticleLoader.OnArticlesLoadedListener {
                override fun onLoadError(error: AdError) {
                    articleError = error
                    handleResponse(
                        emitter,
                        loadedAds,
                        loadedArticles,
                        adError,
                        articleError,
                        articlesEnabled,
                        defaultBlender
                    )
                }

                override fun onArticlesLoaded(nativeArticles: MutableCollection<NativeArticle>) {
                    loadedArticles = nativeArticles.toList()
                    handleResponse(
                        emitter,
                        loadedAds,
                        loadedArticles,
                        adError,
                        articleError,
                        articlesEnabled,
                        defaultBlender
                    )
                }
            }, DEFAULT_ARTICLE_COUNT, feedConfig.articleCategories, refresh)
        }
    }

    /**
     * The list always starts with NATIVE, SDK and SDK_BANNER_LARGE, then adds optional types. For
     * example, HTML enabled, video unavailable and images off gives [NATIVE, SDK,
     * SDK_BANNER_LARGE, HTML].
     */
    private fun getFeedAdTypes(feedConfig: FeedConfig): List<AdType> {
        return mutableListOf<AdType>().apply {
            add(AdType.NATIVE)
            add(AdType.SDK)
            add(AdType.SDK_BANNER_LARGE)

            if (feedConfig.isHtmlTypeEnabled) {
                add(AdType.HTML)
            }

            // A new checker is created on every call, so video support is checked again on each
            // load.
            if (CompatibilityChecker().isVideoAvailable()) {
                add(AdType.SDK_VIDEO)
            }

            if (feedConfig.isImageTypeEnabled) {
                add(AdType.IMAGE)
            }
        }
    }

    // Emits only once both the ad request and, when enabled, the article request have finished.
    private fun handleResponse(
        emitter: SingleEmitter<List<FeedListItem>>,
        loadedAds: List<Ad>?,
        loadedArticles: List<NativeArticle>?,
        adError: AdError?,
        articleError: AdError?,
        articlesEnabled: Boolean,
        blender: Blender
    ) {
        // If either guard returns, a request is still outstanding. The last callback to arrive
        // sees both outcomes and emits.
        if (articlesEnabled && loadedArticles == null && articleError == null) {
            return
        }
        if (loadedAds == null && adError == null) {
            return
        }

        // The Single fails only when the ad request failed and no articles can stand in. If both
        // requests fail, it emits the ad error and drops the article error. If ads fail but
        // articles load, it succeeds with an empty ad list.
        if ((adError != null) && (!articlesEnabled || articleError != null)) {
            emitter.onError(adError)
        } else {
            // A missing side becomes an empty list. For example, loaded ads plus an article error
            // blends the ads with no articles.
            emitter.onSuccess(blender.blend(feedConfig.unitId, loadedAds ?: emptyList(), loadedArticles ?: emptyList()))
        }
    }

    override fun load(
        refresh: Boolean,
        revenueTypes: Array<String>,
        categories: Array<String>,
        cpsCategories: Array<String>,
        loadArticles: Boolean,
    ): Single<List<FeedListItem>> {
        return loadFeedItems(refresh, revenueTypes, categories, cpsCategories, loadArticles)
    }

    /**
     * Swaps in new loaders for the same unit, and later subscriptions use them. The blender is
     * kept as it is.
     */
    override fun reset() {
        this.adsLoader = AdsLoader(unitId)
        this.articlesLoader = NativeArticleLoader(unitId)
    }

    /**
     * Always throws, so callers must not send saves to this remote source.
     */
    @Throws(IllegalAccessException::class)
    override fun save(feedListItems: List<FeedListItem>) {
        throw IllegalAccessException("Remote does not support saving items")
    }

    companion object {
        /**
         * Number of articles requested on each load when articles are enabled.
         */
        private const val DEFAULT_ARTICLE_COUNT = 30
    }
}
