/*
 * Tracks whether the app's launcher activity is currently in the foreground. Once registered as
 * activity lifecycle callbacks, it sets isResumed when that activity resumes and clears it when it
 * pauses, ignoring every other activity. Each resume of the launcher activity is also pushed to
 * publishSubject, so listeners can react the moment the app's main screen returns.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.zenvitec.lib.BuzzLog
import io.reactivex.subjects.PublishSubject

internal object LaunchActivityLifecycleObserver: Application.ActivityLifecycleCallbacks {
    const val TAG = "LaunchActivityLifecycleObserver"
    var isResumed: Boolean = false
    /**
     * A PublishSubject delivers only to current subscribers and replays nothing. Code that
     * subscribes after a resume has to check isResumed first.
     */
    val publishSubject: PublishSubject<Activity> = PublishSubject.create<Activity>()


    /**
     * Resolved again on every call from the package's launch intent. If the package has no
     * launcher entry this is null, and no activity ever matches.
     */
    private fun getLaunchActivityClassName(context: Context): String? {
        val packageName = context.packageName
        val componentName = context.packageManager.getLaunchIntentForPackage(packageName)?.component
        return componentName?.className
    }

    private fun isLaunchActivity(activity: Activity): Boolean {
        return activity.componentName.className == getLaunchActivityClassName(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // hashCode belongs to this singleton, so it is the same in every log line.
        BuzzLog.d(TAG, "BuzzAdPush onActivityResumed. " + activity.componentName + " " + hashCode())
        if (isLaunchActivity(activity)) {
            isResumed = true
            publishSubject.onNext(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        BuzzLog.d(TAG, "BuzzAdPush onActivityPaused. " + activity.componentName + " " + hashCode())
        if (isLaunchActivity(activity)) {
            isResumed = false
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
