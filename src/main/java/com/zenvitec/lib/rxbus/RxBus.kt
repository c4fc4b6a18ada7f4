/*
 * One serialized PublishSubject carries all events, so publish may be called from several threads.
 * register filters by class, so a subscriber to a supertype also gets its subtypes.
 */
package com.zenvitec.lib.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Process-wide event bus; a subscriber sees only events published after it registers.
 */
object RxBus {
    private val publisher = PublishSubject.create<RxEvent>().toSerialized()

    fun <T : RxEvent> register(eventType: Class<T>): Observable<T> {
        return publisher.ofType(eventType)
    }

    fun publish(event: RxEvent) {
        publisher.onNext(event)
    }
}
