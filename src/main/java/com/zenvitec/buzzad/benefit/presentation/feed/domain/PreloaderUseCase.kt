/*
 * Preloads feed items for every request listed in the feed remote config. preload first checks
 * privacy consent and the isRunning flag. startPreloading then loads the remote config, resets the
 * loader for feedConfig, and starts one refresh fetch per FeedRequestData. judgePreloadResult
 * merges these fetches so the preload fails only if every fetch failed. isRunning is the only
 * state shared between calls, and it turns any overlapping preload into an error.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestData
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PreloaderUseCase(
    var feedConfig: FeedConfig,
    var privacyPolicyManager: PrivacyPolicyManager,
    var feedRemoteConfigService: FeedRemoteConfigService,
    var feedItemLoaderManager: FeedItemLoaderManager
) {

    private var compositeDisposable = CompositeDisposable()

    private var isRunning = false

    private fun startPreloading(): Completable {
        // The flag is set as soon as the Completable is built, not when it is subscribed, and only
        // doFinally clears it, on completion, error or disposal.
        isRunning = true
        return feedRemoteConfigService.feedRemoteConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                BuzzLog.e(TAG, "Failed to load FeedRemoteConfigRecord", throwable)
            }
            .flatMapCompletable { feedRemoteConfig ->
                val feedListItemLoader = feedItemLoaderManager.getFeedListItemLoader(feedConfig)
                // The reset happens once, after the config arrives and before any per-request
                // fetch is built.
                feedListItemLoader.reset()
                // Each FeedRequestData becomes one fetch Completable, so a config with three
                // request entries yields three fetches merged into one result.
                judgePreloadResult(
                    feedRemoteConfig.allRequestData.map { feedRequestData ->
                        preloadFeed(feedListItemLoader, feedRequestData)
                    }
                )
            }
            .doFinally { isRunning = false }
    }

    /**
     * Check all preloadFeed() and
     * will be failed if all preloadFeeds are failed.
     */
    fun judgePreloadResult(results: List<Completable>): Completable {
        // Each fetch is turned into a Single that emits a success marker when it completes or a
        // failure marker holding its error, so one failing fetch cannot stop the zip.
        return Single.zip(results.map {
            it.andThen<PreloadFeedResult>(Single.defer { Single.just(PreloadFeedResultSuccess()) })
                .onErrorReturn { throwable -> PreloadFeedResultFailed(throwable) }
        }) {
            // The zip combiner receives an untyped array, so it is cast back to the result list.
            @Suppress("UNCHECKED_CAST")
            it.toList() as List<PreloadFeedResult>
        }.map { result ->
            val failed = result.filterIsInstance<PreloadFeedResultFailed>()
            // Example: with three fetches and two failures the size is 3 and failed is 2, so the
            // preload completes. With all three failed, only the first failure's throwable is
            // rethrown.
            if (result.size == failed.size) {
                throw failed[0].throwable
            }
        }.ignoreElement()
    }

    /**
     * A null FeedRequestData means no filters and loadArticle false.
     */
    private fun preloadFeed(
        feedListItemLoader: FeedListItemLoader,
        feedRequestData: FeedRequestData?
    ): Completable = fetchFeedItems(
        feedListItemLoader = feedListItemLoader,
        adRevenueTypes = feedRequestData?.revenueTypes,
        categories = feedRequestData?.categories,
        cpsCategories = feedRequestData?.cpsCategories,
        isContentNeeded = feedRequestData?.shouldLoadArticle == true
    )

    /**
     * Every preload fetch forces refresh. The item list is dropped, so only completion or error
     * matter. Errors are logged and still passed on to judgePreloadResult.
     */
    private fun fetchFeedItems(
        feedListItemLoader: FeedListItemLoader,
        adRevenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        isContentNeeded: Boolean
    ): Completable = feedListItemLoader.fetch(
        refresh = true,
        revenueTypes = adRevenueTypes,
        categories = categories,
        cpsCategories = cpsCategories,
        loadArticle = isContentNeeded
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .ignoreElement()
        .doOnError { throwable ->
            BuzzLog.w(TAG, "Fail to get Feed items:$throwable")
        }

    fun preload(): Completable = when {
        // Consent is checked before isRunning, so a missing consent is reported even while a
        // preload is in progress. Both refusals come back as error Completables rather than thrown
        // exceptions.
        !privacyPolicyManager.canAllocateAd() -> {
            BuzzLog.w(
                TAG,
                "Fail to preload:Privacy Policy is not accepted."
            )
            Completable.error(
                AdError(
                    IllegalStateException(
                        "Failed to Load ads: Privacy Policy is not accepted."
                    )
                )
            )
        }
        isRunning -> {
            BuzzLog.w(TAG, "Fail to preload: Already preloading")
            Completable.error(AdError(AdError.AdErrorType.WAITING_FOR_RESPONSE))
        }
        else -> {
            startPreloading()
        }
    }

    /**
     * The sealed hierarchy lets zip carry each fetch's success or failure as a plain value.
     */
    private sealed class PreloadFeedResult

    private class PreloadFeedResultSuccess : PreloadFeedResult()

    private class PreloadFeedResultFailed(val throwable: Throwable) : PreloadFeedResult()

    companion object {
        private const val TAG = "PreloaderUseCase"
    }
}
