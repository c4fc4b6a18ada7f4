/*
 * Base check: a permission still has to be asked for whenever ContextCompat does not report it
 * granted for this context; subclasses can override it.
 */
package com.zenvitec.permission.internal.data.model

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * A permission of the manifest, and whether it still has to be asked for.
 */
internal abstract class Permission(val manifestPermission: String) {
    open fun isNeedToRequestPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, manifestPermission) != PackageManager.PERMISSION_GRANTED
    }
}
