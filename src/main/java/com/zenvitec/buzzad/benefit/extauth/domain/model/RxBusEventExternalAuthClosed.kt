package com.zenvitec.buzzad.benefit.extauth.domain.model

import com.zenvitec.lib.rxbus.RxEvent

/**
 * Published when the external auth screen closes; isLoggedIn tells whether an account is linked.
 */
class RxBusEventExternalAuthClosed(val isLoggedIn: Boolean = false) : RxEvent()
