package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.RxBusEventExternalAuthClosed
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.Observable

/**
 * external auth view가 닫히는 이벤트를 RxBus에서 받습니다.
 *
 * @return external auth view가 닫힌다는 이벤트가 전송되는 observable
 */
class GetExternalAuthViewClosedObservableUseCase(private val rxBus: RxBus) {
    /**
     * Each call registers a new subscription with the bus; only events of exactly this type are
     * delivered.
     */
    operator fun invoke(): Observable<RxBusEventExternalAuthClosed> {
        return rxBus.register(RxBusEventExternalAuthClosed::class.java)
    }
}
