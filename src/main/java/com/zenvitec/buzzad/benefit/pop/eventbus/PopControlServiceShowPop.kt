/*
 * Bus event that carries the PopParams of a pop to show.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.lib.rxbus.RxEvent

public data class PopControlServiceShowPop(
    val popParams: PopParams,
) : RxEvent()
