package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

/**
 * Tells an open PopContentActivity that its close button (the docked icon) was used; sent over the
 * local RxBus.
 */
class PopContentActivityCloseButton : RxEvent()
