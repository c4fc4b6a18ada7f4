/*
 * Opens PopContentActivity through PopActionIntentUseCase with the cash button's settings in
 * place. setUp points the base domain at a ZlibStubServer, sets up CashButtonSetting, stores pop
 * unit 2002 and the pop box flag in PrefRepository and initializes BenefitBehavior.
 * openFromTheIcon takes the intent the use case starts and builds the activity from it, so tests
 * check the feed fragment, the toolbar buttons and the close button on a real activity.
 * storedEvents polls the SDK's BI database and is also used by BuzzAdPopTest.
 */
package com.zenvitec.buzzad.benefit.pop

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R as CashR
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenvitec.bi.data.model.EventData
import com.zenvitec.bi.data.repository.event.local.BIDatabase
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.core.models.Article
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.navigation.PopActionIntentUseCase
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import io.eldavik.hover.state.HoverState
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Pop feed screen with the cash button's PopConfig, opened the way a tap on the icon opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopContentActivityTest {
    private lateinit var server: ZlibStubServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        CashButtonSetting.onCreate(app, "app-1", "secret-1")
        // The unit and the pop box flag are set before BenefitBehavior.initialize; the tests later
        // expect 2002 in the extras, the inquiry URL and the stored event.
        PrefRepository.BuzzBenefit.popUnitID = "2002"
        PrefRepository.PopPopBox.usePopPopBox = true
        BenefitBehavior.initialize(app)
    }

    @After
    fun tearDown() {
        // The cash button's preferences outlive the test; later tests start with the pop box off.
        PrefRepository.PopPopBox.usePopPopBox = false
        PrefRepository.BuzzBenefit.popUnitID = ""
        BuzzAdBenefitTestSupport.reset()
        server.close()
    }

    private fun openFromTheIcon(): PopContentActivity {
        // CollapsedState with unit 2002 and every optional argument null stands for a tap on the
        // collapsed icon.
        PopActionIntentUseCase().open(app, HoverState.CollapsedState, "2002", null, null, null, null, null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PopContentActivity::class.java.name, intent.component!!.className)
        // Created and resumed, not laid out: the feed's filter chips need the feed part's chip background.
        return Robolectric.buildActivity(PopContentActivity::class.java, intent).create().start().resume().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun iconTapOpensTheFeedWithTheCashToolbar() {
        val activity = openFromTheIcon()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.feedFragment) is FeedFragment)
        val toolbar = activity.findViewById<ViewGroup>(R.id.toolbarLayout)
        assertNotNull(toolbar.findViewById(CashR.id.avt_cp_ccct_cashpop_iv_toolbar_header))
    }

    @Test
    fun aTapOnTheArticlePreviewAsksTheFeedForTheArticlesLanding() {
        val article = NativeArticle("2002", Article().apply { creative = Creative().apply { clickUrl = "https://example.com/a" } })
        // PreviewState with the article message view class and a NativeArticle whose creative has
        // a click URL must give an intent that asks for the landing page.
        PopActionIntentUseCase().open(app, HoverState.PreviewState, "2002", null, DefaultPopArticleMessageView::class.java, article, null, null)
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.getBooleanExtra(PopContentActivity.EXTRA_SHOW_LANDING, false))
    }

    @Test
    fun toolbarInquiryButtonOpensThePopUnitsInquiryPage() {
        val activity = openFromTheIcon()
        activity.findViewById<View>(CashR.id.avt_cp_ccct_cashpop_iv_toolbar_buttonInquiry).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The page URL without its query must equal the INQUIRY domain's URL, and the unit_id
        // parameter must carry 2002.
        assertEquals(ServerUrlSettings.get(ServerDomain.INQUIRY).url, page.data!!.buildUpon().clearQuery().build().toString())
        assertEquals("2002", page.data!!.getQueryParameter("unit_id"))
    }

    @Test
    fun closeButtonClosesTheFeedAndKeepsItsPopEvent() {
        val activity = openFromTheIcon()
        activity.findViewById<View>(R.id.popCloseButton).performClick()
        assertTrue(activity.isFinishing)

        val close = storedEvents(app, "close_button")
        assertEquals("feed_click", close.type)
        // The unit id is stored as a Long, so the unit "2002" set in setUp is compared as 2002L.
        assertEquals(2002L, close.unitId)
        // The attributes text must include this fixed id string and the pop_session_id key.
        assertTrue(close.attributes!!.contains("7a3e29b2-6cf5-43ce-bbe3-1eeb5d887c61"))
        assertTrue(close.attributes!!.contains("pop_session_id"))
    }

    companion object {
        /** The SDK's stored BI events, once one named [name] is among them. */
        fun storedEvents(app: Application, name: String): EventData {
            // Opens the BI database under BenefitBI.INSTANCE_NAME and closes it before returning.
            val database = BIDatabase.createInstance(app, BenefitBI.INSTANCE_NAME)
            var events = emptyList<EventData>()
            val end = System.currentTimeMillis() + 10_000
            // Polls every 20 ms for up to 10 s, reading getEvents(0, 100) on the RxJava io
            // scheduler and blocking for the result, until an event with the given name appears.
            while (events.none { it.name == name } && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                events = database.eventDao().getEvents(0, 100).subscribeOn(Schedulers.io()).blockingGet()
            }
            database.close()
            // single throws if no event, or more than one, has that name, so a timeout or a
            // duplicate fails the test here.
            return events.single { it.name == name }
        }
    }
}
