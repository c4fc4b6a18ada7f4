/*
 * Caches feed data objects per feed configuration: repositories, list item loaders and total
 * reward use cases each live in a map keyed by the serialised config, so configs with equal
 * serialised bytes share one set. Loaders and use cases both obtain their repository through
 * getFeedItemRepository, so for a key they use the same repository instance. A single process-wide
 * instance is built from the first UnitManager passed in, and reset drops the loader and
 * repository for a config.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.util.Base64
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.CacheFeedItemDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.RemoteFeedItemDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedItemRepositoryImpl
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedListItemLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

/**
 * The private constructor makes getInstance the only way to obtain a manager.
 */
class FeedItemLoaderManager private constructor(
    private val unitManager: UnitManager,
) {
    private val feedListItemLoaders: MutableMap<String, FeedListItemLoader> = HashMap()
    private val feedItemRepositories: MutableMap<String, FeedItemRepository> = HashMap()
    private val totalRewardUseCases: MutableMap<String, TotalRewardUseCase> = HashMap()

    // Serialized config as the cache key; falls back to its hash code if serialization fails.
    private fun buildCacheKey(feedConfig: FeedConfig): String {
        // Two distinct config objects with identical serialised bytes map to the same key; the
        // fallback key is only as distinct as hashCode.
        return try {
            ByteArrayOutputStream().use { byteStream ->
                ObjectOutputStream(byteStream).use { objectStream ->
                    objectStream.writeObject(feedConfig)
                    return Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT)
                }
            }
        } catch (e: Exception) {
            feedConfig.hashCode().toString()
        }
    }

    fun getFeedItemRepository(feedConfig: FeedConfig): FeedItemRepository {
        val key = buildCacheKey(feedConfig)

        // The repository, with an empty cache source and a remote source bound to this config, is
        // built only on the first request for a key.
        return feedItemRepositories.getOrPut(key) {
            FeedItemRepositoryImpl(
                CacheFeedItemDataSource(),
                RemoteFeedItemDataSource(
                    feedConfig,
                    unitManager,
                ),
            )
        }
    }

    fun getFeedListItemLoader(feedConfig: FeedConfig): FeedListItemLoader {
        val key = buildCacheKey(feedConfig)

        return feedListItemLoaders.getOrPut(key) {
            FeedListItemLoader(
                getFeedItemRepository(feedConfig),
            )
        }
    }

    fun getTotalRewardUseCase(feedConfig: FeedConfig): TotalRewardUseCase {
        val key = buildCacheKey(feedConfig)

        return totalRewardUseCases.getOrPut(key) {
            // The use case holds a loader, not a repository, so each loadRepository call reads the
            // current map entry; after reset it receives a freshly built repository.
            TotalRewardUseCase(object : TotalRewardUseCase.FeedItemRepositoryLoader {
                override fun loadRepository(): FeedItemRepository {
                    return getFeedItemRepository(feedConfig)
                }
            })
        }
    }

    /**
     * Only loader and repository entries are removed; total reward use cases stay cached and reach
     * the new repository through their loader.
     */
    fun reset(feedConfig: FeedConfig) {
        val key = buildCacheKey(feedConfig)

        feedListItemLoaders.remove(key)
        feedItemRepositories.remove(key)
    }

    companion object {
        private var instance: FeedItemLoaderManager? = null

        fun getInstance(unitManager: UnitManager): FeedItemLoaderManager {
            // The unitManager argument matters only on the first call; later calls return the
            // existing instance whatever they pass.
            return instance ?: FeedItemLoaderManager(unitManager).apply { instance = this }
        }

        fun reset(feedConfig: FeedConfig) {
            // Does nothing when no instance has been created yet.
            instance?.reset(feedConfig)
        }
    }
}
