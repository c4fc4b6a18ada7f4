/*
 * Polls a check that each subclass defines, on a fixed timer, and once the check passes brings an
 * activity forward with extras that mark the settings result. run() builds an interval stream that
 * calls hasSet on the main thread and stops after the first success or at the tick limit. It keeps
 * the subscription in a composite disposable. startActivity writes the result flag and the request
 * code that the receiving activity reads.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Intent
import com.zenvitec.lib.BuzzLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class SettingsMonitor(
        activity: Activity,
        private val postActivityClass: Class<*>?,
        private val requestCode: Int
) {
    /**
     * The activity is held weakly so the monitor does not keep it alive. Once it has been
     * collected, get() returns null and each tick does nothing.
     */
    private val wrActivity: WeakReference<Activity> = WeakReference(activity)
    private val compositeDisposable = CompositeDisposable()

    companion object {
        private const val TAG = "SettingsMonitor"
        // With a 200 ms period, 300 ticks cap polling at about 60 seconds.
        private const val MAX_TRY_COUNT = 300L
        private const val DEFAULT_TRY_PERIOD_MILLIS = 200L

        const val KEY_SETTINGS_RESULT = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT"
        const val KEY_SETTINGS_REQUEST_CODE = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE"
    }

    abstract fun hasSet(activity: Activity) : Boolean

    fun run() {
        // Set inside a tick once hasSet passes, and read by takeWhile on later ticks to end the
        // stream.
        var workFinished = false
        val disposable =
                Observable.interval(DEFAULT_TRY_PERIOD_MILLIS, DEFAULT_TRY_PERIOD_MILLIS, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(MAX_TRY_COUNT)
                        .takeWhile { !workFinished }
                        .flatMap {
                            Observable.create<Boolean> {
                                wrActivity.get()?.let { activity ->
                                    hasSet(activity)
                                            .also { hasSet ->
                                                if (hasSet) {
                                                    workFinished = true
                                                    // Runs before the disposed check, so the activity is
                                                    // launched even when the inner emitter has already
                                                    // been disposed.
                                                    startActivity(activity)
                                                    if (!it.isDisposed) {
                                                        it.onNext(workFinished)
                                                    }
                                                }
                                            }
                                }

                                if (!it.isDisposed) {
                                    it.onComplete()
                                }

                            }
                        }
                        .subscribe({
                        }, {
                            BuzzLog.e(TAG, it)
                        })

        compositeDisposable.add(disposable)
    }

    private fun startActivity(activity: Activity) {
        val intent =
                if (postActivityClass !== null) {
                    Intent(activity, postActivityClass)
                } else {
                    // With no target class, the activity's own launching intent is reused, so the
                    // flags and extras below are written onto it.
                    activity.intent
                }

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra(KEY_SETTINGS_RESULT, true)
        intent.putExtra(KEY_SETTINGS_REQUEST_CODE, requestCode)
        activity.startActivity(intent)
    }
}
