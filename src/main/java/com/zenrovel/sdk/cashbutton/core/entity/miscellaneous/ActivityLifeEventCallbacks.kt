/*
 * Declares a listener with one method per Activity lifecycle stage, from creation through
 * destruction, each given the Activity. Only creation and state saving also receive a Bundle, and
 * only creation's may be null.
 */
package com.zenrovel.sdk.cashbutton.core.entity.miscellaneous

import android.app.Activity
import android.os.Bundle

interface ActivityLifeEventCallbacks {

    fun onActivityCreated(appActivity: Activity, savedInstanceState: Bundle?)
    fun onActivityStarted(appActivity: Activity)
    fun onActivityResumed(appActivity: Activity)
    fun onActivityPaused(appActivity: Activity)
    fun onActivityStopped(appActivity: Activity)
    fun onActivitySaveInstanceState(appActivity: Activity, outState: Bundle)
    fun onActivityDestroyed(appActivity: Activity)
}
