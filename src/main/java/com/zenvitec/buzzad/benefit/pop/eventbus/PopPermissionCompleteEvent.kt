/*
 * Bus event marking a finished permission step; isGrant defaults to true.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

public data class PopPermissionCompleteEvent(
    val isGrant: Boolean = true,
) : RxEvent()
