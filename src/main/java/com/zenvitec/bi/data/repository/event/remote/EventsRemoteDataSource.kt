/*
 * Sends events to the server as one JSON POST through a Volley request queue, wrapped in an RxJava
 * Single. On subscription the input is filtered and a body is built from the mapped events, the
 * version, a UTC timestamp, optional app identity and extra parameters. The request is then
 * queued. A successful response first updates the EventFilter with the server's event_type_filter
 * array and then emits the original collection. Volley errors and JSON build failures reach the
 * subscriber as errors.
 */
package com.zenvitec.bi.data.repository.event.remote

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.zenvitec.bi.data.filter.EventFilter
import com.zenvitec.bi.data.model.EventData
import com.zenvitec.bi.data.model.mapper.EventDataJsonMapper
import com.zenvitec.bi.data.repository.app.AppInfoHolder
import com.zenvitec.bi.data.repository.event.EventsDataSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

internal class EventsRemoteDataSource(
    private val requestQueue: RequestQueue,
    private val urlBuilder: UrlBuilder,
    private val headersBuilder: HeadersBuilder,
    private val paramsBuilder: ParamsBuilder,
    private val appInfoHolder: AppInfoHolder,
    private val mapper: EventDataJsonMapper,
    private val eventFilter: EventFilter,
) :
    EventsDataSource {

    /**
     * This constructor supplies a fresh EventDataJsonMapper and otherwise matches the primary
     * constructor.
     */
    constructor(
        requestQueue: RequestQueue, urlBuilder: UrlBuilder,
        headersBuilder: HeadersBuilder,
        paramsBuilder: ParamsBuilder,
        appInfoHolder: AppInfoHolder, eventFilter: EventFilter,
    ) : this(
        requestQueue,
        urlBuilder,
        headersBuilder,
        paramsBuilder,
        appInfoHolder,
        EventDataJsonMapper(),
        eventFilter
    )

    /**
     * Int.MAX_VALUE places no batch limit on callers that chunk by this value.
     */
    override val eventQueryLimit: Int
        get() = Int.MAX_VALUE

    override fun saveEvents(events: Collection<EventData>): Single<Collection<EventData>> {
        // Nothing is built or sent until subscription, and each subscription queues its own
        // request.
        return Single.create {
            subscribeSave(events, it)
        }
    }

    private fun subscribeSave(
        events: Collection<EventData>,
        emitter: SingleEmitter<Collection<EventData>>,
    ) {
        // Only the filtered events go into the body, but the unfiltered input is handed on, so the
        // emptiness check and the success value follow the caller's collection.
        val filteredEvents = eventFilter.filterOut(events)
        val body = buildRequestBody(filteredEvents)
        if (body != null) {
            sendSaveRequest(events, body, object : EventsDataSource.OnEventsSavedListener {
                override fun onEventsSaved(events: Collection<EventData>) {
                    emitter.onSuccess(events)
                }

                override fun onFailure(throwable: Throwable) {
                    // tryOnError does not throw or route to the global error handler if the
                    // subscriber has already disposed.
                    emitter.tryOnError(throwable)
                }
            })
        } else {
            // A null body means a JSONException was raised while building it.
            emitter.tryOnError(IllegalStateException("Building request body is failure"))
        }
    }

    private fun sendSaveRequest(
        events: Collection<EventData>,
        body: JSONObject,
        listener: EventsDataSource.OnEventsSavedListener,
    ) {
        // The emptiness check uses the unfiltered input, so an empty call queues no request and
        // reports success at once.
        if (events.isEmpty()) {
            listener.onEventsSaved(events)
            return
        }
        val eventsPostRequest = EventsPostRequest(
            urlBuilder.url,
            headersBuilder.getHeaders(appInfoHolder.appInfo),
            body,
            Response.Listener { response ->
                eventFilter.updateFilteringWords(
                    response.optJSONArray("event_type_filter")
                )
                listener.onEventsSaved(events)
            },
            Response.ErrorListener { error -> listener.onFailure(error) })
        requestQueue.add(eventsPostRequest)
    }

    private fun buildRequestBody(events: Collection<EventData>): JSONObject? {
        val appInfo = appInfoHolder.appInfo
        val eventsBody = JSONObject()
        try {
            // A JSONException from the mapper or any put makes the whole body null rather than
            // partial.
            eventsBody.put("events", mapper.transform(events))
            eventsBody.put("version", paramsBuilder.getVersion())
            eventsBody.put("timestamp", timestamp)

            // With no app info, app_id and guid are simply left out of the body.
            appInfo?.let {
                eventsBody.put("app_id", appInfo.appId)
                eventsBody.put("guid", appInfo.eventGuid)
            }

            val params = paramsBuilder.build()
            // These params are put after the fixed keys, so a param named "version" or "timestamp"
            // replaces the earlier value.
            for (key in params.keys) {
                eventsBody.put(key, params[key])
            }
            return eventsBody
        } catch (e: JSONException) {
            return null
        }
    }

    private val timestamp: String
        get() {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. The pattern
            // gives second precision, with a literal Z after the UTC time.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date())
        }

    override val events: Single<List<EventData>> get() {
        throw RuntimeException("Fetching events is not implemented.")
    }

    override fun deleteEvents(events: Collection<EventData>): Completable {
        throw RuntimeException("Deleting events is not implemented.")
    }

    override fun deleteStaleEvents(): Completable {
        throw RuntimeException("Deleting events is not implemented.")
    }

    override val eventsCount: Single<Int> get() {
        throw RuntimeException("Fetching events count is not implemented.")
    }

    override val staleEventsCount: Single<Int> get() {
        throw RuntimeException("Fetching stale events is not implemented.")
    }
}
