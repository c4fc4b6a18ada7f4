/*
 * Runs two tests on every call, with nothing cached: the build's tag string first, then whether
 * any path in a fixed list exists.
 */
package com.zenvitia.imidevlib.ui

import android.os.Build
import java.io.File

/**
 * Static root check: a test-keys build, or an su binary / superuser app in the usual places.
 */
abstract class RootChecker
{
    companion object ShortCut    {
        private val suPaths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su"
        )

        @JvmStatic
        fun isRooted(): Boolean
        {
            val tags = Build.TAGS
            // A null TAGS counts as not test-keys.
            if ( tags != null && tags.contains( "test-keys" ) )
            {
                return true
            }
            return suPaths.any { File( it ).exists() }
        }
    }
}
