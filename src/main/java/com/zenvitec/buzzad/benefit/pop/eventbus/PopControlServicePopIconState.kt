/*
 * Bus event carrying a PopIconState for the pop control service.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

public data class PopControlServicePopIconState(
    val state: PopIconState,
) : RxEvent()
