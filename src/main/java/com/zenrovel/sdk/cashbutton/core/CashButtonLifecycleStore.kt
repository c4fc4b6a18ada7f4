/*
 * Receives the app's activity lifecycle events and forwards each one to an optional listener.
 * Created, destroyed, paused and resumed events also go to Flower as Lifecycle events. Started and
 * stopped events instead change a shared count of visible activities. While
 * CashButtonSetting.cashButtonStatus is true, that count's setter starts FlowEventDispatcher when
 * the count is positive and stops it at zero. The count and the listener live in the companion
 * object, so every registered instance shares them.
 */
package com.zenrovel.sdk.cashbutton.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.miscellaneous.ActivityLifeEventCallbacks
import com.zenrovel.sdk.cashbutton.core.flow.FlowEventDispatcher
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class CashButtonLifecycleStore : Application.ActivityLifecycleCallbacks {

    companion object {
        private const val sourceName = "CashButtonLifecycleStore"

        /**
         * Counts activities that are started but not yet stopped. The setter acts before storing,
         * on every assignment: going from 0 to 1 starts the dispatcher, 1 to 2 calls start again,
         * and 1 to 0 stops it. When cashButtonStatus is false, only the value changes.
         */
        private var foregroundCount: Int = 0
            set(value) {
                if (CashButtonSetting.cashButtonStatus) {
                    if (value > 0) {
                        FlowEventDispatcher.start()
                    } else {
                        FlowEventDispatcher.stop()
                    }
                }
                field = value
            }
        private var activityEventCallbacks: ActivityLifeEventCallbacks? = null
        /**
         * Only one listener is held at a time; calling with no argument detaches it.
         */
        fun updateActivityEventCallbacks(callbacks: ActivityLifeEventCallbacks? = null) {
            activityEventCallbacks = callbacks
        }
    }

    override fun onActivityCreated(appActivity: Activity, savedInstanceState: Bundle?) {
        LogTracer.i { "$sourceName -> onActivityCreated::${appActivity::class.java.simpleName}" }

        activityEventCallbacks?.onActivityCreated(appActivity, savedInstanceState)
        Flower.sendLifecycle(appActivity, Lifecycle.Event.ON_CREATE)
    }

    override fun onActivityDestroyed(appActivity: Activity) {
        LogTracer.i { "$sourceName -> onActivityDestroyed::${appActivity::class.java.simpleName}" }

        activityEventCallbacks?.onActivityDestroyed(appActivity)
        Flower.sendLifecycle(appActivity, Lifecycle.Event.ON_DESTROY)
    }

    override fun onActivityPaused(appActivity: Activity) {
        LogTracer.i { "$sourceName -> onActivityPaused::${appActivity::class.java.simpleName}" }

        activityEventCallbacks?.onActivityPaused(appActivity)
        Flower.sendLifecycle(appActivity, Lifecycle.Event.ON_PAUSE)
    }

    override fun onActivityResumed(appActivity: Activity) {
        LogTracer.i { "$sourceName -> onActivityResumed::${appActivity::class.java.simpleName}" }

        activityEventCallbacks?.onActivityResumed(appActivity)
        Flower.sendLifecycle(appActivity, Lifecycle.Event.ON_RESUME)
    }

    override fun onActivitySaveInstanceState(appActivity: Activity, outState: Bundle) {
        LogTracer.i { "$sourceName -> onActivitySaveInstanceState::${appActivity::class.java.simpleName}" }

        activityEventCallbacks?.onActivitySaveInstanceState(appActivity, outState)
    }

    override fun onActivityStarted(appActivity: Activity) {
        // The message shows the value the count is about to take, hence the + 1.
        LogTracer.i { "$sourceName -> onActivityStarted::${appActivity::class.java.simpleName} { foregroundCount: ${foregroundCount + 1}" }
        foregroundCount += 1

        // Launch happens only when the count becomes exactly 1, the first visible activity. Moving
        // from 1 to 2 does not launch it again.
        foregroundCount
            .takeIf { it == 1 }
            ?.let { CashButtonSetting.cashScreenBehavior.launch(appActivity) }


        activityEventCallbacks?.onActivityStarted(appActivity)
    }

    override fun onActivityStopped(appActivity: Activity) {
        LogTracer.i { "$sourceName -> onActivityStopped::${appActivity::class.java.simpleName}" }

        // The decrement goes through the setter, so reaching zero stops the dispatcher when the
        // status flag is on.
        foregroundCount -= 1

        activityEventCallbacks?.onActivityStopped(appActivity)
    }

}
