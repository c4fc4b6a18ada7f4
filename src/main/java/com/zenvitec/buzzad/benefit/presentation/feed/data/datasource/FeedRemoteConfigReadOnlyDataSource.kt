/*
 * A read-only source of the feed config record.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import io.reactivex.Single

/** A source the feed config is only read from (the server, or the built-in default). */
interface FeedRemoteConfigReadOnlyDataSource {
    /**
     * Emits one record or an error.
     */
    fun load(): Single<FeedRemoteConfigRecord>
}
