/*
 * Relays the fragment's button clicks to the activity through two LiveData triggers, each set to
 * true on click. Setting value this way must happen on the main thread, where click listeners run.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OptInAndShowPopViewModel : ViewModel() {
    private val shouldContinueTrigger = MutableLiveData<Boolean>()
    private val shouldFinishTrigger = MutableLiveData<Boolean>()

    fun getShouldContinue(): LiveData<Boolean> {
        return shouldContinueTrigger
    }

    fun getShouldFinish(): LiveData<Boolean> {
        return shouldFinishTrigger
    }

    fun executeConfirmation() {
        shouldContinueTrigger.value = true
    }

    fun executeCancellation() {
        shouldFinishTrigger.value = true
    }
}
