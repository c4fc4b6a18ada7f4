/*
 * Looks up this app's own version name through the package manager. A static companion method
 * forwards to one private VersionInfoImpl.
 */
package com.zenvitia.imidevlib

import android.content.Context
import android.content.pm.PackageManager

abstract class VersionInfo
{

    companion object
    {
        private val impl : VersionInfoImpl =
            VersionInfoImpl()

        @JvmStatic
        fun getVersionName( context: Context): String? {
            return impl.getVersionName( context )
        }
    }
    private class VersionInfoImpl
    {
        // Returns null when the package lookup fails, after printing the exception message to
        // standard output. A found package may still have a null versionName, which is returned
        // unchanged.
        fun getVersionName( context: Context): String? {
            val s: String?
            try {
                val pi = context.packageManager.getPackageInfo(context.packageName, 0)
                s = pi.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                val exceptionMessage = e.message
                println(exceptionMessage)
                return null
            }
            return s
        }
    }
}
