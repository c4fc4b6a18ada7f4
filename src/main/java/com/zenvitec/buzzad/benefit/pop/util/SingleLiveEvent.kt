/*
 * LiveData that delivers each set value at most once. setValue raises a pending flag, and each
 * observer wrapper clears it atomically before forwarding. Because all observers share one flag,
 * only the first wrapper to run receives a given value. Later re-observations receive nothing
 * until the value is set again.
 */
package com.zenvitec.buzzad.benefit.pop.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Simple LiveData that is emitted only once.
 */
class SingleLiveEvent<T> : MutableLiveData<T?>() {
    private val pending = AtomicBoolean(false)

    /**
     * Notify this event.
     */
    fun call() {
        // Sets a null value, which still raises the pending flag and notifies one observer.
        value = null
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        super.observe(owner, { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
