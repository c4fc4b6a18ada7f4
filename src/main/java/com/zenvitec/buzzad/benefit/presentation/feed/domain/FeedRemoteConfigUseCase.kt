/*
 * Passes the repository's FeedRemoteConfig Single through unchanged, so callers get whatever
 * loading and errors FeedRemoteConfigRepository produces.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedRemoteConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import io.reactivex.Single

class FeedRemoteConfigUseCase(private val repository: FeedRemoteConfigRepository) {

    fun load(): Single<FeedRemoteConfig> = repository.load()

    companion object
}
