/*
 * Bus event carrying the PopParams of a pop show, used for tracking.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.lib.rxbus.RxEvent

public data class PopControlServiceTrackShowPopEvent(
    val popParams: PopParams,
) : RxEvent()
