package com.zenvitec.permission.internal.data.model

/**
 * A runtime permission: asked for while it is not granted.
 */
internal class RuntimePermission(manifestPermission: String) : Permission(manifestPermission)
