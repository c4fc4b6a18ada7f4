/*
 * Runs a waterfall of banner ad requests over the configured properties, which are queued in their
 * given order. Each poll takes the next property, builds a loader for its unit type, starts a
 * main-thread timeout and asks the loader to load. The loader reports back through the
 * BannerLoaderCallback methods. A plain failure or a timeout destroys that loader and polls again,
 * while a blocked error drops the rest of the queue and reports BLOCKED. A load passes the view on
 * to the callback, and an empty queue reports NOT_EXISTS_QUEUE.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AgeVerifier
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader.BannerHouseLoader
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader.BannerLoader
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader.BannerLoaderBase
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader.BannerLoaderCallback
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader.BannerNativeLoader
import com.zenrovel.cashblock.library.pixel.Pixelog
import java.util.LinkedList
import java.util.Queue

internal class BannerAdsviser(
    private val context: Context,
    private val placementAppKey: String,
    private val properties: List<BannerProperty>,
    private val placementTimeout: Long = 5000L,
    private val ageVerifier: AgeVerifier,
    private val callback: BannerCallback
) : BannerLoaderCallback {

    private val sourceName: String = "BannerAdsviser"
    /**
     * Pending properties in configuration order, filled only in init; poll removes from the head,
     * so each property is tried at most once per instance.
     */
    private val loaderQueues: Queue<BannerProperty> = LinkedList()
    /**
     * Captured at construction from the input list, so it stays the same as the queue drains.
     */
    val propertySize: Int = properties.size
    /**
     * Loader whose request is in flight, or whose banner is showing after onLoaded; null before
     * the first poll and after a failure or timeout.
     */
    private var currentLoader: BannerLoaderBase? = null
    private val leakHandler: LeakHandler = LeakHandler()
    /**
     * Fires placementTimeout ms after startTimeout (5000 by default, so 5 s) and treats the slow
     * loader like a non-blocked failure: destroy it, forget it, try the next property.
     */
    private val timeoutRunnable = Runnable {
        AdsviseSettings.pixel.info(
            message = { "onTimeout { loader: ${currentLoader?.loaderName}, timeout: $placementTimeout }" },
            sourceName = sourceName
        )
        currentLoader?.onDestroy()
        currentLoader = null
        poll()
    }

    init {
        properties.forEach {
            fillLoaderQueue(it)
        }
        AdsviseSettings.pixel.info(
            message = {
                "init::makeQueue { queueCount: ${loaderQueues.size}, queue: $loaderQueues }"
            },
            sourceName = sourceName
        )
    }

    /**
     * Both branches add the property, so every unit size is queued in the order given.
     */
    private fun fillLoaderQueue(bannerProperty: BannerProperty) {
        when (bannerProperty.unitSize) {
            BannerUnitSize.DYNAMIC -> {
                loaderQueues.add(bannerProperty)
            }
            else -> {
                loaderQueues.add(bannerProperty)
            }
        }
    }

    /**
     * Picks the loader class by unitType and passes this as its callback, so results return here;
     * only BANNER gets mediationExtra, and HOUSE gets image and landing URLs instead of placement
     * IDs.
     */
    private fun loaderFactory(property: BannerProperty): BannerLoaderBase {
        return when (property.unitType) {
            BannerUnit.BANNER -> BannerLoader(
                context, placementAppKey, property.placementId, property.unitSize,
                property.mediationExtra, this
            )
            BannerUnit.NATIVE -> BannerNativeLoader(
                context, placementAppKey, property.placementId, property.unitSize, this
            )
            BannerUnit.HOUSE -> BannerHouseLoader(
                context, property.unitSize, property.houseImageUrl, property.houseLandingUrl, this
            )
        }
    }

    private fun poll() {
        //Need VerifyAge
        if (ageVerifier.isVerified().not()) {
            // The check runs on every poll, including retries after failures, so an unverified
            // user halts the chain before any queued property is consumed.
            callback.onNeedAgeVerification()
            return
        }

        // A null result means the queue is exhausted and falls through to the empty-queue branch.
        loaderQueues.poll()?.also {
            AdsviseSettings.pixel.info(
                message = { "poll { queueCount: ${loaderQueues.size}, bannerSize: ${it.unitSize.name}, placementID: ${it.placementId} }" },
                sourceName = sourceName
            )
            loaderFactory(it).also { loader: BannerLoaderBase ->
                currentLoader = loader
                // The timer starts before requestLoad, so a loader reporting synchronously
                // cancels it through stopTimeout.
                startTimeout()
                loader.requestLoad()
            }
        } ?: run {
            AdsviseSettings.pixel.info(
                message = EmptyQueueLog,
                sourceName = sourceName
            )
            // Cancels any leftover timer so it cannot trigger another poll after the empty-queue
            // failure is reported.
            stopTimeout()
            callback.onFailed(
                AdsviserErrorUnit.of(
                    AdsviserErrorUnit.NOT_EXISTS_QUEUE,
                    AdsviserNetworkUnit.UNKNOWN
                )
            )
        }
    }

    private fun startTimeout() {
        try {
            // Removing first keeps at most one timeout pending for this runnable; an exception
            // here is only logged, so the new timer is still posted.
            leakHandler.removeCallbacks(timeoutRunnable)
        } catch (e: Throwable) {
            AdsviseSettings.pixel.error(
                e,
                sourceName,
                message = StartTimeoutErrorLog
            )
        }
        AdsviseSettings.pixel.info(
            message = { "startTimeout 'LeakHandler started($placementTimeout)'" },
            sourceName = sourceName
        )
        leakHandler.postDelayed(timeoutRunnable, placementTimeout)
    }

    private fun stopTimeout() {
        AdsviseSettings.pixel.info(
            message = StopTimeoutLog,
            sourceName = sourceName
        )
        try {
            leakHandler.removeCallbacks(timeoutRunnable)
        } catch (e: Throwable) {
            AdsviseSettings.pixel.error(
                e,
                sourceName,
                message = StopTimeoutErrorLog
            )
        }
    }

    override fun onClicked() {
        AdsviseSettings.pixel.info(
            message = ClickedLog,
            sourceName = sourceName
        )
        callback.onClicked()
    }

    /**
     * Returns null when no loader is current; the queue is left untouched.
     */
    fun onDestroy(): Unit? {
        stopTimeout()
        return currentLoader?.onDestroy()
    }

    override fun onFailed(error: AdsviserError) {
        AdsviseSettings.pixel.info(
            message = {
                "onFailed { loader: ${currentLoader?.loaderName}, error: $error }"
            },
            sourceName = sourceName
        )
        stopTimeout()
        // A blocked error ends the whole waterfall, but any other error moves on to the next
        // queued property.
        when (error.isBlocked) {
            true -> {
                currentLoader?.onDestroy()
                currentLoader = null
                loaderQueues.clear()
                callback.onFailed(
                    AdsviserErrorUnit.of(
                        AdsviserErrorUnit.BLOCKED,
                        AdsviserNetworkUnit.UNKNOWN
                    )
                )
            }
            else -> {
                currentLoader?.onDestroy()
                currentLoader = null
                poll()
            }
        }
    }

    override fun onLoaded(view: View, networkUnit: AdsviserNetworkUnit) {
        stopTimeout()
        // currentLoader is kept so that pause, resume and destroy still reach the shown banner;
        // with no current loader (for example, a late report after a timeout), the view is ignored
        // and the next property is polled.
        currentLoader?.also {
            AdsviseSettings.pixel.info(
                message = LoadedLog(it, networkUnit),
                sourceName = sourceName
            )
            callback.onLoaded(view, it.bannerUnitSize, networkUnit)
        } ?: run {
            poll()
        }
    }

    fun onPause() = currentLoader?.onPause()

    fun onResume() = currentLoader?.onResume()

    /**
     * Starts the chain from the head of the queue, subject to the age check in poll.
     */
    fun requestAD() = poll()

    /**
     * Bound to the main looper, so timeoutRunnable runs on the main thread; it is used only for
     * postDelayed, and its messages are ignored.
     */
    private class LeakHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // do nothing
        }
    }

}
