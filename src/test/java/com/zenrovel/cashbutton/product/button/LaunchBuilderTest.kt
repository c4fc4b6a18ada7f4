/*
 * Drives the SDK's launch paths against PointStubServer, all in one AppCompatActivity:
 * LaunchButtonBuilder for the cash button or a host view, LaunchChannelingBuilder for a partner
 * user, and CashButtonConfig.start. The server records every request and serves settings, tiles,
 * offerwalls, balances and consent. The SDK answers from background threads and the main looper,
 * so tests never assert straight after a launch: they wait through runUntil until a listener has
 * filled its list or a view has reached a state. setUp points the SDK at a fresh server for the
 * manifest app. tearDown resets the many static settings the tests change, because that state
 * lives for the whole JVM.
 */
package com.zenrovel.cashbutton.product.button

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.ICashButtonChannelingCallback
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.settings.ButtonRefreshSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.GuideSetting
import com.zenrovel.sdk.cashbutton.core.widget.popup.AttendanceUserGuidePopupLayout
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.FloatingButtonLayout
import com.zenrovel.sdk.cashbutton.launcher.entity.ChannelingUser
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchButtonListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchCustomViewListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchFloatingListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchViewListener
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.CashButtonLayout
import com.zenrovel.sdk.cashbutton.ui.cashmore.CashMoreMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.forgetLastCashButtonStart
import com.zenrovel.sdk.cashbutton.ui.loginAsGuest
import com.zenrovel.sdk.cashbutton.ui.saveScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The host's launches after the app's start has initialised the SDK: the cash button, and for a
 * partner user the cash-more screen and the floating button, each after the SDK's own login
 * (guest login, then the guest account linked to the partner user) against the point-server
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchBuilderTest {
    /**
     * Made fresh in setUp for every test and closed in tearDown, so requests(), balances and tiles
     * never carry over between tests.
     */
    private lateinit var server: PointStubServer
    /**
     * Lazy, so the activity is only created when a test first uses it, after setUp has prepared
     * the server and WorkManager. setup() drives it to the resumed state.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        server = PointStubServer().route()
        // The app the start initialised the SDK with (ids from the manifest) is known to the server.
        server.registerApp(CashButtonSetting.appID, CashButtonSetting.appSecret)
        // The default settings name the app and mark it as channeling. Tests of the plain button
        // replace them with sdkType "button" before launching.
        server.setSettings("""{"appInfo":{"name":"imiapp","sdkType":"channeling"}}""")
        // Cleared so an account left by another test is not counted as this test's login.
        PrefRepository.getInstance().clearAccounts()
        // As WorkManager's start-up provider does in the built app.
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        // Calls made before a login are refused; let the SDK's 60 s unauthorized window close, as time would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        server.close()
        // The SDK's settings live in statics for the process: leave none of the partner user's.
        CashButtonSetting.updateChannelingProfile(null)
        CashButtonSetting.loginType = LoginType.NONE
        CashButtonSetting.updateLoginVerified(false)
        CashButtonSetting.updateIsPermitAccess(false)
        // Turning consent off again stops later channeling launches from stopping at the consent
        // dialog that consentIsAskedOnceThenCashMoreOpens turns on.
        AppConstants.Setting.AppInfo.useUserConsent = false
        AppConstants.Setting.App.buttonRefresh = ButtonRefreshSetting(term = 0, cash = 0, maximumCash = 0, animationInterval = 250L)
        AppConstants.Setting.Mission.updateSettings(attendance = "", guideSetting = GuideSetting())
        PrefRepository.PopupAttendanceMission.showGuideDateTime = 0L
        PrefRepository.Tips.showOfferwallTotalRewardDateTime = 0
        // launchCustomView leaves this flag on; a later launchButton in the same JVM would
        // otherwise not build the SDK's own button.
        CashButtonSetting.updateUseCustomCashButton(false)
        PrefRepository.AppInfo.sdkType = ""
        // Cleared again after the server has closed, so no account from this test outlives it.
        PrefRepository.getInstance().clearAccounts()
    }

    /**
     * Polls on the test thread. Each round runs the main-looper tasks due in the next 100 ms of
     * virtual time, then sleeps 20 ms of real time so background threads can answer. After 20 s of
     * wall time it gives up, and it returns the condition's final value so callers can assert on
     * it with a message.
     */
    private fun runUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20000
        // The condition is checked before every wait, so a condition that already holds returns
        // without idling at all.
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return condition()
    }

    /**
     * Always builds for the partner user "partner-user-1". onFailure fails the test at once, so a
     * launcher that is still null after the wait means no callback came at all.
     */
    private fun channeling(): LaunchChannelingBuilder {
        var launcher: LaunchChannelingBuilder? = null
        LaunchChannelingBuilder.Builder(activity, ChannelingUser("partner-user-1", nickname = "Partner")).build(object : LaunchChannelingBuilder.IBuilderListener {
            override fun onSuccess(builder: LaunchChannelingBuilder) { launcher = builder }
            override fun onFailure(reason: String) = fail(reason)
        })
        assertTrue("channeling build gave no answer", runUntil { launcher != null })
        return launcher!!
    }

    /**
     * The list is filled later, as true for onSuccess and false for onFailure. Callers wait on it
     * with runUntil before reading it.
     */
    private fun launchView(launcher: LaunchChannelingBuilder): MutableList<Boolean> {
        val results = mutableListOf<Boolean>()
        launcher.launchView(activity, object : ILaunchViewListener {
            override fun onSuccess() { results += true }
            override fun onFailure() { results += false }
        })
        return results
    }

    /**
     * Takes the next started activity and removes it, so two calls in a row never see the same
     * start. Returns null when nothing was started.
     */
    private fun startedActivity(): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * Unlike channeling(), there is no wait here: onSuccess must run before build returns, or the
     * !! below throws.
     */
    private fun buttonBuilder(): LaunchButtonBuilder {
        var launcher: LaunchButtonBuilder? = null
        LaunchButtonBuilder.Builder(activity).build(object : LaunchButtonBuilder.IBuilderListener {
            override fun onSuccess(builder: LaunchButtonBuilder) { launcher = builder }
            override fun onFailure(reason: String) = fail(reason)
        })
        return launcher!!
    }

    /** The SDK's own cash button, as launchButton makes it. */
    private fun launchButton(): CashButtonLayout? {
        val made = mutableListOf<CashButtonLayout?>()
        buttonBuilder().launchButton(activity, object : ILaunchButtonListener {
            override fun onSuccess(view: CashButtonLayout?) { made += view }
            override fun onFailure(message: String) = fail(message)
        })
        assertTrue("no cash button", runUntil { made.isNotEmpty() })
        return made[0]
    }

    @Test
    fun launchButtonMakesTheCashButton() {
        val made = listOf(launchButton())
        assertTrue(made[0] is CashButtonLayout)
        // Logged requests begin with the method and path followed by a space. The trailing space
        // in the prefix keeps the match to exactly this path.
        assertTrue(server.requests().any { it.startsWith("GET /app/settings ") })
        // The settings the server sent are the SDK's now.
        assertEquals("imiapp", AppConstants.Setting.AppInfo.name)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGuestsFloatingButtonOpensTheDashboardWithItsTiles() {
        // With sdkType "button" the SDK shows its own floating cash button instead of following
        // the channeling path.
        server.setSettings("""{"appInfo":{"sdkType":"button"}}""")
        loginAsGuest()
        val made = listOf(launchButton())
        // The floating button's click (its drag holder turns a tap into this click) opens the dashboard sheet.
        made[0]!!.findViewById<ViewGroup>(R.id.avt_ly_floating_button).getChildAt(0).performClick()
        // The sheet only reaches STATE_EXPANDED after its posted animation work has run, hence the
        // wait rather than an immediate check.
        assertTrue("dashboard not opened", runUntil { made[0]!!.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED })
        // Its tiles lie side by side in one row, each ring sized to its tile rather than to the screen.
        val tiles = made[0]!!.findViewById<ViewGroup>(R.id.dashboard_content)
        // Waits for a laid-out height as well as four children, because the size check below means
        // nothing before layout.
        assertTrue("no tiles", runUntil { tiles.childCount == 4 && tiles.height > 0 })
        val screen = activity.window.decorView
        // Less than a third of the screen's height means the tiles sit in one row and do not
        // stack.
        assertTrue("tiles ${tiles.height} high on a screen ${screen.height} high", tiles.height < screen.height / 3)
        // Writes a picture of the current screen under this name. Real drawing needs the NATIVE
        // graphics mode set on this test.
        saveScreen(activity, "cashbutton-dashboard.png")
    }

    /** The host's own view as the cash button; the SDK reports the coins it shows into coins. */
    private fun launchCustomView(hostView: TextView, coins: MutableList<String>): List<CashButtonLayout?> {
        val made = mutableListOf<CashButtonLayout?>()
        buttonBuilder().launchCustomView(activity, hostView, object : ILaunchCustomViewListener {
            override fun onSuccess(view: CashButtonLayout?) { made += view }
            override fun onFailure(message: String) = fail(message)
            override fun onCoinUpdate(coin: String) { coins += coin }
        })
        assertTrue("no cash button", runUntil { made.isNotEmpty() })
        return made
    }

    @Test
    fun launchCustomViewShowsTheBalanceOnTheHostsViewWhoseClicksOpenTheDashboardWithItsTilesThenSaveTheButtonsCoins() {
        // maximumCash caps the button at 100, above the 30 coins filled below, so all 30 can be
        // held.
        server.setSettings("""{"appInfo":{"sdkType":"button"},"buttonRefresh":{"maximumCash":100}}""")
        // The same id is used to fill the button and later to read the server balance, so both
        // refer to the guest this login creates.
        val guest = "guest-" + AppConstants.Account.hashKey
        server.fillButton(guest, 30)
        server.addDashboardTile(CashButtonSetting.appID, "feed", "tile-1", "피드", 0)
        server.addDashboardTile(CashButtonSetting.appID, "banking", "tile-2", "계좌이체", 0)
        val hostView = TextView(activity)
        val coins = mutableListOf<String>()
        val made = launchCustomView(hostView, coins)
        // Not logged in yet: the host's view is told there is no balance to show.
        assertEquals(listOf("-"), coins)
        // The click logs the user in (the dashboard's login panel) and then opens the dashboard.
        hostView.performClick()
        assertTrue("dashboard not opened", runUntil { made[0]!!.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED })
        assertTrue(CashButtonSetting.loginVerified)
        // Only the two tiles added above exist for this app, so the dashboard must show exactly
        // two.
        assertTrue("no tiles", runUntil { made[0]!!.findViewById<ViewGroup>(R.id.dashboard_content)?.childCount == 2 })
        // The button takes the coins the server holds for the user. The dashboard's opening saves them as cash
        // (BottomSheetStateCallback) when they came before it; when they came after, the next click does.
        assertTrue("no coins synced", runUntil { AppDataStore.Coin.balance == 30 || server.balance(guest) == 30 })
        if (server.balance(guest) != 30) hostView.performClick()
        assertTrue("coins not saved", runUntil { server.balance(guest) == 30 })
        // Once the coins are saved as cash on the server, the button's local coin balance must
        // fall back to zero.
        assertTrue(runUntil { AppDataStore.Coin.balance == 0 })
    }

    @Test
    fun aTapOnADashboardTileOpensItsScreen() {
        server.setSettings("""{"appInfo":{"sdkType":"button"}}""")
        server.addDashboardTile(CashButtonSetting.appID, "feed", "tile-1", "피드", 0)
        val hostView = TextView(activity)
        val made = launchCustomView(hostView, mutableListOf())
        hostView.performClick()
        assertTrue("dashboard not opened", runUntil { made[0]!!.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED })
        val tiles = made[0]!!.findViewById<ViewGroup>(R.id.dashboard_content)
        assertTrue("no tiles", runUntil { tiles.childCount == 1 })
        // Nothing has been started yet, so a start seen after the click must come from the tile.
        assertNull(startedActivity())
        tiles.getChildAt(0).performClick()
        assertEquals(AvtDashBoardMainActivity::class.java.name, startedActivity())
    }

    @Test
    fun anEmptyButtonsDashboardTipsTheRewardOpenInTheOfferwall() {
        server.setSettings("""{"appInfo":{"sdkType":"button"}}""")
        // Adds a single offerwall ad worth 300, which is the reward the empty button's tip has to
        // quote.
        server.addOfferwall("games", "ad-1", "Puzzle Land", 300, "https://ads.example/puzzle")
        val hostView = TextView(activity)
        val made = launchCustomView(hostView, mutableListOf())
        hostView.performClick()
        assertTrue("dashboard not opened", runUntil { made[0]!!.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED })
        val tip = made[0]!!.findViewById<View>(R.id.avt_cp_base_dashboard_bottom_bubbletips)
        assertTrue("no tip", runUntil { tip.visibility == View.VISIBLE })
        assertTrue(tip.findViewById<TextView>(R.id.avt_cp_base_iv_bubble_tips_message).text.contains("300"))
        assertTrue(server.requests().any { it.startsWith("GET /advertising/offerwalls/available ") })
    }

    @Test
    fun theAttendanceGuidePopupShowsTheMissionsEventPicture() {
        // The attendance mission "attend-1" has its guide switched on. tearDown clears
        // showGuideDateTime, so a later test can show the guide again.
        server.setSettings("""{"appInfo":{"sdkType":"button"},"mission":{"attendance":"attend-1","guide":{"attendance":{"show":true}}}}""")
        server.addAttendanceStep("attend-1", 1, 10)
        server.setMissionPopup("attend-1", "https://cdn.example/attend.png", "notice-1")
        // Signed in by a first launch's click, the floating button's launch begins with the guide.
        val first = TextView(activity)
        launchCustomView(first, mutableListOf())
        first.performClick()
        assertTrue(runUntil { CashButtonSetting.loginVerified })
        // The first launch left the custom-view flag on. Clearing it makes the next launch build
        // the SDK's own button, where the guide popup is added.
        CashButtonSetting.updateUseCustomCashButton(false)
        var launcher: LaunchButtonBuilder? = null
        LaunchButtonBuilder.Builder(activity).build(object : LaunchButtonBuilder.IBuilderListener {
            override fun onSuccess(builder: LaunchButtonBuilder) { launcher = builder }
            override fun onFailure(reason: String) = fail(reason)
        })
        val made = mutableListOf<CashButtonLayout?>()
        launcher!!.launchButton(activity, object : ILaunchButtonListener {
            override fun onSuccess(view: CashButtonLayout?) { made += view }
            override fun onFailure(message: String) = fail(message)
        })
        assertTrue(runUntil { made.isNotEmpty() })
        assertTrue("no guide popup", runUntil {
            (0 until made[0]!!.childCount).map { made[0]!!.getChildAt(it) }.any { it is AttendanceUserGuidePopupLayout && it.visibility == View.VISIBLE && it.noticeID == "notice-1" }
        })
    }

    @Test
    fun channelingLaunchViewLogsThePartnerUserInAndOpensCashMore() {
        val results = launchView(channeling())
        assertTrue(runUntil { results.isNotEmpty() })
        assertEquals(listOf(true), results)
        assertEquals(CashMoreMainActivity::class.java.name, startedActivity())
        // The guest account was linked to the partner user, whose profile the SDK now keeps.
        val calls = server.requests().map { it.substringBefore(" /").plus(" /").plus(it.substringAfter(" /").substringBefore(" ")) }
        // containsAll checks presence but not order. The whole list is the message, so a missing
        // call shows what was sent instead.
        assertTrue(calls.toString(), calls.containsAll(listOf("PUT /user/login", "POST /user/link", "GET /user/me")))
        assertEquals(UserProviderType.DIRECT, PrefRepository.Account.providerType)
        assertTrue(CashButtonSetting.loginVerified)
    }

    @Test
    fun channelingFloatingShowsTheButtonWhoseClickOpensCashMore() {
        val shown = mutableListOf<FloatingButtonLayout?>()
        channeling().launchFloating(activity, object : ILaunchFloatingListener {
            override fun onSuccess(view: FloatingButtonLayout?) { shown += view }
            override fun onFailure(message: String) = fail(message)
        })
        assertTrue("no floating button", runUntil { shown.isNotEmpty() })
        val container = activity.findViewById<ViewGroup>(R.id.zenrovel_cashbutton_sdk_container)
        assertTrue(container.getChildAt(0) === shown[0])
        shown[0]!!.performClick()
        // peek waits without removing the start, so startedActivity below can still take it.
        assertTrue(runUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(CashMoreMainActivity::class.java.name, startedActivity())
    }

    @Test
    fun channelingFloatingFailsWhenTheServerRefusesTheApp() {
        // The server holds another secret for the app, so it takes none of the SDK's calls.
        server.registerApp(CashButtonSetting.appID, "another-secret")
        val results = mutableListOf<String>()
        channeling().launchFloating(activity, object : ILaunchFloatingListener {
            override fun onSuccess(view: FloatingButtonLayout?) { results += "shown" }
            override fun onFailure(message: String) { results += message }
        })
        assertTrue(runUntil { results.isNotEmpty() })
        // The listener receives the SDK's common error string, not whatever the server answered.
        assertEquals(listOf(activity.getString(R.string.zenrovel_string_message_error_common)), results)
        assertTrue(server.requests().any { it.startsWith("PUT /user/login ") })
        // A failed launch adds no container to the activity.
        assertNull(activity.findViewById(R.id.zenrovel_cashbutton_sdk_container))
    }

    @Test
    fun aStartTheServerRefusesOpensNoScreenAndReportsTheFailure() {
        // The server holds another secret for the app, so the start's login is refused.
        server.registerApp(CashButtonSetting.appID, "another-secret")
        val results = mutableListOf<Boolean>()
        CashButtonConfig.cashButtonChannelingCallback = object : ICashButtonChannelingCallback {
            override fun onSuccess() { results += true }
            override fun onFailure() { results += false }
        }
        try {
            // Past the start's double-tap guard.
            forgetLastCashButtonStart()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            CashButtonConfig.start(activity)
            assertTrue(runUntil { results.isNotEmpty() })
            assertEquals(listOf(false), results)
            assertNull(startedActivity())
        } finally {
            // In finally, so the static callback and the start guard are reset even when an
            // assertion fails. Later starts then no longer report into this test's list.
            CashButtonConfig.cashButtonChannelingCallback = null
            forgetLastCashButtonStart()
        }
    }

    @Test
    fun consentIsAskedOnceThenCashMoreOpens() {
        // With useUserConsent on, a channeling launch stops at a consent dialog until the user
        // answers. tearDown switches it off again.
        server.setSettings("""{"appInfo":{"sdkType":"channeling","useUserConsent":true}}""")
        val launcher = channeling()
        val results = launchView(launcher)
        assertTrue("no consent dialog", runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // While the dialog waits for the user, the launch reports nothing.
        assertTrue(results.isEmpty())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.action_allow).performClick()
        assertTrue(runUntil { results.isNotEmpty() })
        assertEquals(listOf(true), results)
        // The server stores consent for each pair of app and partner user.
        assertTrue(server.consented(CashButtonSetting.appID, "partner-user-1"))
        assertEquals(CashMoreMainActivity::class.java.name, startedActivity())
        // Kept consent: the next launch asks neither the user nor the server.
        val asked = server.requests().count { it.contains("/user/userTerms/channeling") }
        val again = launchView(launcher)
        assertTrue(runUntil { again.isNotEmpty() })
        assertEquals(asked, server.requests().count { it.contains("/user/userTerms/channeling") })
    }
}
