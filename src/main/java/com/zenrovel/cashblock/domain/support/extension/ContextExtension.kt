/*
 * The two version helpers share hostPackageInfo, so a missing package yields "0" for both code and
 * name. The label and meta-data helpers catch every exception instead.
 */
package com.zenrovel.cashblock.domain.support.extension

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/*
 * Host app facts read from the package manager; any lookup failure gives the neutral value.
 */

@Suppress("DEPRECATION")
private fun Context.hostPackageInfo() = try {
    packageManager.getPackageInfo(packageName, 0)
} catch (e: PackageManager.NameNotFoundException) {
    null
}

fun Context.getHostPackageName(): String = packageName

fun Context.getHostAppName(): String =
    try {
        applicationInfo.loadLabel(packageManager).toString()
    } catch (e: Exception) {
        ""
    }

@Suppress("DEPRECATION")
fun Context.getHostAppVersionCode(): String =
    hostPackageInfo()?.let {
        // Android P added the long version code, and older releases fall back to the int field; a
        // code of 42 becomes "42" either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode.toString() else it.versionCode.toString()
    } ?: "0"

fun Context.getHostAppVersionName(): String = hostPackageInfo()?.versionName ?: "0"

/** The application meta-data value under key as text, or null when absent. */
fun Context.metaDataValue(key: String): String? =
    try {
        // Any meta-data type becomes text through toString, so a numeric 1 comes back as "1". A
        // missing bundle or key gives null.
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.get(key)?.toString()
    } catch (e: Exception) {
        null
    }
