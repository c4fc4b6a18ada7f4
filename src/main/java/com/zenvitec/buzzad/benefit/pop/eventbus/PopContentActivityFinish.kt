package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

/**
 * Asks an open PopContentActivity to finish; sent over the local RxBus.
 */
class PopContentActivityFinish : RxEvent()
