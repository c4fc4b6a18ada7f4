/*
 * Answers two runtime questions about the host app: whether a lock-screen service of its own
 * package is running, and whether the Pop control service is running. Both checks rely on
 * reflection and catch Throwable, so a class that cannot be loaded or a failing lookup yields
 * false instead of an exception.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service.utils

import android.app.ActivityManager
import android.content.Context
import com.zenvitec.buzzad.benefit.pop.BuildConfig
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.lib.BuzzLog

object ServiceUtils {
    private val logTag = ServiceUtils::class.java.simpleName

    /**
     * Loads both classes by name; if either cannot be loaded, the Throwable is caught, a debug
     * line is logged and false is returned.
     */
    private fun isPopIntegrated():  Boolean {
        return try {
            Class.forName(BuildConfig::class.java.name)
            Class.forName(BuzzAdPop::class.java.name)
            true
        } catch (t: Throwable) {
            BuzzLog.d(logTag, "Pop is not integrated.")
            false
        }
    }

    private fun isLockerServiceClass(className: String): Boolean {
        val lockScreenServiceClass = "com.zenvitec.locker.BuzzLockerService"
        try {
            var clazz: Class<*>? = Class.forName(className)

            // Walks up the superclass chain, so a subclass of the locker service also matches; a
            // service extending it directly is found on the second step.
            while (clazz != null) {
                if (clazz.name == lockScreenServiceClass) {
                    return true
                }
                clazz = clazz.superclass
            }
        } catch (t: Throwable) {
           BuzzLog.d(logTag, t)
        }
        return false
    }

    fun isLockScreenServiceRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE places no cap on the returned list, and only services from this app's own
        // package are checked.
        return manager.getRunningServices(Int.MAX_VALUE)
            .filter {
                it.service.packageName == context.packageName
            }
            .any {
                isLockerServiceClass(it.service.className)
            }
    }

    fun isPopServiceRunning(context: Context): Boolean {
        return try {
            // isPopIntegrated runs first and && short-circuits, so BuzzAdPop is only called once
            // its classes are known to load.
            if(isPopIntegrated() && BuzzAdPop.isPopControlServiceRunning(context)) true else false
        } catch (t: Throwable) {
            BuzzLog.w(logTag, t)
            false
        }
    }
}
