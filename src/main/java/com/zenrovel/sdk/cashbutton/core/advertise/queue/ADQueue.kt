/*
 * Tries ad loaders one at a time, falling back to the next queued (loader type, placement ID)
 * entry when a loader fails or stays silent past a timeout. Entries are added with add, then
 * requestAD polls the head, builds the matching loader through loadFactory and starts its request
 * while a main-thread timer waits. Loaders report back through the IADLoaderCallback methods here,
 * which forward loaded, opened, closed and failure events to the IADQueueCallback. Two flags
 * shared by the timer and the callbacks decide whether a silent loader is dropped and whether its
 * events still reach the caller.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderType
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.IADLoaderCallback
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.interstitial.InterstitialBackfillLoader
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.interstitial.InterstitialLoader
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.interstitial.InterstitialNativeLoader
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.interstitial.InterstitialVideoLoader
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo.RewardVideoLoader
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.util.LinkedList
import java.util.Queue

class ADQueue(private val activity: Activity, private val callback: IADQueueCallback) : IADLoaderCallback {

    /**
     * The single loader in flight; it is null before the first poll and after a timeout or a
     * failure has released it.
     */
    private var currentADQueue: ADLoaderBase? = null
    /**
     * FIFO of pending entries, so the head of the queue is always the next loader tried.
     */
    private val loaderQueue: Queue<Pair<ADLoaderType, String>> = LinkedList()
    /**
     * Main-looper handler used only for the per-loader timeout, so the timeout runnable runs on
     * the main thread.
     */
    private val leakHandler = Handler(Looper.getMainLooper())
    /**
     * Set by any loader event; the timeout drops the loader only while this is still false.
     */
    private var isEvent = false
    /**
     * While set, onClosed, onLoaded, onOpened and the error 9999 branch of onFailed return without
     * reaching the caller.
     */
    private var isEventCanceled = false

    private fun createBackfillBanner(placementID: String) = InterstitialBackfillLoader(activity, placementID, this)

    private fun createInterstitial(placementID: String) = InterstitialLoader(activity, placementID, this)

    private fun createInterstitialNative(placementID: String) = InterstitialNativeLoader(activity, placementID, this)

    private fun createInterstitialVideo(placementID: String) = InterstitialVideoLoader(activity, placementID, this)

    private fun createRewardVideo(placementID: String) = RewardVideoLoader(activity, placementID, this)

    /**
     * The when covers every ADLoaderType, and each loader gets this queue as its callback, so all
     * loader events come back to the overrides below.
     */
    private fun loadFactory(pair: Pair<ADLoaderType, String>): ADLoaderBase = when (pair.first) {
        ADLoaderType.INTERSTITIAL_VIDEO -> createInterstitialVideo(pair.second)
        ADLoaderType.INTERSTITIAL -> createInterstitial(pair.second)
        ADLoaderType.INTERSTITIAL_NATIVE -> createInterstitialNative(pair.second)
        ADLoaderType.INTERSTITIAL_BACKFILL -> createBackfillBanner(pair.second)
        ADLoaderType.REWARD_VIDEO -> createRewardVideo(pair.second)
    }

    private fun poll() {
        // Clears any earlier timeout first, so a stale timer cannot drop the loader started next.
        leakHandler.removeCallbacksAndMessages(null)
        loaderQueue.poll()?.also {
            isEventCanceled = false
            // The request starts before the timer is posted, so the timeout is counted from the
            // request.
            currentADQueue = loadFactory(it).apply { requestAD() }
            // if no loader event arrives within the timeout, drop this loader and try the next one
            leakHandler.postDelayed({
                if (!isEvent) {
                    LogTracer.e { "ADQueue -> poll -> requestAD -> fail(time over: ${AppConstants.Setting.Advertise.interstitialADTimeout / 1_000}sec) // ADLoaderType: ${it.first.name}" }
                    // The flag stays set only if the poll below finds the queue empty; when
                    // another entry exists, poll clears it again at once.
                    isEventCanceled = true
                    currentADQueue?.release()
                    currentADQueue = null
                    poll()
                }
            }, AppConstants.Setting.Advertise.interstitialADTimeout)
        } ?: run {
            // Reached when every entry was used up or none was added; the caller gets onFailed
            // with the interface default code 0.
            LogTracer.i { "ADQueue -> poll -> queue empty" }
            callback.onFailed()
        }
    }

    internal fun add(item: Pair<ADLoaderType, String>) {
        LogTracer.i { "ADQueue -> add -> { loaderType: ${item.first.name}, placementID: ${item.second} }" }
        loaderQueue.add(item)
    }

    /**
     * Appends in list order, so the list's first pair is polled first.
     */
    internal fun add(items: List<Pair<ADLoaderType, String>>) {
        items.forEach {
            LogTracer.i { "ADQueue -> add(list) -> { loaderType: ${it.first.name}, placementID: ${it.second} }" }
            loaderQueue.add(it)
        }
    }

    /**
     * isEvent is set before the cancellation check, so the timeout is disarmed even when the event
     * is not forwarded.
     */
    override fun onClosed(completed: Boolean) {
        isEvent = true
        LogTracer.i { "ADQueue -> IADLoaderCallback -> onClosed" }
        if (isEventCanceled) {
            return
        }
        callback.onComplete(completed)
    }

    override fun onFailed(errorCode: Int) {
        LogTracer.e { "ADQueue -> IADLoaderCallback -> onFailed($errorCode)" }
        // Code 9999 ends the whole chain: the queue is cleared and that code goes to the caller.
        // Any other code moves on to the next entry; for example, if both entries of a two-entry
        // queue fail with code 3, the second poll finds the queue empty and the caller gets
        // onFailed(0), not 3.
        if (errorCode == 9999) {
            currentADQueue?.release()
            currentADQueue = null
            loaderQueue.clear()
            isEvent = true
            if (isEventCanceled) {
                return
            }
            callback.onFailed(errorCode)
        } else {
            currentADQueue?.release()
            currentADQueue = null
            poll()
        }
    }

    override fun onLoaded() {
        // With no current loader, a load event is not forwarded and the queue moves on to the next
        // entry instead.
        currentADQueue?.also {
            LogTracer.i { "ADQueue -> IADLoaderCallback -> onLoaded" }
            isEvent = true
            if (isEventCanceled) {
                return
            }
            callback.onLoaded(it)
        } ?: poll()
    }

    override fun onOpened() {
        isEvent = true
        LogTracer.i { "ADQueue -> IADLoaderCallback -> onOpened" }
        if (isEventCanceled) {
            return
        }
        callback.onOpened()
    }

    /**
     * Both delegate to the current loader and do nothing when none is in flight.
     */
    fun onPause() = currentADQueue?.onPause()

    fun onResume() = currentADQueue?.onResume()

    /**
     * Releases the current loader and cancels its pending timeout; queued entries stay as they are.
     */
    fun release() = currentADQueue?.release().also { leakHandler.removeCallbacksAndMessages(null) }

    /**
     * Starts the chain; later entries are tried only through a failure or a timeout.
     */
    fun requestAD() = poll()

    companion object {
        const val NAME = "ADQueue"
    }
}
