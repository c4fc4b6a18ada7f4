/*
 * Runs CashMore's login flows against a PointStubServer with three registered apps and channeling
 * settings. In the first test, CashButtonConfig.start with empty ZenrovelAppData opens
 * CashMoreLoginDialog. The auth code dialog takes the code that addMemberApp returned, and the
 * password pad takes the member's digits. The SDK then moves to app-2 as the member's user and
 * opens CashMoreMainActivity. The second test signs the member in directly through ApiAccount,
 * picks another app in ProfileAppLinkActivity and confirms with the same password. Setup and
 * tearDown reset static settings, preferences and the launcher stamp, since these outlive each
 * test.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore.account

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelAppData
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserPasswordCompare
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toSHA512
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.cashmore.CashMoreMainActivity
import com.zenrovel.sdk.cashbutton.ui.cashmore.CashMorePasswordInputDialog
import com.zenrovel.sdk.cashbutton.ui.common.profile.ProfileActivity
import com.zenrovel.sdk.cashbutton.ui.common.profile.ProfileAppLinkActivity
import com.zenrovel.sdk.cashbutton.ui.forgetLastCashButtonStart
import com.zenrovel.sdk.cashbutton.ui.until
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * A host that logs users in through CashMore (login type 1): a user with no login signs in with an app's auth code and the
 * member's password; a signed-in member switches to another of their apps from the profile, behind the same password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashMoreLoginDialogTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        server.registerApp("app-2", "secret-2")
        server.setSettings("""{"appInfo":{"sdkType":"channeling"}}""")
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        PrefRepository.getInstance().clearAccounts()
        // Clears any snooze expiry stored by an earlier test.
        PrefRepository.Snooze.snoozeExpireDate = 0L
        // The launcher's last-start stamp is static, so a start in an earlier test could otherwise
        // make this test's start count as a double tap.
        forgetLastCashButtonStart()
    }

    @After
    fun tearDown() {
        forgetLastCashButtonStart()
        CashButtonConfig.cashButtonChannelingCallback = null
        CashButtonSetting.updateExternalAppData(ZenrovelAppData())
        CashButtonSetting.loginType = LoginType.NONE
        CashButtonSetting.updateLoginVerified(false)
        CashButtonSetting.updateIsPermitAccess(false)
        // Starts the SDK with app-1 again, since the tests leave the app id at app-2 or app-3.
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        PrefRepository.AppInfo.sdkType = ""
        PrefRepository.getInstance().clearAccounts()
        BuzzAdBenefitTestSupport.reset()
        server.close()
    }

    /**
     * Presses each digit's key in order. keys is indexed by digit value, so '7' - '0' = 7 picks
     * avtCmPidTvNum7; the password must hold only the characters 0 to 9.
     */
    private fun enterPassword(pad: CashMorePasswordInputDialog, password: String) {
        // The user takes a moment over the pad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val keys = listOf(R.id.avtCmPidTvNum0, R.id.avtCmPidTvNum1, R.id.avtCmPidTvNum2, R.id.avtCmPidTvNum3, R.id.avtCmPidTvNum4,
            R.id.avtCmPidTvNum5, R.id.avtCmPidTvNum6, R.id.avtCmPidTvNum7, R.id.avtCmPidTvNum8, R.id.avtCmPidTvNum9)
        password.forEach { digit -> pad.findViewById<View>(keys[digit - '0']).performClick() }
    }

    @Test
    fun authCodeAndPasswordLogTheUserInAsTheAppsAccountAndOpenCashMore() {
        // The returned auth code is what the code dialog takes below; the same password, 135790,
        // unlocks it.
        val authCode = server.addMemberApp("member-1", "app-2", "Partner", "member-user", "135790")
        CashButtonConfig.appData = ZenrovelAppData()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // A device that has been up for a while (the start ignores taps within 500 ms of the last one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With appData empty, start shows CashMoreLoginDialog instead of a screen, as the wait
        // below checks.
        CashButtonConfig.start(host)
        until { ShadowDialog.getLatestDialog() is CashMoreLoginDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.avtCmLdBtAuthCode).performClick()
        // Clicking the auth code button leaves the code dialog as the latest dialog.
        val codeDialog = ShadowDialog.getLatestDialog() as CashMoreLoginAuthCodeDialog
        codeDialog.findViewById<EditText>(R.id.avtCmLacdTiCode).setText(authCode)
        codeDialog.findViewById<View>(R.id.avtCmLacdBtConfirm).performClick()
        // Confirming the code brings up the password pad; entering the password given to
        // addMemberApp completes the login.
        enterPassword(ShadowDialog.getLatestDialog() as CashMorePasswordInputDialog, "135790")

        // peek leaves the intent queued for the nextStartedActivity read below.
        until { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(CashMoreMainActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        assertEquals("app-2", CashButtonSetting.appID)
        assertEquals("member-user", PrefRepository.Account.userID)
        assertTrue(CashButtonSetting.loginVerified)
        // The host finishes once CashMore is opened.
        assertTrue(host.isFinishing)
    }

    @Test
    fun aMemberSwitchesToAnotherOfTheirAppsFromTheProfile() {
        val partnerCode = server.addMemberApp("member-1", "app-2", "Partner", "member-user", "135790")
        server.registerApp("app-3", "secret-3")
        server.addMemberApp("member-1", "app-3", "Other", "member-user-3", "135790")
        // Signed in through CashMore as the member's user of app-2.
        var signedIn: ResUserPasswordCompare? = null
        // Signs in as app-2's member directly, sending the password as its SHA-512 hash.
        ApiAccount.putPasswordCompareV2(partnerCode, "135790".toSHA512, object : IEnvelopeCallback<ResUserPasswordCompare> {
            override fun onSuccess(success: ResUserPasswordCompare) { signedIn = success }
            override fun onFailure(failure: EnvelopeFailure) = throw AssertionError(failure.toString())
        })
        until { signedIn != null }
        CashButtonConfig.appData = ZenrovelAppData()
        // Puts the SDK in the state that login leaves: app-2, the member's user id and token, and
        // login verified.
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-2", "secret-2")
        PrefRepository.Account.userID = "member-user"
        PrefRepository.Account.accessToken = signedIn!!.accessToken
        CashButtonSetting.updateLoginVerified(true)

        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.avt_cp_pa_tv_app_name).performClick()
        val links = Robolectric.buildActivity(ProfileAppLinkActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val list = links.findViewById<View>(R.id.avt_cp_pala_wrap_list).findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        // Finds the bound row whose name text matches; it is null until that row has been laid
        // out.
        fun row(name: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.avtCmAirTvName).text == name }
        // The rows come from the server, so the test waits until Other appears.
        until { row("Other") != null }
        row("Other")!!.performClick()
        // Clicking the row asks the member to confirm the change; the change button then brings up
        // the password pad.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.avtCmLaadTvChange).performClick()
        enterPassword(ShadowDialog.getLatestDialog() as CashMorePasswordInputDialog, "135790")

        // The link screen finishes once the switch has gone through.
        until { links.isFinishing }
        assertEquals(CashMoreMainActivity::class.java.name, shadowOf(links).nextStartedActivity.component?.className)
        assertEquals("app-3", CashButtonSetting.appID)
        assertEquals("member-user-3", PrefRepository.Account.userID)
    }
}
