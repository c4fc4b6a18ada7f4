/*
 * Wraps publishing a profile-view-closed event in a Completable, so nothing is published until
 * subscription and each subscription publishes once before completing.
 */
package com.zenvitec.buzzad.benefit.profile.domain.usecase

import com.zenvitec.buzzad.benefit.profile.domain.model.RxBusEventProfileViewClosed
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.Completable

class SetProfileViewClosedUsecase(private val rxBus: RxBus) {
    operator fun invoke() = Completable.create { emitter ->
        rxBus.publish(RxBusEventProfileViewClosed())
        emitter.onComplete()
    }
}
