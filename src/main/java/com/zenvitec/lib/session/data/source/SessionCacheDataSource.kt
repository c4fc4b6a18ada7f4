/*
 * Rx wrapper over SessionSharedPreferenceCache: only saveSession is deferred into a Completable,
 * while loading and clearing run at once on the caller's thread.
 */
package com.zenvitec.lib.session.data.source

import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache
import com.zenvitec.lib.session.domain.model.Session
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * The session kept on the device; saving runs on the I/O scheduler.
 */
class SessionCacheDataSource(private val cache: SessionSharedPreferenceCache,
                             private val ioScheduler: Scheduler) {

    fun saveSession(session: Session): Completable =
            Completable.fromAction { cache.save(session) }.subscribeOn(ioScheduler)

    fun loadSession(): Session? = cache.load()

    fun clearSession() {
        cache.clear()
    }
}
