/*
 * Manages one native ad slot. bind fetches a NativeAd from a pool by key, wraps it in a NativeAd2,
 * attaches it to the view components and reports state changes. When the view says it is ready,
 * the slot may ask the pool for a fresh ad and repeat the cycle. One shared adapter relays the
 * wrapped ad's events to the event listeners, and state callbacks go to the state listeners, both
 * posted to the main looper. The nativeAd2 field is the shared current state, and each rebind
 * unbinds and releases the previous ad before setting a new one.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import android.os.Handler
import android.os.Looper
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2EventListener
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2StateChangedListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.lib.BuzzLog
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

internal class NativeAd2ViewModel {

    companion object {
        private const val TAG = "NativeAd2ViewModel"
    }

    /**
     * The current wrapped ad. It is null before the first bind and between releaseNativeAd and
     * bindNativeAd, and while it is null the notify helpers deliver nothing.
     */
    private var nativeAd2: NativeAd2? = null
    /**
     * Holds the pool and refresh subscriptions. Once dispose has run, a CompositeDisposable
     * disposes anything added later at once, so a later bind only emits onRequested.
     */
    internal val disposables = CompositeDisposable()

    /**
     * A plain list that allows duplicates, so a listener added twice is called twice for each
     * event.
     */
    private val nativeAd2EventListeners = mutableListOf<NativeAd2EventListener>()
    /**
     * These helpers run inside main-looper posts and read nativeAd2 when the posted block runs,
     * not when the underlying event fired.
     */
    private fun notifyRewarded(nativeAdRewardResult: RewardResult) {
        nativeAd2?.let {
            nativeAd2EventListeners.forEach { listener ->
                listener.onRewarded(it, nativeAdRewardResult)
            }
        }
    }

    private fun notifyRewardRequested() {
        nativeAd2?.let {
            nativeAd2EventListeners.forEach { listener ->
                listener.onRewardRequested(it)
            }
        }
    }

    private fun notifyClicked() {
        nativeAd2?.let {
            nativeAd2EventListeners.forEach { listener ->
                listener.onClicked(it)
            }
        }
    }

    private fun notifyImpressed() {
        nativeAd2?.let {
            nativeAd2EventListeners.forEach { listener ->
                listener.onImpressed(it)
            }
        }
    }

    private fun notifyParticipated() {
        nativeAd2?.let {
            nativeAd2EventListeners.forEach { listener ->
                listener.onParticipated(it)
            }
        }
    }

    /**
     * A single instance is registered on every bound ad, so releaseNativeAd can detach it by
     * identity. Each callback creates a Handler on the main looper and posts the matching notify
     * helper.
     */
    private val nativeAdEventListenerAdapter = object : NativeAdEventListener {
        override fun onClicked(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                notifyClicked()
            }
        }

        override fun onImpressed(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                notifyImpressed()
            }
        }

        override fun onParticipated(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                notifyParticipated()
            }
        }

        override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
            Handler(Looper.getMainLooper()).post {
                // A null reward result is replaced with UNKNOWN_ERROR, so event listeners always
                // get a non-null value.
                notifyRewarded(nativeAdRewardResult ?: RewardResult.UNKNOWN_ERROR)
            }
        }

        override fun onRewardRequested(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                notifyRewardRequested()
            }
        }
    }

    private val nativeAd2StateChangedListeners = mutableListOf<NativeAd2StateChangedListener>()

    /**
     * Logs at once but delivers on a later main-loop turn. Refresh failure and disabled auto
     * refresh both end here.
     */
    internal fun notifyComplete() {
        BuzzLog.d(TAG, "[Native 2.0] NativeAd2StateChangedListener onComplete")
        Handler(Looper.getMainLooper()).post {
            nativeAd2StateChangedListeners.forEach {
                it.onComplete()
            }
        }
    }

    /**
     * Only bind's initial fetch failure reaches this. Refresh failures are reported as complete
     * instead.
     */
    private fun notifyError(adError: AdError) {
        BuzzLog.e(TAG, "[Native 2.0] NativeAd2StateChangedListener onError(${adError.adErrorType.name})")
        Handler(Looper.getMainLooper()).post {
            nativeAd2StateChangedListeners.forEach {
                it.onError(adError)
            }
        }
    }

    private fun notifyNext(nativeAd2: NativeAd2) {
        BuzzLog.d(TAG, "[Native 2.0] NativeAd2StateChangedListener onNext")
        Handler(Looper.getMainLooper()).post {
            nativeAd2StateChangedListeners.forEach {
                it.onNext(nativeAd2)
            }
        }
    }

    private fun onRequested() {
        BuzzLog.d(TAG, "[Native 2.0] NativeAd2StateChangedListener onRequested")
        Handler(Looper.getMainLooper()).post {
            nativeAd2StateChangedListeners.forEach {
                it.onRequested()
            }
        }
    }

    /**
     * Wraps the given NativeAd, listens to its events and binds it to the views.
     */
    private fun bindNativeAd(nativeAd2ViewComponents: NativeAd2ViewComponents, nativeAd: NativeAd): NativeAd2 {
        // The wrapper is recorded as current first, then the adapter is registered, then the views
        // are bound.
        return NativeAd2(nativeAd).also {
            nativeAd2 = it
            nativeAd.addNativeAdEventListener(nativeAdEventListenerAdapter)
            nativeAd2ViewComponents.bindNativeAd(nativeAd)
        }
    }

    internal fun unbindView(nativeAd2ViewComponents: NativeAd2ViewComponents) {
        // Does nothing when no ad is current, as on the first bind.
        nativeAd2?.nativeAd?.let { nativeAd -> nativeAd2ViewComponents.unbindNativeAd(nativeAd) }
    }

    /**
     * Detaches the adapter so the old ad's events stop reaching listeners. The old ad itself is
     * not disposed here.
     */
    private fun releaseNativeAd() {
        nativeAd2?.nativeAd?.apply {
            this.removeNativeAdEventListener(nativeAdEventListenerAdapter)
        }

        nativeAd2 = null
    }

    fun addNativeAd2EventListener(nativeAd2EventListener: NativeAd2EventListener) {
        nativeAd2EventListeners.add(nativeAd2EventListener)
    }

    fun addNativeAd2StateChangedListener(nativeAd2StateChangedListener: NativeAd2StateChangedListener) {
        nativeAd2StateChangedListeners.add(nativeAd2StateChangedListener)
    }

    /**
     * onRequested is posted before the pool answers. On success, the ad goes to
     * bindNativeAdRecursive on the main thread. On failure, the throwable becomes an AdError and
     * is reported through onError.
     */
    fun bind(pool: NativeAd2PoolInternal, adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        onRequested()
        pool.getNativeAd(adKey).observeOn(AndroidSchedulers.mainThread()).subscribe({ nativeAd ->
            bindNativeAdRecursive(
                pool = pool,
                adKey = adKey,
                nativeAd = nativeAd,
                nativeAd2ViewComponents = nativeAd2ViewComponents
            )
        }, { throwable ->
            val adError = AdError(throwable)
            BuzzLog.e(TAG, "[Native 2.0] getNativeAd() is failed. adErrorType: ${adError.adErrorType.name}")
            notifyError(adError)
        }).also {
            disposables.add(it)
        }
    }

    fun dispose() {
        // Only the currently bound ad is disposed. Posts already queued on the main looper still
        // run, but they iterate the cleared lists and so reach no listener.
        nativeAd2?.nativeAd?.dispose()
        disposables.dispose()
        nativeAd2EventListeners.clear()
        nativeAd2StateChangedListeners.clear()
    }

    fun removeNativeAd2EventListener(nativeAd2EventListener: NativeAd2EventListener) {
        // MutableList.remove drops only the first matching entry, so a listener added twice needs
        // two removals.
        nativeAd2EventListeners.remove(nativeAd2EventListener)
    }

    fun removeNativeAd2StateChangedListener(nativeAd2StateChangedListener: NativeAd2StateChangedListener) {
        nativeAd2StateChangedListeners.remove(nativeAd2StateChangedListener)
    }

    internal fun bindNativeAdRecursive(
        pool: NativeAd2PoolInternal,
        adKey: Int,
        nativeAd: NativeAd,
        nativeAd2ViewComponents: NativeAd2ViewComponents
    ) {
        // Old views are unbound and the old ad released before the new ad is bound, so only one ad
        // carries the adapter at a time.
        unbindView(nativeAd2ViewComponents)
        releaseNativeAd()

        val nativeAd2 = bindNativeAd(nativeAd2ViewComponents, nativeAd)

        // Replacing the view's listener stops the previous cycle's listener from receiving
        // readiness signals.
        nativeAd2ViewComponents.nativeAd2View.nativeAd2ViewEventListener = object : NativeAd2ViewEventListener {

            // Each rebind creates a fresh listener with this flag cleared, so at most one refresh
            // is requested per bound ad, however often the view signals readiness.
            private var hasRequestedNextAd = false

            override fun readyForLoadNextAd() {
                if (hasRequestedNextAd.not()) {
                    hasRequestedNextAd = true
                    // Example: if auto refresh is true, onRequested is posted, and an emitted ad
                    // rebinds the slot through the recursive call. If it is false, the empty Maybe
                    // completes and notifyComplete runs. A refresh error also ends in
                    // notifyComplete.
                    pool.isAutoRefreshEnabled()
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMapMaybe { isAutoRefreshEnabled ->
                            if (isAutoRefreshEnabled) {
                                // Qualified so the outer view model's onRequested is called from
                                // inside the anonymous listener.
                                this@NativeAd2ViewModel.onRequested()
                                pool.refreshNativeAd(adKey).toMaybe()
                            } else {
                                // An empty Maybe skips the success handler and goes straight to
                                // the completion handler.
                                Maybe.create { it.onComplete() }
                            }
                        }
                        .subscribe({
                            bindNativeAdRecursive(
                                pool = pool,
                                adKey = adKey,
                                nativeAd = it,
                                nativeAd2ViewComponents = nativeAd2ViewComponents
                            )
                        }, { throwable ->
                            val adError = AdError(throwable)
                            BuzzLog.e(TAG, "[Native 2.0] refreshNativeAd() is failed. adErrorType: ${adError.adErrorType.name}")
                            notifyComplete()
                        }, {
                            BuzzLog.d(TAG, "[Native 2.0] isAutoRefreshEnabled is false.")
                            notifyComplete()
                        })
                        .apply {
                            // Refresh subscriptions share the same container, so dispose also
                            // cancels a refresh that is still pending.
                            disposables.add(this)
                        }
                }
            }
        }

        // Posted after binding, so state listeners receive the new wrapper once it is attached to
        // the views.
        notifyNext(nativeAd2 = nativeAd2)

    }
}
