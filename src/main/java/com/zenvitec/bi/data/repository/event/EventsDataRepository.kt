/*
 * Stores events locally and periodically uploads them in pages, deleting each page once the remote
 * side reports it sent. saveEvent maps an event and saves it on a single worker thread. Each
 * successful save pushes a signal into a processor. One pipeline, subscribed in init, buffers
 * those signals and then purges stale rows. It then counts what remains, loads, sends and deletes
 * one page at a time. Source errors become zero counts or empty lists, so a failed step sends or
 * deletes nothing and the events wait for a later run.
 */
package com.zenvitec.bi.data.repository.event

import android.annotation.SuppressLint

import com.zenvitec.bi.data.model.EventData
import com.zenvitec.bi.data.model.mapper.EventDataEntityMapper
import com.zenvitec.bi.data.repository.app.AppInfoHolder
import com.zenvitec.bi.domain.EventsRepository
import com.zenvitec.bi.entity.Event
import com.zenvitec.lib.BuzzLog

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

@SuppressLint("CheckResult")
class EventsDataRepository(
        private val localDataSource: EventsDataSource,
        private val remoteDataSource: EventsDataSource,
        private val mapper: EventDataEntityMapper,
        private val appInfoHolder: AppInfoHolder,
        private val instanceName: String) : EventsRepository {

    /**
     * A single thread runs local saves and the deletion of sent events one after another.
     */
    private val threadPool = Executors.newFixedThreadPool(1)

    /**
     * Serialized so that onNext can be called safely from the worker thread or any other thread.
     */
    private val eventProcessor: FlowableProcessor<EventType> = PublishProcessor.create<EventType>().toSerialized()
    private var subscription: Disposable

    enum class EventType {
        SaveEvent
    }

    init {
        // This must stay below the threadPool and eventProcessor initializers, because properties
        // and init blocks run in source order.
        subscription = buildFlushPipeline(flushPeriod())
    }

    // Flush period in milliseconds, kept between 10 minutes and 3 hours
    private fun flushPeriod(): Long {
        // Example: a period of 60 seconds gives 60000 ms, raised to 600000. A period of 20000
        // seconds gives 20000000 ms, capped at 10800000. Without appInfo the result is 600000.
        return appInfoHolder.appInfo?.let { appInfo ->
            min(max(600000L, appInfo.period * 1000L), 10800000L)
        } ?: run {
            600000L
        }
    }

    private fun buildFlushPipeline(period: Long): Disposable {
        return eventProcessor
                .buffer(period, TimeUnit.MILLISECONDS, 500)
                .flatMapSingle { localDataSource.staleEventsCount.onErrorReturn { zeroOnError(it) } }
                .map { deleteStaleEvent(it) }
                .flatMapSingle { localDataSource.eventsCount.onErrorReturn { zeroOnError(it) } }
                .filter { isPositive(it) }
                .flatMap { createRepeatRange(it) }
                .concatMap { sendPage(it) }
                .ignoreElements()
                .subscribe(
                        { onRunComplete() },
                        { onRunError(it) }
                )
    }

    // Loads, sends and deletes one page before the next page is loaded.
    private fun sendPage(page: Int): Flowable<Collection<EventData>> {
        // The page number is not passed to the source. Each load reads whatever rows remain, so
        // progress relies on the previous page being deleted first.
        return Single.wrap(loadEvents(page))
                .flatMap { saveEventsRemote(it) }
                .observeOn(Schedulers.from(threadPool))
                .flatMap { sent -> Completable.wrap(deleteSentEvents(sent)).toSingleDefault(sent) }
                .toFlowable()
    }

    private fun onRunComplete() {

    }

    private fun onRunError(throwable: Throwable?) {

    }

    private fun zeroOnError(error: Throwable): Int {
        return 0
    }

    private fun isPositive(eventCounts: Int): Boolean {
        return eventCounts > 0
    }

    private fun createRepeatRange(eventCounts: Int): Publisher<Int> {
        // Example: 250 events with a limit of 100 give range(0, 3), which is three pages. 200
        // events also give three pages, and the last one loads empty.
        return Flowable.range(0, eventCounts / localDataSource.eventQueryLimit + 1)
    }

    private fun loadEvents(page: Int): SingleSource<List<EventData>> {
        return localDataSource.events.onErrorReturn { emptyListOnError(it) }
    }

    private fun saveEventsRemote(eventList: List<EventData>): SingleSource<out Collection<EventData>> {
        return remoteDataSource
                .saveEvents(eventList)
                .onErrorReturn { emptyCollectionOnError(it) }
    }

    private fun emptyCollectionOnError(error: Throwable): Collection<EventData> {
        return emptyList()
    }

    private fun emptyListOnError(error: Throwable): List<EventData> {
        return emptyList()
    }

    private fun deleteSentEvents(sentEventList: Collection<EventData>): CompletableSource {
        // A failed delete is ignored, and those events may be sent again on the next flush.
        return localDataSource.deleteEvents(sentEventList).onErrorComplete()
    }

    fun deleteStaleEvent(staleEventsCount: Int) {
        // Rounds the stale count up to whole pages. 250 with a limit of 100 gives 3 purge calls,
        // and 0 gives none.
        val pageSize = staleEventsCount / localDataSource.eventQueryLimit

        Flowable.range(0, if (staleEventsCount % localDataSource.eventQueryLimit != 0) {
            pageSize + 1
        } else {
            pageSize
        })
                .flatMapCompletable { localDataSource.deleteStaleEvents() }
                .subscribe(
                        { onDeleteComplete() },
                        { onDeleteError(it) }
                )
    }

    private fun onDeleteError(throwable: Throwable) {

    }

    private fun onDeleteComplete() {

    }

    override fun saveEvent(event: Event) {
        // If the mapper returns null, the event is dropped without logging.
        mapper.transform(event)?.let { it ->
            localDataSource.saveEvents(setOf(it))
                    .subscribeOn(Schedulers.from(threadPool))
                    .subscribe(
                            { result -> requestSaveEvent(result) },
                            { requestSaveFailure(it) })
        }
    }

    private fun requestSaveEvent(events: Collection<EventData>) {
        // Emits one signal per saved batch, whatever its size.
        eventProcessor.onNext(EventType.SaveEvent)

    }

    private fun requestSaveFailure(throwable: Throwable) {
        BuzzLog.w(TAG, "Failed to save the event.", throwable)
    }

    companion object {
        // Log tag
        private const val TAG = "EventsDataRepository"
    }
}
