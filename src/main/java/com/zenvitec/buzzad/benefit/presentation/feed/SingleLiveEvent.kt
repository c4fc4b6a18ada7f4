package com.zenvitec.buzzad.benefit.presentation.feed

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 *
 * This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T> {

    constructor() : super()
    constructor(value: T) : super(value)

    /**
     * Set on every setValue and cleared by the first observer that consumes it, so one value
     * reaches at most one observer, once.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>,
    ) {
        // The wrapper swallows redelivery on resubscribe or configuration change, since pending is
        // already false by then.
        super.observe(
            owner,
            Observer { t: T? ->
                if (pending.compareAndSet(true, false)) {
                    @Suppress("UNCHECKED_CAST")
                    observer.onChanged(t as T)
                }
            },
        )
    }

    @MainThread
    override fun setValue(t: T?) {
        // Must be set before super.setValue, which dispatches synchronously on the main thread and
        // reads the flag.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Posts a null payload; observers of a Void event must accept null.
        value = null
    }
}
