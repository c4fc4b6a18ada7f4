/*
 * Checks the BI library's event pipeline against a local stub server. Events saved through the
 * repository go into a local database, are posted to the stub in batches, and are deleted once
 * sent. Each test gets its own database and a running Volley queue. setUp points the base server
 * domain at the stub before anything builds a URL, and tearDown closes the database, stops the
 * queue and shuts the stub. waitUntil lets network and database work finish on other threads while
 * it runs callbacks posted to the main looper.
 */
package com.zenvitec.bi

import android.app.Application
import android.content.Context
import android.os.Looper
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.zenvitec.bi.data.filter.EventFilter
import com.zenvitec.bi.data.model.EventData
import com.zenvitec.bi.data.model.mapper.EventDataEntityMapper
import com.zenvitec.bi.data.repository.app.AppInfoDataRepository
import com.zenvitec.bi.data.repository.event.EventsDataRepository
import com.zenvitec.bi.data.repository.event.local.BIDatabase
import com.zenvitec.bi.data.repository.event.local.EventsLocalDataSource
import com.zenvitec.bi.data.repository.event.remote.EventsRemoteDataSource
import com.zenvitec.bi.data.repository.event.remote.HeadersBuilder
import com.zenvitec.bi.data.repository.event.remote.ParamsBuilder
import com.zenvitec.bi.data.repository.event.remote.UrlBuilder
import com.zenvitec.bi.domain.GetAppInfo
import com.zenvitec.bi.entity.AppInfo
import com.zenvitec.bi.entity.Event
import com.zenvitec.bi.presentation.AppInfoHandler
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventsDataRepositoryTest {
    /**
     * JUnit builds a new instance for every test, so each test gets a fresh stub server and a
     * fresh queue.
     */
    private val server = ZlibStubServer()
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var database: BIDatabase
    /**
     * The queue starts as soon as the instance is built, so requests made during a test are
     * dispatched at once; tearDown stops it.
     */
    private val queue = RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() }

    @Before
    fun setUp() {
        // This must run before any repository or handler is built, so that everything resolving
        // ServerDomain.BASE reaches the stub.
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        database = BIDatabase.createInstance(app, "test")
    }

    @After
    fun tearDown() {
        database.close()
        queue.stop()
        server.close()
    }

    /**
     * Polls the condition for up to 60 s and throws an AssertionError naming what on timeout.
     * Between polls it runs the tasks queued on the main looper, so responses delivered there can
     * change the condition.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Each call builds a new handler for "app-1" over the same "bi-test" preferences and the
     * shared queue. The app-info test relies on a second handler reading what the first one
     * stored.
     */
    private fun appInfoHandler(): AppInfoHandler {
        val prefs = app.getSharedPreferences("bi-test", Context.MODE_PRIVATE)
        return AppInfoHandler("app-1", GetAppInfo(AppInfoDataRepository(prefs, queue)))
    }

    /**
     * Reads the stored event count with argument 0, blocking on the io scheduler so the database
     * is never touched on the calling thread.
     */
    private fun storedCount() = database.eventDao().getEventsCount(0).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Every test event carries unit 7 and attribute n = 1, which the first test checks in the JSON
     * the stub received.
     */
    private fun event(type: String) = Event.Builder().unitId(7L).type(type).name("open").attributes(mapOf("n" to 1)).build()

    @Test
    fun savedEventsAreSentInABatchOf500AndDroppedOnceSent() {
        // Sets the stub's BI settings answer, which names feed_show as the type to filter once
        // that answer has been read.
        server.setBiSettings(600, listOf("feed_show"))
        val holder = appInfoHandler()
        holder.init(null)
        // The remote data source takes the same holder, so no event is saved until app info is
        // present.
        waitUntil("app info") { holder.appInfo != null }
        val filter = EventFilter()
        // One EventFilter instance is shared by the local and remote sources, so the filter set by
        // the server's answer applies to both.
        val repository = EventsDataRepository(EventsLocalDataSource(database.eventDao(), filter),
                EventsRemoteDataSource(queue, UrlBuilder(), HeadersBuilder(), ParamsBuilder(), holder, filter),
                EventDataEntityMapper(), holder, "test")

        repeat(500) { repository.saveEvent(event("feed_show")) }
        // 500 saves make one full batch. The test first waits for all of them at the stub, then
        // for the local store to be emptied.
        waitUntil("first batch") { server.biEvents.size == 500 }
        waitUntil("sent events deleted") { storedCount() == 0 }
        val sent = server.biEvents[0]
        assertEquals("feed_show", sent.get("type").asString)
        assertEquals(7L, sent.get("unit_id").asLong)
        assertEquals(1, sent.getAsJsonObject("attributes").get("n").asInt)

        // The server's answer filters feed_show from now on: only the one other event is kept and sent.
        repeat(499) { repository.saveEvent(event("feed_show")) }
        repository.saveEvent(event("feed_click"))
        // The count rises only from 500 to 501: the 499 filtered feed_show events never reach the
        // stub, so feed_click lands at index 500.
        waitUntil("second batch") { server.biEvents.size == 501 }
        assertEquals("feed_click", server.biEvents[500].get("type").asString)
    }

    @Test
    fun eventsOlderThanADayAreNotReadAndAreDeletedAsStale() {
        val local = EventsLocalDataSource(database.eventDao(), EventFilter())
        val now = System.currentTimeMillis()
        // Three events are stamped two days back (2 × 86 400 000 ms) and one is stamped now, which
        // puts only the three outside the one-day window.
        val old = (1..3).map { EventData(0, null, "t", "old", null, now - 2 * 86400000L) }
        val fresh = EventData(0, null, "t", "fresh", null, now)
        local.saveEvents(old + fresh).subscribeOn(Schedulers.io()).blockingGet()

        // Reading returns only the fresh event, yet the three old rows are still stored and
        // counted as stale.
        assertEquals(listOf("fresh"), local.events.subscribeOn(Schedulers.io()).blockingGet().map { it.name })
        assertEquals(3, local.staleEventsCount.subscribeOn(Schedulers.io()).blockingGet())

        // After deletion no stale rows remain and storedCount is 1, the fresh event.
        local.deleteStaleEvents().subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(0, local.staleEventsCount.subscribeOn(Schedulers.io()).blockingGet())
        assertEquals(1, storedCount())
    }

    @Test
    fun appInfoIsFetchedOnceAndThenReadFromTheDeviceWhileFresh() {
        val first = mutableListOf<AppInfo>()
        // The first handler finds nothing stored, so it fetches from the stub, which answers with
        // the api key "key-app-1" for "app-1".
        appInfoHandler().init { first.add(it) }
        waitUntil("fetched app info") { first.isNotEmpty() }
        assertEquals("key-app-1", first[0].apiKey)

        val second = mutableListOf<AppInfo>()
        // The second handler shares the preferences, so it is served the stored info with the same
        // eventGuid and makes no request.
        appInfoHandler().init { second.add(it) }
        waitUntil("stored app info") { second.isNotEmpty() }
        // The pause and extra idle give a late second callback or a refetch time to appear before
        // both are counted.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, second.size)
        assertEquals(first[0].eventGuid, second[0].eventGuid)
        assertEquals(1, server.appInfoRequests)
        assertTrue(second[0].creationTime <= System.currentTimeMillis())
    }
}
