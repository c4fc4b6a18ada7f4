/*
 * Runs a waterfall of interstitial ad sources. The constructor queues the given properties, and
 * each poll checks age verification, builds a loader for the next property, arms a main-thread
 * timeout and asks the loader to load. The loader reports back through the
 * InterstitialLoaderCallback overrides here, which share currentLoader and the timer. A load stops
 * the timer and hands the loader to the caller, while a failure or timeout destroys it and polls
 * the next entry. A blocked error empties the queue, and an empty queue ends the run with
 * NOT_EXISTS_QUEUE.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AgeVerifier
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader.InterstitialBoxLoader
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader.InterstitialHouseLoader
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader.InterstitialLoader
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader.InterstitialLoaderBase
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader.InterstitialLoaderCallback
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader.InterstitialNativeLoader
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader.InterstitialRewardVideoLoader
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader.InterstitialVideoLoader
import com.zenrovel.cashblock.library.pixel.Pixelog

import java.util.LinkedList
import java.util.Queue

/**
 * placementTimeout is in milliseconds as passed to postDelayed; the default is 1000 * 15 = 15000,
 * so each source gets 15 seconds before the next is tried.
 */
internal class InterstitialAdsviser(
    private val ownerActivity: Activity,
    private val placementAppKey: String,
    private val properties: List<InterstitialProperty>,
    private val placementTimeout: Long = (1000 * 15),
    private val ageVerifier: AgeVerifier,
    private val option: InterstitialOption? = null,
    private val callback: InterstitialCallback
) : InterstitialLoaderCallback {
    private val sourceName: String
        get() = "InterstitialAdsviser"
    /**
     * Consumed from the front by poll and never refilled, so each property is tried at most once
     * per instance, in list order.
     */
    internal val loaderQueues: Queue<InterstitialProperty> = LinkedList()
    /**
     * Fixed at construction, so it keeps the original count while loaderQueues shrinks.
     */
    val propertySize: Int = this.properties.size

    init {
        this.properties.forEach { property ->
            this.loaderQueues.add(property)
        }
        AdsviseSettings.pixel.info(this.sourceName) { "init:makeQueue { queueCount: ${loaderQueues.size}, queue: ${loaderQueues} }" }
    }

    /**
     * Builds one loader per property by unit type, always passing this adsviser as the callback so
     * results come back to the overrides below.
     */
    private fun loaderFactory(property: InterstitialProperty): InterstitialLoaderBase {
        return when (property.unitType) {
            InterstitialUnit.INTERSTITIAL -> InterstitialLoader(
                ownerActivity = this.ownerActivity,
                placementAppKey = this.placementAppKey,
                placementID = property.placementID,
                callback = this
            )
            InterstitialUnit.INTERSTITIAL_NATIVE -> InterstitialNativeLoader(
                activity = this.ownerActivity,
                placementAppKey = this.placementAppKey,
                placementID = property.placementID,
                callback = this
            )
            InterstitialUnit.INTERSTITIAL_BOX -> InterstitialBoxLoader(
                activity = this.ownerActivity,
                placementAppKey = this.placementAppKey,
                placementID = property.placementID,
                callback = this
            )
            InterstitialUnit.INTERSTITIAL_VIDEO -> InterstitialVideoLoader(
                ownerActivity = this.ownerActivity,
                placementAppKey = this.placementAppKey,
                placementID = property.placementID,
                videoInterval = property.videoInterval,
                callback = this
            )
            InterstitialUnit.INTERSTITIAL_REWARD_VIDEO -> InterstitialRewardVideoLoader(
                ownerActivity = this.ownerActivity,
                placementAppKey = this.placementAppKey,
                placementID = property.placementID,
                callback = this
            )
            InterstitialUnit.INTERSTITIAL_HOUSE -> InterstitialHouseLoader(
                activity = this.ownerActivity,
                imageUrl = property.houseImageUrl,
                landingUrl = property.houseLandingUrl,
                callback = this)
        }
    }

    /**
     * Loader created by the latest poll; null before the first poll and after a failure, timeout
     * or block has destroyed it.
     */
    private var currentLoader: InterstitialLoaderBase? = null

    private fun poll() {
        // Checked before every attempt, including retries after failure or timeout, so an
        // unverified state halts the waterfall without consuming a queue entry.
        if (!ageVerifier.isVerified()) {
            callback.onNeedAgeVerification()
            return
        }
        val property = loaderQueues.poll()
        if (property != null) {
            AdsviseSettings.pixel.info(this.sourceName) {
                "poll { type: ${property.unitType.name}, q-count: ${loaderQueues.size}, pid: ${property.placementID}, v-interval: ${property.videoInterval} }"
            }
            this.currentLoader = loaderFactory(property)
            // The timer starts before requestLoad, so a loader that reports synchronously stops it.
            this.startTimeout()
            this.currentLoader?.requestLoad()
        } else {
            // Reached once every property has been taken: with two properties that both fail, the
            // third poll lands here and the caller gets NOT_EXISTS_QUEUE.
            AdsviseSettings.pixel.info(this.sourceName) { "poll { queue: empty }" }
            this.stopTimeout()
            callback.onFailed(
                error = AdsviserErrorUnit.of(
                    AdsviserErrorUnit.NOT_EXISTS_QUEUE,
                    AdsviserNetworkUnit.UNKNOWN
                )
            )
        }
    }

    fun requestAD() {
        this.poll()
    }

    private val leakHandler = LeakHandler()
    /**
     * Fires when a loader has not reported within placementTimeout, discarding it and moving on so
     * a silent source cannot stall the run.
     */
    private val timeoutRunnable = Runnable {
        AdsviseSettings.pixel.info(this.sourceName) { "onTimeout { loader: ${currentLoader?.loaderName}, timeout: ${placementTimeout} }" }
        this.currentLoader?.onDestroy()
        this.currentLoader = null
        this.poll()
    }

    private fun startTimeout() {
        // Cancels any pending timeout first, so at most one timeout runnable is queued at a time.
        try {
            leakHandler.removeCallbacks(timeoutRunnable)
        } catch (e: Throwable) {
            AdsviseSettings.pixel.error(e, this.sourceName) { "startTimeout::leakHandler.removeCallbacks::exception" }
        }
        AdsviseSettings.pixel.info(this.sourceName) { "startTimeout 'LeakHandler started($placementTimeout)'" }
        leakHandler.postDelayed(timeoutRunnable, placementTimeout)
    }

    private fun stopTimeout() {
        AdsviseSettings.pixel.info(this.sourceName) { "stopTimeout 'LeakHandler removed'" }
        try {
            leakHandler.removeCallbacks(timeoutRunnable)
        } catch (e: Throwable) {
            AdsviseSettings.pixel.error(e, this.sourceName) { "stopTimeout::leakHandler.removeCallbacks::exception" }
        }
    }

    fun onPause() = this.currentLoader?.onPause()

    fun onResume() = this.currentLoader?.onResume()

    /**
     * Removing the timeout keeps the runnable from destroying the loader and polling again after
     * teardown; the queue is left as it is.
     */
    fun onDestroy() = run { this.stopTimeout(); this.currentLoader?.onDestroy() }

    override fun onOpened() {
        AdsviseSettings.pixel.info(this.sourceName) { "onOpened { loader: ${currentLoader?.loaderName} }" }
        this.stopTimeout()
        this.callback.onOpened()
    }

    override fun onClosed(isComplete: Boolean) {
        AdsviseSettings.pixel.info(this.sourceName) { "onClosed { loader: ${currentLoader?.loaderName}, isComplete: ${isComplete} }" }
        // Closing does not poll again or touch the queue; it only forwards whether the ad reported
        // completion.
        this.callback.onComplete(isComplete)
    }

    override fun onLoaded(unitType: InterstitialUnit, networkUnit: AdsviserNetworkUnit) {
        this.stopTimeout()
        // If currentLoader is already null, for example after a timeout discarded it, the success
        // cannot be handed out and the next property is tried instead.
        val loader = this.currentLoader
        if (loader != null) {
            AdsviseSettings.pixel.info(this.sourceName) { "onLoaded { loader: ${loader.loaderName}, unitType: ${unitType.name}, network: ${networkUnit.name} }" }
            this.callback.onLoaded(
                loader = loader,
                unitType = unitType,
                networkUnit = networkUnit
            )
        } else {
            this.poll()
        }
    }

    override fun onClicked() {
        AdsviseSettings.pixel.info(this.sourceName) { "onClicked { loader: ${currentLoader?.loaderName} }" }
        this.callback.onClicked()
    }

    override fun onFailed(error: AdsviserError) {
        AdsviseSettings.pixel.info(this.sourceName) { "onFailed { loader: ${currentLoader?.loaderName}, error: ${error} }" }
        this.stopTimeout()
        // A blocked error stops the whole waterfall: the queue is cleared so no fallback source is
        // tried, and the caller gets BLOCKED with the reporting network.
        if (error.isBlocked) {
            this.currentLoader?.onDestroy()
            this.currentLoader = null
            this.loaderQueues.clear()
            this.callback.onFailed(error = AdsviserErrorUnit.of(AdsviserErrorUnit.BLOCKED, error.adsviserNetworkUnit))
        } else {
            // Any other failure falls through to the next property, or to NOT_EXISTS_QUEUE if none
            // remain.
            this.currentLoader?.onDestroy()
            this.currentLoader = null
            this.poll()
        }
    }

    // Main-thread handler used only to schedule the placement timeout.
    private class LeakHandler : Handler(Looper.getMainLooper()) {
        /**
         * Posted runnables run without going through handleMessage, so the empty body does not
         * affect the timeout.
         */
        override fun handleMessage(msg: Message) {
        }
    }

}
