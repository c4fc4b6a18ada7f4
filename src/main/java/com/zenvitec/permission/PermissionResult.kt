package com.zenvitec.permission

/**
 * Represents the result of a permission request.
 *
 * This data class is used to store a permission and its corresponding grant status.
 * It is primarily used for managing and handling the results of requesting permissions in a structured way.
 *
 * @property permission The name of the permission.
 * @property grantStatus The result of the permission request.
 */
data class PermissionResult(
    val permission: String,
    val grantStatus: GrantStatus,
)
