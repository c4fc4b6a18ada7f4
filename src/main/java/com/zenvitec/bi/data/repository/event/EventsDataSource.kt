package com.zenvitec.bi.data.repository.event

import com.zenvitec.bi.data.model.EventData

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Reactive contract that the repository uses for both its local and remote event stores: counts,
 * batch loads, saves and deletions. eventQueryLimit sets the page size from which the repository
 * derives how many loads or stale purges to run.
 */
interface EventsDataSource {
    val events: Single<List<EventData>>

    fun saveEvents(events: Collection<EventData>): Single<Collection<EventData>>

    val eventsCount: Single<Int>

    val staleEventsCount: Single<Int>

    fun deleteEvents(events: Collection<EventData>): Completable

    fun deleteStaleEvents(): Completable

    val eventQueryLimit: Int

    interface OnEventsSavedListener {
        fun onEventsSaved(events: Collection<EventData>)

        fun onFailure(throwable: Throwable)
    }
}
