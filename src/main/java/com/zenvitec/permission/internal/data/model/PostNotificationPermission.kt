/*
 * Puts a version gate in front of the base grant check: below API 33 (TIRAMISU) it answers false
 * without asking the system, and from 33 on it defers to the base check.
 */
package com.zenvitec.permission.internal.data.model

import android.Manifest
import android.content.Context
import android.os.Build

/**
 * The notification permission: only Android 13 and later ask for it; before that it is always
 * granted.
 */
internal class PostNotificationPermission : Permission(Manifest.permission.POST_NOTIFICATIONS) {
    override fun isNeedToRequestPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false
        }
        return super.isNeedToRequestPermission(context)
    }
}
