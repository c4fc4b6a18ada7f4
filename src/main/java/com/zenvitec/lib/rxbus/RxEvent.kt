package com.zenvitec.lib.rxbus

/**
 * Base type of the events that travel on [RxBus].
 */
abstract class RxEvent
