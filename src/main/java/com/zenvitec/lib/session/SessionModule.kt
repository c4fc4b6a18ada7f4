/*
 * Plain provider methods: the mappers and the params builder are made fresh on every call, while
 * the schedulers are RxJava's shared I/O and Android main-thread schedulers. Dagger factories wrap
 * each method.
 */
package com.zenvitec.lib.session

import com.zenvitec.lib.session.data.mapper.SessionMapper
import com.zenvitec.lib.session.data.mapper.SessionRequestMapper
import com.zenvitec.lib.session.data.source.ParamsBuilder
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Gives the session classes their schedulers (work on I/O, results on the main thread), mappers
 * and request params builder.
 */
class SessionModule {
    fun provideIoScheduler(): Scheduler = Schedulers.io()

    fun provideMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    fun provideSessionMapper(): SessionMapper = SessionMapper()

    fun provideSessionRequestMapper(): SessionRequestMapper = SessionRequestMapper()

    /**
     * ParamsBuilder is built with its default Gson.
     */
    fun provideParamsBuilder(): ParamsBuilder = ParamsBuilder()
}
