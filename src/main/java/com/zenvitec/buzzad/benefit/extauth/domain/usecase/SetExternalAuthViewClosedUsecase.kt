/*
 * Turns the closing of a view into a bus event that carries the login result.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.RxBusEventExternalAuthClosed
import com.zenvitec.lib.rxbus.RxBus

/**
 * Tells the bus that the external auth view closed; GetExternalAuthViewClosedObservableUseCase
 * receives it.
 */
class SetExternalAuthViewClosedUsecase(private val rxBus: RxBus) {
    fun execute(isLoggedIn: Boolean) {
        // Every call publishes an event; ExternalAuthViewModel.close lets only its first call
        // through.
        rxBus.publish(RxBusEventExternalAuthClosed(isLoggedIn))
    }
}
