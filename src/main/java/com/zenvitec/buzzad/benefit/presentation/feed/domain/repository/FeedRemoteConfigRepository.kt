/*
 * Domain-side access to the unit's feed config.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.repository

import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import io.reactivex.Single

/** The feed config of the unit. */
interface FeedRemoteConfigRepository {
    /**
     * Emits the config or an error.
     */
    fun load(): Single<FeedRemoteConfig>
}
