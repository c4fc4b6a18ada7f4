/*
 * Tests the repository's config fallback order. It wires the repository to an in-memory writable
 * cache and a counting read-only server stub, then reads the mapped config with blockingGet. Every
 * test uses the same unit id, a default data source and a mapper, and varies only the cached
 * record, its expiry relative to now, and the server's result. Assertions check the
 * autoLoadingEnabled flag, the number of server calls, what the cache saved, and the tab names and
 * request data of the result.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigDefaultDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigReadOnlyDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigWritableDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestContentConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestData
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Fresh cache first, else the server (then cached), else the outdated cache, else the default. */
class FeedRemoteConfigRepositoryImplTest {
    /**
     * Seconds since the epoch, matching expiresAt, so records at now + 600 count as fresh and
     * records at now - 10 as outdated.
     */
    private val now = System.currentTimeMillis() / 1000

    /**
     * A null record makes load emit an error, which is how these tests model an empty cache; save
     * replaces record, so a later load returns what was saved.
     */
    private class Cache(var record: FeedRemoteConfigRecord?) : FeedRemoteConfigWritableDataSource {
        /**
         * Stays null unless the repository saves, which lets a test check whether a server record
         * was written.
         */
        var saved: FeedRemoteConfigRecord? = null
        override fun save(unitId: String, configRecord: FeedRemoteConfigRecord): Completable =
            Completable.fromAction { saved = configRecord; record = configRecord }
        override fun load(unitId: String): Single<FeedRemoteConfigRecord> =
            record?.let { Single.just(it) } ?: Single.error(Throwable("none"))
    }

    /**
     * Every load returns the same Single, and calls counts load invocations, not subscriptions.
     */
    private fun remote(result: Single<FeedRemoteConfigRecord>) = object : FeedRemoteConfigReadOnlyDataSource {
        var calls = 0
        override fun load(): Single<FeedRemoteConfigRecord> { calls++; return result }
    }

    /**
     * Only autoLoadingEnabled is set, so that one flag shows which source supplied the result.
     */
    private fun record(autoLoading: Boolean, expiresAt: Long) =
        FeedRemoteConfigRecord("unit", FeedRemoteConfig(autoLoadingEnabled = autoLoading), expiresAt)

    @Test
    fun freshCacheIsUsedWithoutAskingTheServer() {
        val server = remote(Single.just(record(true, now + 600)))
        val repository = FeedRemoteConfigRepositoryImpl("unit", Cache(record(false, now + 600)), server,
            FeedRemoteConfigDefaultDataSource(), FeedRemoteConfigMapper())
        // The cache holds false and the server true, so false proves the cached config was used.
        assertFalse(repository.load().blockingGet().autoLoadingEnabled)
        // Zero means the server's load was never invoked, not just never subscribed.
        assertEquals(0, server.calls)
    }

    @Test
    fun outdatedCacheIsReplacedByTheServersConfigWhichIsSaved() {
        val cache = Cache(record(false, now - 10))
        val repository = FeedRemoteConfigRepositoryImpl("unit", cache, remote(Single.just(record(true, now + 600))),
            FeedRemoteConfigDefaultDataSource(), FeedRemoteConfigMapper())
        assertTrue(repository.load().blockingGet().autoLoadingEnabled)
        // The saved record must carry the server's true flag.
        assertEquals(true, cache.saved?.config?.autoLoadingEnabled)
    }

    @Test
    fun serverErrorFallsBackToOutdatedCacheThenToTheDefault() {
        // Both repositories share this failing result.
        val failing = Single.error<FeedRemoteConfigRecord>(RuntimeException("offline"))
        val withCache = FeedRemoteConfigRepositoryImpl("unit", Cache(record(false, now - 10)), remote(failing),
            FeedRemoteConfigDefaultDataSource(), FeedRemoteConfigMapper())
        // False can only come from the outdated cache, because the default config has the flag
        // true, as the no-cache case shows.
        assertFalse(withCache.load().blockingGet().autoLoadingEnabled)

        val noCache = FeedRemoteConfigRepositoryImpl("unit", Cache(null), remote(failing),
            FeedRemoteConfigDefaultDataSource(), FeedRemoteConfigMapper())
        // With neither a cache record nor a server answer, the default source supplies this
        // config.
        val config = noCache.load().blockingGet()
        assertTrue(config.autoLoadingEnabled)
        assertEquals(listOf("광고 적립"), config.getTabNames().take(1))
    }

    @Test
    fun aServerRecordWithoutConfigIsNotCachedSoTheNextLoadGivesTheDefault() {
        val cache = Cache(null)
        val repository = FeedRemoteConfigRepositoryImpl("unit", cache,
            remote(Single.just(FeedRemoteConfigRecord("unit", null, now + 600))),
            FeedRemoteConfigDefaultDataSource(), FeedRemoteConfigMapper())
        // The server record has no config, yet the first load still yields a config with the flag
        // true.
        assertTrue(repository.load().blockingGet().autoLoadingEnabled)
        // This second load checks that the next result still matches the default config, including
        // its first tab name.
        val config = repository.load().blockingGet()
        assertTrue(config.autoLoadingEnabled)
        assertEquals(listOf("광고 적립"), config.getTabNames().take(1))
    }

    @Test
    fun anEmptyTabListLeavesTheRootDataToItsOnePage() {
        val config = FeedRemoteConfig(autoLoadingEnabled = true, tabs = emptyList(),
            data = FeedRequestData(contentConfig = FeedRequestContentConfig(enabled = true)))
        // The cached record is fresh, so this hand-built config wins over the server's.
        val repository = FeedRemoteConfigRepositoryImpl("unit", Cache(FeedRemoteConfigRecord("unit", config, now + 600)),
            remote(Single.just(record(true, now + 600))), FeedRemoteConfigDefaultDataSource(), FeedRemoteConfigMapper())
        val loaded = repository.load().blockingGet()
        // With no tabs, a single unnamed page is reported.
        assertEquals(listOf(null), loaded.getTabNames())
        // Page 0 takes its request data from the root, and the root's contentConfig enabled flag
        // shows up here as articleConfig.
        assertEquals(true, loaded.getRequestData(0)?.articleConfig?.enabled)
    }
}
