// Stand-in for the Kakao AdFit SDK's manifest meta-data reader (the AdFit SDK is not served by any registry).
package com.kakao.adfit.lifecycle

import android.content.Context
import android.content.pm.PackageManager

internal object MetaDataUtils {
    /** The int meta-data value under the key in the app's manifest, or 0. */
    fun getInt(context: Context, key: String): Int = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getInt(key, 0) ?: 0
    } catch (e: Exception) {
        0
    }
}
