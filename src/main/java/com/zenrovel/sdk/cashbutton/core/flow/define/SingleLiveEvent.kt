/*
 * MutableLiveData that hands each set value to observers at most once, through one pending flag
 * that setValue raises and the first wrapped observer to receive the value clears.
 */
package com.zenrovel.sdk.cashbutton.core.flow.define

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

internal class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    // Forwards a value only once after each setValue call.
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The flag is shared by all observers, so only the first one notified gets a value, and a
        // redelivery when the lifecycle restarts is skipped because pending is already false.
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Emits a null value.
     */
    @MainThread
    fun call() {
        // Goes through setValue, so pending is raised and observers receive null.
        value = null
    }
}
