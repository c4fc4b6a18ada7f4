/*
 * Process-wide event bus: publish pushes events into one PublishSubject, and listen returns only
 * the events of the requested class.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {
    private val publisher = PublishSubject.create<RxEvent>()
    fun <T : RxEvent> listen(eventType: Class<T>): Observable<T> {
        // ofType also matches subclasses, and subscribers see only events published after they
        // subscribe.
        return publisher.ofType(eventType)
    }

    fun publish(event: RxEvent) {
        publisher.onNext(event)
    }
}
