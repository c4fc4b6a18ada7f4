package com.zenvitec.buzzad.benefit.base.internal.bi_event

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks an app_resume/app_open BI event each time the app goes from no started activity to one
 * started activity.
 */
internal class AppResumeBiEventCallbacks : Application.ActivityLifecycleCallbacks {

    // If an app was not open, its value is 0.
    // If an app was already open within the app lifecycle, its value is greater than or equal to 1.
    private var startedActivityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // do nothing
    }

    /**
     * Check the count before incrementing: the event fires only on the 0 -> 1 transition, e.g.
     * switching between two activities keeps the count at 1 or above and fires nothing.
     */
    override fun onActivityStarted(activity: Activity) {
        // If an app was not open before starting this activity, the app is resumed.
        if (startedActivityCount == 0) {
            GeneralEventTracker.trackEventTypeAppResumeNameAppOpen()
        }
        ++startedActivityCount
    }

    override fun onActivityResumed(activity: Activity) {
        // do nothing
    }

    override fun onActivityPaused(activity: Activity) {
        // do nothing
    }

    /**
     * Decrements on stop, pairing with the increment on start; if registered after an activity
     * already started, the count can go negative and the next start will not fire the event.
     */
    override fun onActivityStopped(activity: Activity) {
        --startedActivityCount
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // do nothing
    }
}
