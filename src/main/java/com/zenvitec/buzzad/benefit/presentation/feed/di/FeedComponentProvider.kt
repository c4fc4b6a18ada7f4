/*
 * Maps a unit id or config to the component that injects feed objects.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig

/** Gives the feed component of a unit; the SDK's provider registered as "BuzzAdBenefit" is one. */
interface FeedComponentProvider {
    fun getFeedComponent(unitId: String): FeedComponent
    fun getFeedComponent(feedConfig: FeedConfig): FeedComponent
    /**
     * Nullable: callers must handle a unit with no component.
     */
    fun getLastFeedComponent(unitId: String): FeedComponent?
}
