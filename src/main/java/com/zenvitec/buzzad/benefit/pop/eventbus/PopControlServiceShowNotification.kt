package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

/**
 * Asks the running PopControlService to post its Pop notification again.
 */
class PopControlServiceShowNotification : RxEvent()
