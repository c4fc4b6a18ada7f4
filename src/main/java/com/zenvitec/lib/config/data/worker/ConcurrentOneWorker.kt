/*
 * Runs the supplied work once at a time and lets every caller that subscribes during a run share
 * that run's single result. The create block, the work and the doFinally reset all run on RxJava's
 * single-thread scheduler, so the check and set of worker cannot interleave between callers.
 */
package com.zenvitec.lib.config.data.worker

import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.AsyncSubject

class ConcurrentOneWorker<T : Any>(
    work: () -> T,
) : DefaultWorker<T>(work) {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Non-null only while a run is in flight; callers arriving in that window attach to it instead
     * of starting another run of work.
     */
    private var worker: AsyncSubject<T>? = null

    override fun run(): Single<T> {
        return Single
            .create<T> { emitter ->
                if (worker == null) {
                    val asyncSubject = AsyncSubject.create<T>()
                    worker = asyncSubject
                    val disposable =
                        Completable
                            .fromCallable {
                                // AsyncSubject emits only its last value and only after
                                // onComplete, then replays it to later subscribers, so callers
                                // attaching mid-run still receive the result.
                                asyncSubject.onNext(work())
                                asyncSubject.onComplete()
                            }
                            .doFinally { worker = null }
                            .subscribeOn(Schedulers.single())
                            .subscribe({
                                BuzzLog.d(TAG, "Work is completed")
                            }, {
                                BuzzLog.d(TAG, "Work is failed")
                                // A throw from work() lands here, and forwarding it to the subject
                                // fails every caller currently waiting on this run.
                                asyncSubject.onError(it)
                            })

                    compositeDisposable.add(disposable)
                }

                val disposable =
                    worker!!.subscribeOn(Schedulers.single()).subscribe({
                        emitter.onSuccess(it)
                    }, {
                        // tryOnError does not raise an undeliverable error if this caller's Single
                        // was already disposed.
                        emitter.tryOnError(it)
                    })

                compositeDisposable.add(disposable)
            }.subscribeOn(Schedulers.single())
    }

    companion object {
        private const val TAG = "ConcurrentOneWorker"
    }
}
