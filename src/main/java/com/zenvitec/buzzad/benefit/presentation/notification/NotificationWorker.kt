/*
 * Runs as a WorkManager RxWorker that waits for a user session key, then either posts a feed push
 * notification, cancels it, or does nothing. Control passes in order through
 * waitSessionKeyProcess, selectNotificationAction, getPushRemoteConfig, the icon fetch and
 * updateNotification, each step unlocking the next through flatMap. The steps share one mutable
 * NotificationInfo: its entry is set before the icon load reads it, and its bitmap is set before
 * the update reads it. Success, error, timeout and empty completion all report Result.success to
 * WorkManager.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationManagerCompat
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfig
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfigEntry
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.notification.domain.NotificationInfo
import com.zenvitec.lib.BuzzLog
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Worker for feed notification
 */
class NotificationWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val authManager: AuthManager,
    private val notificationUpdater: NotificationUpdater,
    private val pushRepository: PushRepository,
    private val pushConfig: PushConfig
) : RxWorker(context, workerParams) {

    /**
     * Bridges Picasso's Target callbacks to the Single emitters; onError is also called directly
     * when the icon URL is null.
     */
    interface ImageLoadListener {
        fun onSuccess(bitmap: Bitmap?)
        fun onError()
    }

    /**
     * Two-argument form used by WorkManager's default factory; it builds dependencies from the
     * BuzzAdBenefitBase singleton, so construction throws if pushConfig was never configured.
     */
    constructor(
        context: Context,
        workerParams: WorkerParameters
    ) : this(
        context = context,
        workerParams = workerParams,
        authManager = BuzzAdBenefitBase.getInstance().core.authManager,
        notificationUpdater = DefaultNotificationUpdater(),
        pushRepository = PushRepository(
            PreferenceStore(context, BuzzAdBenefitBase.getInstance().core.appId),
            PushHourParser(context),
        ),
        pushConfig = requirePushConfig(),
    )

    private val logTag = "NotificationWorker"
    /**
     * A new Picasso instance is built for each worker instance, not shared.
     */
    private val picasso = Picasso.Builder(context).build()

    companion object {
        private val className: String = NotificationWorker::class.java.name

        // The cast tolerates null so the elvis can turn a missing config into an
        // IllegalStateException; a non-null value of another type would throw ClassCastException
        // instead.
        private fun requirePushConfig(): PushConfig =
            BuzzAdBenefitBase.getInstance().config.pushConfig as PushConfig?
                ?: throw IllegalStateException("PushConfig is not set")
    }

    /**
     * The outer Single is resolved by whichever subscribe callback in runNotificationFlow fires
     * first.
     */
    override fun createWork(): Single<Result> {
        return Single.create<Result> { emitter -> runNotificationFlow(emitter) }
    }

    /**
     * The 30 s timeout covers the whole chain, including session polling, ad preload and image
     * download; hitting it goes to onWorkError.
     */
    private fun runNotificationFlow(emitter: SingleEmitter<Result>) {
        val notificationInfo = NotificationInfo(authManager.getUserProfile())
        // Emits at most one true, because the flag set on the first session-key hit makes
        // takeWhile stop the polling. If no key appears in 20 ticks, the stream completes empty
        // and only onWorkCompleted runs.
        waitSessionKeyProcess()
            .flatMap { selectNotificationAction(it) }
            .flatMapSingle { getPushRemoteConfig() }
            .flatMapSingle { setEntryAndFetchIcon(notificationInfo, it) }
            .flatMapSingle { updateNotificationStep(notificationInfo, it) }
            .timeout(30000, TimeUnit.MILLISECONDS)
            .subscribe(
                { logSuccessResult(emitter, it) },
                { e -> onWorkError(emitter, e) },
                { onWorkCompleted(emitter) }
            )
    }

    /**
     * The incoming flag is ignored. needToNotify is checked before needToClearNotification. Both
     * empty branches skip every later step, so the flow ends in onWorkCompleted.
     */
    private fun selectNotificationAction(it: Boolean): ObservableSource<Boolean> =
        when {
            pushRepository.needToNotify() -> checkIfFirstFeedAdIsValid().toObservable()
            pushRepository.needToClearNotification() -> {
                BuzzLog.d(logTag, "BuzzAdPush createWork clearNotification")
                // Cancels by the configured notificationId, so only the notification posted under
                // that id is removed.
                NotificationManagerCompat.from(context).cancel(pushConfig.notificationId)
                Observable.empty()
            }
            else -> Observable.empty()
        }

    /**
     * The boolean from the icon step is ignored; it only sequences this step after the fetch.
     */
    private fun updateNotificationStep(
        notificationInfo: NotificationInfo,
        it: Boolean
    ): Single<Boolean> {
        BuzzLog.d(logTag, "BuzzAdPush createWork updateNotification")
        return updateNotification(notificationInfo)
    }

    /**
     * The entry must be stored before getIconBitmap runs, because loadIconBitmap reads it back
     * from notificationInfo.
     */
    private fun setEntryAndFetchIcon(
        notificationInfo: NotificationInfo,
        pushRemoteConfigEntity: PushRemoteConfigEntry
    ): Single<Boolean> {
        notificationInfo.pushRemoteConfigEntry = pushRemoteConfigEntity
        return getIconBitmap(notificationInfo)
    }

    /**
     * When one item is emitted, onWorkCompleted also calls onSuccess afterwards; an RxJava 2
     * Single emitter ignores calls after its first terminal event.
     */
    private fun logSuccessResult(emitter: SingleEmitter<Result>, it: Boolean) {
        BuzzLog.d(logTag, "BuzzAdPush createWork onSuccess result $it")
        emitter.onSuccess(Result.success())
    }

    /**
     * Failures, including timeouts and invalid ads, are logged and still reported as success.
     */
    private fun onWorkError(emitter: SingleEmitter<Result>, e: Throwable) {
        BuzzLog.d(logTag, e.message.toString())
        emitter.onSuccess(Result.success())
    }

    private fun onWorkCompleted(emitter: SingleEmitter<Result>) {
        BuzzLog.d(logTag, "BuzzAdPush createWork onCompleted")
        emitter.onSuccess(Result.success())
    }

    private fun checkIfFirstFeedAdIsValid(): Single<Boolean> =
        Single.create<Boolean> { emitter -> preloadFeed(emitter) }

    /**
     * Preload is asynchronous. tryOnError is used so that an error arriving after disposal, such
     * as after the timeout, is dropped instead of being sent to the global error handler.
     */
    private fun preloadFeed(emitter: SingleEmitter<Boolean>) {
        BuzzLog.d(logTag, "BuzzAdPush preload")
        val feedHandler = FeedHandler(
            pushConfig.unitId,
        )
        feedHandler.preload(object : FeedHandler.FeedPreloadListener {
            override fun onPreloaded() {
                if (isValidNativeAd(feedHandler.firstNativeAd)) {
                    emitter.onSuccess(true)
                } else {
                    emitter.tryOnError(IllegalStateException("BuzzAdPush onPreloaded Invalid NativeAd"))
                }
            }

            override fun onError(adError: AdError?) {
                if (!emitter.isDisposed) {
                    emitter.tryOnError(IllegalStateException("BuzzAdPush preloadNativeAd onError"))
                }
            }
        })
    }

    /**
     * An ad passes only if title, description, click URL and call-to-action are all non-empty and
     * the reward is positive; an otherwise complete ad with reward 0 is rejected.
     */
    private fun isValidNativeAd(nativeAd: NativeAd?): Boolean {
        return nativeAd != null &&
                !nativeAd.ad.title.isNullOrEmpty() &&
                !nativeAd.ad.description.isNullOrEmpty() &&
                !nativeAd.ad.creative?.clickUrl.isNullOrEmpty() &&
                !nativeAd.ad.callToAction.isNullOrEmpty() &&
                nativeAd.ad.reward > 0
    }


    private fun getPushRemoteConfig(): Single<PushRemoteConfigEntry> =
        Single.create { emitter -> requestNotification(emitter) }

    /**
     * The entry is chosen by local hour of day, 0 to 23; a run at 14:30 asks for the entry for
     * hour 14. A missing config and a missing entry for that hour both end the flow as errors.
     */
    private fun requestNotification(emitter: SingleEmitter<PushRemoteConfigEntry>) {
        val pushRemoteConfig: PushRemoteConfig? = loadPushRemoteConfig()
        BuzzLog.d(logTag, "BuzzAdPush requestNotification pushRemoteConfig = $pushRemoteConfig")
        if (pushRemoteConfig != null) {
            val entry = pushRemoteConfig.getPushRemoteConfigEntity(
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            )
            if (entry != null) {
                emitter.onSuccess(entry)
            } else {
                emitter.tryOnError(
                    IllegalStateException("BuzzAdPush pushRemoteConfigEntity is empty")
                )
            }
        } else {
            emitter.tryOnError(IllegalStateException("BuzzAdPush pushRemoteConfig is empty"))
        }
    }

    private fun getIconBitmap(notificationInfo: NotificationInfo): Single<Boolean> =
        Single.create<Boolean> { emitter -> loadIconBitmap(notificationInfo, emitter) }

    /**
     * Only a missing entry is an error. A null icon URL or a failed download still emits true and
     * leaves iconBitmap unset, so the notification is shown without an icon.
     */
    private fun loadIconBitmap(
        notificationInfo: NotificationInfo,
        emitter: SingleEmitter<Boolean>
    ) {
        notificationInfo.pushRemoteConfigEntry?.also {
            fetchBitmap(it.icon, object : ImageLoadListener {
                override fun onSuccess(bitmap: Bitmap?) {
                    notificationInfo.iconBitmap = bitmap
                    emitter.onSuccess(true)
                }

                override fun onError() {
                    BuzzLog.d(logTag, "PushRemoteConfigEntry does not have icon.")
                    emitter.onSuccess(true)
                }
            })
        } ?: run {
            emitter.tryOnError(
                IllegalStateException("BuzzAdPush fail to load icon bitmap")
            )
        }
    }

    /**
     * A null URL short-circuits before Picasso is touched, and the listener's error path is used.
     */
    private fun fetchBitmap(url: String?, listener: ImageLoadListener?) {
        if (url == null) {
            listener?.onError()
            return
        }

        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                listener?.onSuccess(bitmap)
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                BuzzLog.e(logTag, "Failed to fetch bitmap.")
                listener?.onError()
            }

            // No placeholder is needed, because only the final bitmap is used.
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }
        }
        picasso.load(url).into(target)
    }

    private fun updateNotification(notificationInfo: NotificationInfo): Single<Boolean> =
        Single.create { emitter -> applyNotificationUpdate(notificationInfo, emitter) }

    /**
     * The last-notified time is recorded only after notificationUpdater.update returns, so a throw
     * from update leaves the timestamp unchanged.
     */
    private fun applyNotificationUpdate(
        notificationInfo: NotificationInfo,
        emitter: SingleEmitter<Boolean>
    ) {
        notificationInfo.pushRemoteConfigEntry?.let {
            showNotification(it, notificationInfo.iconBitmap)
            pushRepository.setLastNotifiedAt()
            emitter.onSuccess(true)
        } ?: run {
            emitter.tryOnError(IllegalStateException("BuzzAdPush ad is not valid"))
        }
    }

    private fun showNotification(pushRemoteConfigEntry: PushRemoteConfigEntry, iconBitmap: Bitmap?) {
        notificationUpdater.update(context, pushRemoteConfigEntry, iconBitmap, pushConfig)
    }

    /**
     * Ticks start after 100 ms and repeat every 100 ms on the computation scheduler; take(20) caps
     * polling at about 2 s. Checks run on the main thread after observeOn.
     */
    private fun waitSessionKeyProcess(): Observable<Boolean> {
        BuzzLog.d(logTag, "BuzzAdPush waitSessionKeyProcess")
        // Shared flag so the polling stops once the session key has been found
        val result = Ref.BooleanRef()
        return Observable.interval(100, 100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .take(20)
            .takeWhile { isSessionKeyNotFound(result, it) }
            .flatMap { createSessionKeyObservable(result, it) }
    }

    /**
     * The tick index is unused; only the shared flag decides whether polling continues.
     */
    private fun isSessionKeyNotFound(result: Ref.BooleanRef, it: Long) = !result.element

    private fun createSessionKeyObservable(result: Ref.BooleanRef, it: Long): ObservableSource<Boolean> =
        Observable.create { emitter -> checkSessionKey(result, it, emitter) }

    /**
     * Each tick's inner observable always completes. It emits true only when the profile has a
     * non-empty session key. The flag is set before onNext, so the next tick's takeWhile ends the
     * polling.
     */
    private fun checkSessionKey(result: Ref.BooleanRef, emit: Long, emitter: ObservableEmitter<Boolean>) {
        if (!BuzzAdBenefitBase.getInstance().core.userProfile?.sessionKey.isNullOrEmpty() ) {
            result.element = true
            BuzzLog.d(logTag, "BuzzAdPush waitSessionKeyProcess $emit session key found")
            if (!emitter.isDisposed) {
                emitter.onNext(result.element)
            }
        }
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    /**
     * Public accessor that reads the stored config from the repository on every call.
     */
    fun loadPushRemoteConfig(): PushRemoteConfig? = pushRepository.pushRemoteConfig
}
