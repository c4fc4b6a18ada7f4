/*
 * Stores events through the Room DAO and treats events from the last day as live and older ones as
 * stale. Saving inserts only what the EventFilter keeps but emits the original collection. Every
 * read, count and stale delete computes its cutoff from the clock when it is called, and reads and
 * stale deletes are capped at 900 rows.
 */
package com.zenvitec.bi.data.repository.event.local

import com.zenvitec.bi.data.filter.EventFilter
import com.zenvitec.bi.data.model.EventData
import com.zenvitec.bi.data.repository.event.EventsDataSource
import io.reactivex.Completable
import io.reactivex.Single

internal class EventsLocalDataSource(
    private val eventsDao: EventsDao,
    private val eventFilter: EventFilter,
) : EventsDataSource {

    companion object {
        const val TAG = "EventsLocalDataSource"
        const val MAX_EVENTS_COUNT = 900
    }

    override val eventQueryLimit: Int
        get() = MAX_EVENTS_COUNT

    override fun saveEvents(events: Collection<EventData>): Single<Collection<EventData>> {
        // The filtered events are inserted, and once the insert completes the Single emits the
        // caller's unfiltered collection.
        return eventsDao.insertEvent(eventFilter.filterOut(events))
            .toSingle { returnEvents(events) }
    }

    private fun returnEvents(events: Collection<EventData>): Collection<EventData> {
        return events
    }

    // Events created more than one day (86400000 ms) ago are stale
    override val events: Single<List<EventData>> get() {
        // The cutoff is taken each time the property is read: at a clock of 1,000,000,000 ms it is
        // 913,600,000 ms, and at most 900 rows come back, oldest first.
        return eventsDao.getEvents(System.currentTimeMillis() - 86400000L, MAX_EVENTS_COUNT)
    }

    override fun deleteEvents(events: Collection<EventData>): Completable {
        // The ids are collected in input order and fed to the DAO's IN clause.
        val ids: MutableList<Int?> = ArrayList(events.size)
        for (event in events) {
            ids.add(event.id)
        }
        return eventsDao.deleteEvents(ids as MutableList<Int>)
    }

    override val eventsCount: Single<Int> get() {
        return eventsDao.getEventsCount(System.currentTimeMillis() - 86400000L)
    }

    override val staleEventsCount: Single<Int> get() {
        return eventsDao.getStaleEventsCount(System.currentTimeMillis() - 86400000L)
    }

    override fun deleteStaleEvents(): Completable {
        // Each call passes eventQueryLimit, so it removes at most 900 stale rows.
        val expireTime = System.currentTimeMillis() - 86400000L
        return eventsDao.deleteStaleEvents(expireTime, eventQueryLimit)
    }
}
