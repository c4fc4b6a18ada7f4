/*
 * Caches one feed remote config record per unit ID in a key-value data store. Load reads the
 * record under the unit's key and fails its Single when nothing is stored there. Save refuses
 * outdated records and completes only when the store reports a successful write. Both methods
 * build the key with the same helper, so they agree on where each unit's record lives.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.dagger.base.qualifier.UnitId

import io.reactivex.Completable
import io.reactivex.Single

@BuzzAdBenefitScope
class FeedRemoteConfigCacheDataSource(
    private val dataStore: DataStore,
) : FeedRemoteConfigWritableDataSource {
    override fun load(
        @UnitId unitId: String,
    ): Single<FeedRemoteConfigRecord> {
        return Single.create { emitter ->
            val savedConfig =
                dataStore.get(getKey(unitId), FeedRemoteConfigRecord::class.java) ?: run {
                    emitter.tryOnError(Throwable("There is no config for the unit ID"))
                    // Leaves the create block here so that onSuccess is never reached after the
                    // error.
                    return@create
                }
            emitter.onSuccess(savedConfig)
        }
    }

    override fun save(
        @UnitId unitId: String,
        configRecord: FeedRemoteConfigRecord,
    ): Completable =
        Completable.create { emitter ->
            if (configRecord.isOutdated()) {
                emitter.tryOnError(Throwable("The configRecord is outdated"))
            } else {
                if (dataStore.set(getKey(unitId), configRecord)) {
                    emitter.onComplete()
                } else {
                    emitter.tryOnError(Throwable("It is failed to save the configRecord"))
                }
            }
        }

    /**
     * Builds the key from the prefix plus the raw unit ID; for example, unit "abc" maps to the
     * prefix followed directly by abc.
     */
    private fun getKey(unitId: String): String {
        return "$key$unitId"
    }

    companion object {
        private const val key = "com.zenvitec.buzzad.benefit.feed.FEED_REMOTE_CONFIG_"
    }
}
