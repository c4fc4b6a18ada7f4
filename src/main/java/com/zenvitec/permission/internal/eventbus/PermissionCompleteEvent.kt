package com.zenvitec.permission.internal.eventbus

import com.zenvitec.lib.rxbus.RxEvent
import com.zenvitec.permission.PermissionResult

/**
 * Published when a permission screen closes, with the result of each permission it asked for.
 */
internal class PermissionCompleteEvent(
    val permissionResultList: List<PermissionResult>,
) : RxEvent()
