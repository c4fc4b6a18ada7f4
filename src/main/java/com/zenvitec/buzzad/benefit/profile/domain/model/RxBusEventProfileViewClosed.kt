package com.zenvitec.buzzad.benefit.profile.domain.model

import com.zenvitec.lib.rxbus.RxEvent

/**
 * Published when the profile form closes, submitted or skipped.
 */
class RxBusEventProfileViewClosed : RxEvent()
