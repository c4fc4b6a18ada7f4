/*
 * Tests the daily check-in service after a full SDK init against a stub server. The service is
 * cached per unit id, and a "do not show today" choice hides check-in only while it falls on the
 * current day. Attendance is refused until a reward has been loaded. setUp resets the singletons
 * before init, so each test starts from a fresh SDK base, and tearDown resets again and closes the
 * stub.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward

import android.app.Application
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The daily check-in service the feed gets per unit, after BuzzAdBenefit.init.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyRewardServiceTest {
    private lateinit var server: ZlibStubServer

    @Before
    fun setUp() {
        server = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        val context = RuntimeEnvironment.getApplication()
        BuzzAdBenefit.init(context, BuzzAdBenefitConfig.Builder(context).build())
    }

    @After
    fun tearDown() {
        BuzzAdBenefitTestSupport.reset()
        server.close()
    }

    @Test
    fun doNotShowTodayHidesTheCheckInUntilTheNextDayAndAttendanceNeedsALoadedReward() {
        val service = DailyRewardService.getInstance("feed-daily")
        // getInstance returns the same object for the same unit id.
        assertSame(service, DailyRewardService.getInstance("feed-daily"))
        assertTrue(service.isCheckInAvailable())
        // A unit that has never loaded starts with check-in available and its cache expired.
        assertTrue(service.isCacheExpired())

        // A choice made one second ago falls on today, so check-in is hidden.
        service.doNotShowTodayChecked(System.currentTimeMillis() - 1000)
        assertFalse(service.isCheckInAvailable())
        // The choice is kept for the unit: a check from yesterday no longer hides it.
        service.doNotShowTodayChecked(System.currentTimeMillis() - 24 * 60 * 60 * 1000L)
        assertTrue(service.isCheckInAvailable())

        // No reward has been loaded, so the stream fails with NOT_INITIALIZED. The error is read
        // straight after subscribing, so it is emitted without waiting on any scheduler.
        val error = service.requestAttendance().test().errors().single() as AdError
        assertEquals(AdError.AdErrorType.NOT_INITIALIZED, error.adErrorType)
    }
}
