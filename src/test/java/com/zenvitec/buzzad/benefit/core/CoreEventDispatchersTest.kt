/*
 * Drives the SDK core's campaign and video event dispatchers against two stubs. One serves the
 * base domain that init uses; the other takes the beacon, video and postback calls at full URLs
 * the test builds. Results come back through listeners, which the test records into lists. await
 * polls those lists while running main-looper tasks.
 */
package com.zenvitec.buzzad.benefit.core

import android.app.Application
import android.os.Looper
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoType
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.BzCoreStubServer
import com.zenvitec.stub.ZlibStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

/**
 * The campaign and video events the feed and pop send through BuzzAdBenefitBase's core.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreEventDispatchersTest {
    private lateinit var sdkServer: ZlibStubServer
    /**
     * Built with url(path), its URLs are handed to the dispatchers whole, so it needs no server
     * domain entry.
     */
    private lateinit var campaignServer: BzCoreStubServer

    @Before
    fun setUp() {
        sdkServer = ZlibStubServer()
        campaignServer = BzCoreStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(sdkServer.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        val context = RuntimeEnvironment.getApplication()
        BuzzAdBenefit.init(context, BuzzAdBenefitConfig.Builder(context).build())
    }

    @After
    fun tearDown() {
        BuzzAdBenefitTestSupport.reset()
        campaignServer.close()
        sdkServer.close()
    }

    /**
     * Returns the first non-null read within 5 s, running main-looper tasks before each read so
     * listener callbacks have run. fail always throws, so the final throw only satisfies the
     * return type.
     */
    private fun <T : Any> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out")
        throw AssertionError()
    }

    @Test
    fun impressionsAndClickBeaconsReachTheirUrls() {
        val dispatcher = BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher
        dispatcher.requestImpression(campaignServer.url("/events/impression-1"))
        dispatcher.requestClickBeacon(campaignServer.url("/events/click-1"))
        // A failing url is dropped without reaching the caller.
        dispatcher.requestImpression("http://127.0.0.1:1/events/unreachable")

        // The two requests may finish in either order, so the hits are compared as a set. Exactly
        // two hits means the unreachable URL added none.
        val hits = await { campaignServer.eventHits.takeIf { it.size == 2 } }
        assertEquals(setOf("/events/impression-1", "/events/click-1"), hits.toSet())
    }

    @Test
    fun videoClickGivesTheRewardInfoOnceAndPostbacksReportServerFailures() {
        val dispatcher = BuzzAdBenefitBase.getInstance().core.videoEventDispatcher
        val clicks = mutableListOf<Any>()
        val listener = object : VideoRequest.Listener {
            override fun onSuccess(videoRewardInfo: VideoRewardInfo) { clicks.add(videoRewardInfo) }
            override fun onFailure(videoClickError: VideoClickError) { clicks.add(videoClickError) }
        }
        // The same request is sent twice, so the stub can recognise the second click.
        val request = VideoRequest(campaignServer.url("/videos/v1"), VideoType.SDK_COVI)

        dispatcher.fetchVideo(request, listener)
        // The first click succeeds with reward info whose postback URL points back at the stub.
        val info = await { clicks.firstOrNull() } as VideoSdkCoviRewardInfo
        assertTrue(info.isValid)
        assertEquals(campaignServer.url("/postbacks/v1"), info.postbackUrl)

        // The server remembers the click: a second one is told apart as already participated.
        dispatcher.fetchVideo(request, listener)
        val error = await { clicks.getOrNull(1) } as VideoClickError
        assertEquals(VideoClickError.ErrorType.ALREADY_PARTICIPATED, error.errorType)

        val postbacks = mutableListOf<Any>()
        val postbackListener = object : VideoPostbackRequest.Listener {
            override fun onSuccess(response: Response<Void>) { postbacks.add(response.code()) }
            override fun onFailure(error: RewardError) { postbacks.add(error.errorType) }
        }
        // The session id from the click goes into the postback parameters, and the stub records
        // the path together with its query.
        dispatcher.sendPostback(VideoPostbackRequest(info.postbackUrl!!, mapOf("session_id" to info.sessionId!!)), postbackListener)
        assertEquals(200, await { postbacks.firstOrNull() })
        // The params arrive as a query string: session_id followed by the id the click returned.
        assertEquals(listOf("/postbacks/v1?session_id=${info.sessionId}"), campaignServer.postbacks)

        dispatcher.sendPostback(VideoPostbackRequest(campaignServer.url("/postbacks/broken"), emptyMap()), postbackListener)
        // The stub fails this path, so the listener gets SERVER_ERROR instead of a status code.
        assertEquals(RewardError.ErrorType.SERVER_ERROR, await { postbacks.getOrNull(1) })
    }
}
