/*
 * Runs Room queries over the events table as a time-windowed buffer. It inserts batches, reads the
 * oldest rows at or after a cutoff, counts rows on each side of that cutoff, and deletes rows by
 * id or in bounded stale batches. Each call returns an RxJava type that does its database work
 * when subscribed.
 */
package com.zenvitec.bi.data.repository.event.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenvitec.bi.data.model.EventData
import io.reactivex.Completable
import io.reactivex.Single

@Dao
internal interface EventsDao {
    /**
     * A row whose primary key already exists is overwritten instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvent(eventData: Collection<EventData>): Completable

    /**
     * The from bound is inclusive while the stale queries use a strict less-than, so a row exactly
     * at the cutoff counts as fresh and never as stale.
     */
    @Query("SELECT * FROM EVENTS WHERE created_at >= :from ORDER BY created_at LIMIT :limit")
    fun getEvents(from: Long, limit: Int): Single<List<EventData>>

    @Query("SELECT COUNT(*) FROM EVENTS WHERE created_at >= :from")
    fun getEventsCount(from: Long): Single<Int>

    @Query("SELECT COUNT(*) FROM EVENTS WHERE created_at < :upperBound")
    fun getStaleEventsCount(upperBound: Long): Single<Int>

    @Query("DELETE FROM EVENTS WHERE id in (:ids)")
    fun deleteEvents(ids: List<Int>): Completable

    /**
     * The LIMIT in the subquery caps each call at limit deletions, so clearing a larger backlog
     * takes repeated calls.
     */
    @Query("DELETE FROM EVENTS WHERE id in (SELECT id FROM EVENTS WHERE created_at < :upperBound LIMIT :limit)")
    fun deleteStaleEvents(upperBound: Long, limit: Int): Completable
}
