/*
 * Builds and sends the session request. The domain request is mapped to a body and flattened to
 * string params, then sent through SessionServiceApi, and the answer is mapped back to a Session.
 */
package com.zenvitec.lib.session.data.source

import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi
import com.zenvitec.lib.session.data.mapper.SessionMapper
import com.zenvitec.lib.session.data.mapper.SessionRequestMapper
import com.zenvitec.lib.session.domain.model.Session
import com.zenvitec.lib.session.domain.model.SessionRequest
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Asks the session server, on the I/O scheduler.
 */
class SessionRemoteDataSource(private val api: SessionServiceApi,
                              private val ioScheduler: Scheduler,
                              private val sessionMapper: SessionMapper,
                              private val sessionRequestMapper: SessionRequestMapper,
                              private val paramsBuilder: ParamsBuilder) {

    /**
     * fromCallable defers the mapping to subscription time, and subscribeOn starts that work and
     * the api call on the I/O scheduler; a thrown mapping error becomes the Single's error.
     */
    fun requestSession(request: SessionRequest): Single<Session> =
            Single.fromCallable { paramsBuilder.build(sessionRequestMapper.transform(request)) }
                    .flatMap { api.requestSession(it) }
                    .map { sessionMapper.transform(it) }
                    .subscribeOn(ioScheduler)
}
