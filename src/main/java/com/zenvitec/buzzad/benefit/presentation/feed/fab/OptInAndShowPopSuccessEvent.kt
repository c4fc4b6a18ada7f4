package com.zenvitec.buzzad.benefit.presentation.feed.fab

import com.zenvitec.lib.rxbus.RxEvent

/** Published on the bus once the user has opted in to the pop. */
class OptInAndShowPopSuccessEvent : RxEvent()
