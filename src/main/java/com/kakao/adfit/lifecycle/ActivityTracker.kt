/*
 * Tracks which of the app's activities are currently started and resumed. It registers one
 * lifecycle callback object with the Application and holds each activity only through a
 * WeakReference, so tracking never keeps an activity alive. Until init or register has run, both
 * lists stay empty and both flags read false. Start and resume events add entries, stop and pause
 * remove them, and create and destroy events prune references whose activities have been
 * collected.
 */
package com.kakao.adfit.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

internal object ActivityTracker {

    private val lifecycleCallbacks = ActivityRefs()
    private val initialized = AtomicBoolean(false)

    /**
     * True when at least one resumed entry still points to a live activity; cleared references are
     * ignored rather than counted.
     */
    val hasResumedActivity: Boolean
        get() = lifecycleCallbacks.resumedActivities.find { it.get() != null } != null

    val hasStartedActivity: Boolean
        get() = lifecycleCallbacks.startedActivities.find { it.get() != null } != null

    /**
     * The early check only skips the cast; the compareAndSet in register is what keeps two racing
     * callers from registering the callbacks twice.
     */
    fun init(context: Context) {
        if (!initialized.get()) {
            register(context.applicationContext as Application)
        }
    }

    fun register(application: Application) {
        if (initialized.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }
    }

    class ActivityRefs : Application.ActivityLifecycleCallbacks {

        val startedActivities = ArrayList<WeakReference<Activity>>()
        val resumedActivities = ArrayList<WeakReference<Activity>>()

        private fun removeClearedRefs() {
            resumedActivities.removeAll { it.get() == null }
            startedActivities.removeAll { it.get() == null }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            removeClearedRefs()
        }

        override fun onActivityStarted(activity: Activity) {
            startedActivities.add(WeakReference(activity))
        }

        override fun onActivityResumed(activity: Activity) {
            resumedActivities.add(WeakReference(activity))
        }

        override fun onActivityPaused(activity: Activity) {
            // Matching is by identity, and only the first matching entry is removed, so an
            // activity resumed twice without a pause keeps one entry.
            resumedActivities.indexOfFirst { it.get() === activity }.run {
                if (this >= 0) resumedActivities.removeAt(this)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivities.indexOfFirst { it.get() === activity }.run {
                if (this >= 0) startedActivities.removeAt(this)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            removeClearedRefs()
        }

    }

}
