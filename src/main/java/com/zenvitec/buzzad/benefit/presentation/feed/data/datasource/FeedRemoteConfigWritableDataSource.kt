/*
 * Declares a store keyed by unit id: save returns a Completable for writing a
 * FeedRemoteConfigRecord, and load returns a Single for reading one back by the same id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.dagger.base.qualifier.UnitId

import io.reactivex.Completable
import io.reactivex.Single

interface FeedRemoteConfigWritableDataSource {
    fun save(@UnitId unitId: String, configRecord: FeedRemoteConfigRecord): Completable
    fun load(@UnitId unitId: String): Single<FeedRemoteConfigRecord>
}
