/*
 * Loads SDK renderers for the SdkAd items of a feed list as one batch and caches each result per
 * native ad, with null marking a failed or timed-out load. loadAds maps each distinct ad to its
 * list position and starts loads only for ads not yet cached. A per-batch AtomicInteger counts
 * down as results arrive on the main thread. The result that brings it to zero clears the loading
 * flag and calls onComplete, preceded by onSdkAdsNoFill when a failure ends the batch and no
 * renderer is cached.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.adnadloader.SdkRendererFactory
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class FeedSdkAdsLoader(
    private val sdkRendererFactory: SdkRendererFactory
) {
    /**
     * Per-ad callbacks arrive on the main thread. onComplete can also run synchronously inside
     * loadAds when no load is started.
     */
    interface SdkLoadEventListener {
        fun onSdkAdsNoFill()
        fun onNotifyItemChanged(itemIndex: Int)
        fun onComplete()
    }

    private val sdkRendererMap = HashMap<NativeAd, SdkRenderer?>()
    /**
     * Has no value until the first loadAds, hence the == true check. Once true, it blocks
     * overlapping batches until the last result or clear() sets it back to false.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private fun onRendererLoaded(
        nativeAd: NativeAd,
        feedSkdItemEventListener: SdkLoadEventListener,
        adIndex: Int,
        remainsAdCount: AtomicInteger,
        sdkRenderer: SdkRenderer?
    ) {
        sdkRendererMap[nativeAd] = sdkRenderer
        feedSkdItemEventListener.onNotifyItemChanged(itemIndex = adIndex)

        // Example: two new ads give a count of 2. The first result leaves 1 and only refreshes its
        // row; the second reaches 0 and ends the batch.
        if (remainsAdCount.addAndGet(-1) <= 0) {
            loadingSubject.onNext(false)
            feedSkdItemEventListener.onComplete()
        }
    }

    private fun onRendererLoadFailed(
        nativeAd: NativeAd,
        feedSkdItemEventListener: SdkLoadEventListener,
        adIndex: Int,
        remainsAdCount: AtomicInteger,
        error: Throwable
    ) {
        // Null keeps the ad marked as attempted, so a timed-out or failed ad is not loaded again
        // by later loadAds calls.
        sdkRendererMap[nativeAd] = null
        feedSkdItemEventListener.onNotifyItemChanged(itemIndex = adIndex)

        // A failure that ends the batch reports no-fill only when no ad in the map has a renderer.
        // Like the success path, it then calls onComplete.
        if (remainsAdCount.addAndGet(-1) <= 0) {
            loadingSubject.onNext(false)
            if (!isAdnFilled()) {
                feedSkdItemEventListener.onSdkAdsNoFill()
            }
            feedSkdItemEventListener.onComplete()
        }
    }

    /**
     * Disposing in-flight loads stops callbacks from the old batch. Resetting the flag lets the
     * next loadAds run instead of being dropped. No renderer is destroyed here.
     */
    fun clear() {
        sdkRendererMap.clear()
        compositeDisposable.clear()
        loadingSubject.onNext(false)
    }

    fun getSdkRenderer(nativeAd: NativeAd): SdkRenderer? {
        return sdkRendererMap[nativeAd]
    }

    fun hasAdLoadAttempted(nativeAd: NativeAd): Boolean {
        return sdkRendererMap.containsKey(nativeAd)
    }

    fun isAdnFilled(): Boolean {
        return sdkRendererMap.values.filterNotNull().isNotEmpty()
    }

    fun loadAds(feedListItems: List<FeedListItem>, eventListener: SdkLoadEventListener) {
        // A call made while a batch is running returns without any listener callback.
        if (loadingSubject.value == true) {
            return
        }
        loadingSubject.onNext(true)

        val nativeAdMap = mutableMapOf<NativeAd, Int>()
        for (i in feedListItems.indices) {
            val item = feedListItems[i]
            if (item is FeedListItem.SdkAd) {
                // An ad that appears twice keeps its last position and counts once. Example:
                // [SdkAd A, Item, SdkAd A, SdkAd B] gives {A: 2, B: 3} and a count of 2.
                nativeAdMap[item.nativeAd] = i
            }
        }

        val remainsAdCount = AtomicInteger(nativeAdMap.size)

        nativeAdMap.forEach { (nativeAd, index) ->
            if (!sdkRendererMap.containsKey(nativeAd)) {
                // Each SdkAd must carry a CreativeSdk creative, or the cast throws out of loadAds.
                sdkRendererFactory
                    .create((nativeAd.ad.creative as CreativeSdk).getAdnAdLoadData())
                    .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onRendererLoaded(
                            nativeAd = nativeAd,
                            feedSkdItemEventListener = eventListener,
                            adIndex = index,
                            remainsAdCount = remainsAdCount,
                            sdkRenderer = it
                        )
                    }, {
                        onRendererLoadFailed(
                            nativeAd = nativeAd,
                            feedSkdItemEventListener = eventListener,
                            adIndex = index,
                            remainsAdCount = remainsAdCount,
                            error = it
                        )
                    })
                    .also { compositeDisposable.add(it) }
            } else {
                // Already attempted: count it as done and skip the completion check.
                remainsAdCount.addAndGet(-1)
                return@forEach
            }

            if (remainsAdCount.get() <= 0) {
                eventListener.onComplete()
            }
        }

        // Covers a list with no SDK ads, or one where every ad was already attempted: no callback
        // will run, so completion is reported here and the loading flag is reset.
        if (remainsAdCount.get() <= 0) {
            loadingSubject.onNext(false)
            eventListener.onComplete()
        }
    }

    companion object {
        private const val TIMEOUT_MILLIS = 5000L
    }
}
