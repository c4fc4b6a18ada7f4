/*
 * Implements EventUrlRepository by handing the url straight to EventUrlDataSource; the
 * Completable, errors included, is returned untouched.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import com.zenvitec.buzzad.benefit.core.ad.data.source.EventUrlDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.EventUrlRepository
import io.reactivex.Completable

class EventUrlRepositoryImpl(private val eventUrlDataSource: EventUrlDataSource) : EventUrlRepository {
    override fun requestEventUrl(url: String): Completable = eventUrlDataSource.requestEventUrl(url)
}
