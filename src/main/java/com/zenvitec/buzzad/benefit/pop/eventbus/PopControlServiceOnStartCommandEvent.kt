/*
 * Bus event for the pop control service's start command; isStarted defaults to true.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

public data class PopControlServiceOnStartCommandEvent(
    val isStarted: Boolean = true,
) : RxEvent()
