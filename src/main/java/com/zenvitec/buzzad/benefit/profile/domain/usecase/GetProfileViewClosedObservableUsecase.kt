/*
 * Registers with the bus for profile-view-closed events, so callers receive what
 * SetProfileViewClosedUsecase publishes.
 */
package com.zenvitec.buzzad.benefit.profile.domain.usecase

import com.zenvitec.buzzad.benefit.profile.domain.model.RxBusEventProfileViewClosed
import com.zenvitec.lib.rxbus.RxBus

class GetProfileViewClosedObservableUsecase(private val rxBus: RxBus) {
    operator fun invoke() = rxBus.register(RxBusEventProfileViewClosed::class.java)
}
