/*
 * Turns manifest permission strings into Permission models: POST_NOTIFICATIONS maps to
 * PostNotificationPermission, and every other name maps to a RuntimePermission holding that
 * string. The list overload maps each item and keeps the order.
 */
package com.zenvitec.permission.internal

import android.Manifest
import com.zenvitec.permission.internal.data.model.Permission
import com.zenvitec.permission.internal.data.model.PostNotificationPermission
import com.zenvitec.permission.internal.data.model.RuntimePermission

internal class PermissionMapper {
    fun map(permission: String): Permission {
        return when (permission) {
            Manifest.permission.POST_NOTIFICATIONS -> {
                PostNotificationPermission()
            }
            else -> {
                RuntimePermission(permission)
            }
        }
    }

    fun map(permissionList: List<String>): List<Permission> {
        return permissionList.map { map(it) }
    }
}
