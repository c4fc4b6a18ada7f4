/*
 * Holds one process-wide EventsRepository, which init builds and trackEvent reads. init wires a
 * single Volley queue shared by the app-info fetch and the remote event source. One EventFilter is
 * shared by the local and remote sources, and the BIDatabase is named after INSTANCE_NAME.
 * trackEvent turns its arguments into an Event and passes it on, or drops it while the repository
 * is still null.
 */
package com.zenvitec.buzzad.benefit

import android.content.Context
import com.android.volley.toolbox.Volley
import com.zenvitec.bi.data.filter.EventFilter
import com.zenvitec.bi.data.model.mapper.EventDataEntityMapper
import com.zenvitec.bi.data.repository.app.AppInfoDataRepository
import com.zenvitec.bi.data.repository.event.EventsDataRepository
import com.zenvitec.bi.data.repository.event.local.BIDatabase
import com.zenvitec.bi.data.repository.event.local.EventsLocalDataSource
import com.zenvitec.bi.data.repository.event.remote.EventsRemoteDataSource
import com.zenvitec.bi.data.repository.event.remote.HeadersBuilder
import com.zenvitec.bi.data.repository.event.remote.ParamsBuilder
import com.zenvitec.bi.data.repository.event.remote.UrlBuilder
import com.zenvitec.bi.domain.EventsRepository
import com.zenvitec.bi.domain.GetAppInfo
import com.zenvitec.bi.entity.Event
import com.zenvitec.bi.presentation.AppInfoHandler
import com.zenvitec.lib.BuzzLog

/**
 * Entry point of the SDK's BI events. Init (from BuzzAdBenefit.init) joins them to the BI library:
 * each event is kept on the device and sent in batches with the app's BI settings. Before init
 * events are only logged.
 */
object BenefitBI {
    private const val TAG = "BenefitBI"
    const val INSTANCE_NAME = "BuzzAdBenefit"

    /**
     * Volatile, so trackEvent on any thread sees the repository that the synchronized init
     * published.
     */
    @Volatile
    var eventsRepository: EventsRepository? = null

    /**
     * Builds the app's events repository, once; a repository already set is kept.
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context, appId: String) {
        // A second init, even with another app id, returns here and keeps the first repository and
        // its app id.
        if (eventsRepository != null) return
        val queue = Volley.newRequestQueue(context)
        val appInfoHandler = AppInfoHandler(appId, GetAppInfo(AppInfoDataRepository(
            context.getSharedPreferences("bi-app-info_" + INSTANCE_NAME, Context.MODE_PRIVATE), queue)))
        appInfoHandler.init(null)
        val filter = EventFilter()
        eventsRepository = EventsDataRepository(
            EventsLocalDataSource(BIDatabase.createInstance(context, INSTANCE_NAME).eventDao(), filter),
            EventsRemoteDataSource(queue, UrlBuilder(), HeadersBuilder(), ParamsBuilder(), appInfoHandler, filter),
            EventDataEntityMapper(), appInfoHandler, INSTANCE_NAME)
    }

    /**
     * A unit id that is empty or not a number is sent without a unit.
     */
    @JvmStatic
    fun trackEvent(unitId: String?, eventType: String, eventName: String, extras: Map<String, Any>?) {
        // This log line runs even before init; null extras print as {}.
        BuzzLog.d(TAG, "event $eventType/$eventName unit=$unitId ${extras.orEmpty()}")
        eventsRepository?.saveEvent(Event.Builder()
            .unitId(unitId?.toLongOrNull())
            .type(eventType)
            .name(eventName)
            .attributes(extras)
            .build())
    }
}
