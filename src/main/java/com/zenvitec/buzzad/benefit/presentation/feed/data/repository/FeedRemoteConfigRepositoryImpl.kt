/*
 * Builds a unit's feed config as one RxJava Single over three sources. load reads the stored
 * record and passes an outdated or unreadable one to fetchRemote. fetchRemote stores a usable
 * server record through the writable source before emitting it, or falls back. The mapper turns
 * whichever record comes through into the domain value.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigReadOnlyDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigWritableDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedRemoteConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import io.reactivex.Single

/**
 * The feed config of a unit: the cached record while it is fresh, else the server's (cached for
 * next time), else the outdated cache, else the built-in default.
 */
class FeedRemoteConfigRepositoryImpl(
    private val unitId: String,
    private val writableDataSource: FeedRemoteConfigWritableDataSource,
    private val remoteDataSource: FeedRemoteConfigReadOnlyDataSource,
    private val defaultDataSource: FeedRemoteConfigReadOnlyDataSource,
    private val mapper: FeedRemoteConfigMapper,
) : FeedRemoteConfigRepository {

    /**
     * The error handler comes after flatMap, so it catches a failed cache read and also any
     * failure that fetchRemote's own fallback lets through, such as a failing default source. It
     * then calls fetchRemote(null), which has no outdated record to offer.
     */
    override fun load(): Single<FeedRemoteConfig> =
        writableDataSource.load(unitId)
            .flatMap { cached ->
                if (cached.isOutdated()) fetchRemote(cached) else Single.just(cached)
            }
            .onErrorResumeNext { fetchRemote(null) }
            .map { record -> mapper.transform(record.config!!) }

    /**
     * Trims an overlong lifespan before the null-config check. A failed save is ignored, so the
     * record is still emitted. A remote error or a missing config yields outdated when it has a
     * config, else the default source's record.
     */
    private fun fetchRemote(outdated: FeedRemoteConfigRecord?): Single<FeedRemoteConfigRecord> =
        remoteDataSource.load()
            .map { if (it.hasTooLongLifespan()) it.resetExpiresAtOnLongLifespan() else it }
            .filter { it.config != null }
            .switchIfEmpty(Single.error(IllegalStateException("No feed config from the server")))
            .flatMap { record ->
                writableDataSource.save(unitId, record).onErrorComplete().toSingleDefault(record)
            }
            .onErrorResumeNext { error: Throwable ->
                if (outdated?.config != null) Single.just(outdated) else defaultDataSource.load()
            }
}
