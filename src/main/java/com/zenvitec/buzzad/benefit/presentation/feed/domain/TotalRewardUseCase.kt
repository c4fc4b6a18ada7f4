/*
 * Sums the availableReward of native ad items in the repository's cache and publishes the total
 * through the totalReward BehaviorSubject. invoke does this synchronously and returns the value.
 * notifyDataChanged does it asynchronously without returning anything. clear publishes 0. The
 * repository is obtained from FeedItemRepositoryLoader on every call.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import android.annotation.SuppressLint
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository
import com.zenvitec.lib.BuzzLog
import io.reactivex.subjects.BehaviorSubject

class TotalRewardUseCase(private val feedItemRepositoryLoader: FeedItemRepositoryLoader) {

    val totalReward: BehaviorSubject<Int> = BehaviorSubject.create()

    private fun sumAvailableRewards(feedListItems: List<FeedListItem>): Int {
        // Items that are not native ads count as 0. Example: native ads with rewards 10 and 5 plus
        // one other item give 15, and an empty list gives 0.
        return feedListItems.sumOf { feedListItem ->
            if (feedListItem is FeedListItem.NativeAdHolder) {
                feedListItem.nativeAd.availableReward
            } else {
                0
            }
        }
    }

    fun clear() {
        totalReward.onNext(0)
    }

    operator fun invoke(): Int {
        return try {
            // Reads the cache with no refresh, no filters and no articles, blocking until the
            // Single completes.
            val feedListItems = feedItemRepositoryLoader.loadRepository().loadCache(
                FeedLoadRequest(false, null, null, null, false)
            ).blockingGet()

            totalReward.onNext(sumAvailableRewards(feedListItems))
            totalReward.value ?: 0
        } catch (t: Throwable) {
            BuzzLog.d(TAG, "Failed to calculate total reward")
            // On failure nothing is emitted. The call returns the last published total, or 0 if
            // none was ever published.
            totalReward.value ?: 0
        }
    }

    @SuppressLint("CheckResult")
    fun notifyDataChanged() {
        // The subscription is not kept, so it cannot be disposed. On error the subject keeps its
        // previous value.
        feedItemRepositoryLoader.loadRepository().loadCache(
            FeedLoadRequest(false, null, null, null, false)
        ).subscribe(
            { feedListItems ->
                totalReward.onNext(sumAvailableRewards(feedListItems))
            },
            {
                BuzzLog.d(TAG, "Failed to calculate total reward")
            },
        )
    }

    /**
     * Lets the use case look up the current repository each time it needs it, rather than holding
     * a fixed instance.
     */
    interface FeedItemRepositoryLoader {
        fun loadRepository(): FeedItemRepository
    }

    companion object {
        private const val TAG = "TotalRewardUseCase"
    }
}
