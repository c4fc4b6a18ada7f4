/*
 * Checks whether a service of this app is running by scanning ActivityManager's running services.
 */
package com.zenvitec.buzzad.benefit.core.utils

import android.app.ActivityManager
import android.content.Context

object PlatformUtils {
    /**
     * Whether a service of this app with the given class name is running.
     */
    @JvmStatic
    fun isServiceRunning(context: Context, serviceClassName: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        @Suppress("DEPRECATION")
        return manager.getRunningServices(Int.MAX_VALUE).any {
            // Both package and class must match, so a service with the same name in another app is
            // ignored.
            it.service.packageName == context.packageName && it.service.className == serviceClassName
        }
    }
}
