/*
 * Routes each FlowerEventData to a SingleLiveEvent kept per FlowerAction, so a posted event
 * reaches the registered observer once. The first observe call creates a channel for every action
 * and binds it to the given lifecycle owner and observer. A post made before any observe call
 * finds no channel and is dropped.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zenrovel.sdk.cashbutton.core.flow.define.SingleLiveEvent

internal class FlowerEventSeparate {
    private var currentLifecycleOwner: LifecycleOwner? = null
    private var dataMap: HashMap<FlowerAction, SingleLiveEvent<FlowerEventData>> = HashMap()
    /**
     * Falls back to INITIALIZED until observe has stored an owner.
     */
    val state: Lifecycle.State get() = currentLifecycleOwner?.lifecycle?.currentState ?: Lifecycle.State.INITIALIZED

    fun observe(lifecycleOwner: LifecycleOwner, observe: Observer<FlowerEventData>) {
        this.currentLifecycleOwner = lifecycleOwner
        FlowerAction.values().forEach {
            // Later observe calls skip actions that already have a channel, so new observers are
            // not attached, yet the stored owner is still replaced, which changes what state
            // reports.
            if (dataMap[it] == null) {
                val singleLiveEvent = SingleLiveEvent<FlowerEventData>()
                singleLiveEvent.observe(lifecycleOwner, observe)
                this.dataMap[it] = singleLiveEvent
            }
        }
    }

    fun postValue(flowerEventData: FlowerEventData) {
        // Assigning value goes through setValue, which LiveData requires on the main thread.
        dataMap[flowerEventData.action]?.value = flowerEventData
    }
}
