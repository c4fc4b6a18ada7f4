/*
 * Walks a guest through the account screens with Robolectric, against a PointStubServer that setUp
 * starts for each test and tearDown closes once the stored accounts are cleared. Each test builds
 * an activity, clicks views by id and fills fields. It reads the verification code the stub
 * recorded for a phone number, then checks both the stub and PrefRepository.Account. The two
 * recovery tests first link an account on the stub through ApiAccount.postLink, then clear local
 * accounts so the register screen acts as a new device. The age test skips ahead with moveJoinAge.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.loginAsGuest
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUserLink
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLink
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * A guest signs up from the More tab: the phone gets a code from the server, the right code leads through the steps (a
 * nickname another user holds is refused), and the account is linked under a recovery code with the verified phone and the birth year.
 * A recovery code logs another device in as the account it was issued to; a lost one is found by the account's phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRegisterActivityTest {
    /**
     * Each test gets its own stub from startSdkAsGuest. Codes, nicknames and links seeded on it
     * end with close in tearDown.
     */
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        // The grant is made on the Robolectric application before any activity is built, so the
        // dashboard sees the notification permission as already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        // PrefRepository is reached through getInstance, so its accounts outlive the test.
        // Clearing them keeps a linked or recovered login from carrying into the next test.
        PrefRepository.getInstance().clearAccounts()
        server.close()
    }

    @Test
    fun joinRunsFromThePhoneToTheRecoveryCodeAndKeepsThePhoneAndBirthYear() {
        // The parcel opens the dashboard on the More tab, so the guest authenticate row can be
        // clicked without tapping the tab first.
        val intent = Intent(RuntimeEnvironment.getApplication(), AvtDashBoardMainActivity::class.java)
            .putExtra(MainParcel.NAME, MainParcel.createWithTab(BottomTabMenuType.MORE))
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, intent).setup().get()
        until { dashboard.findViewById<View>(R.id.avt_cp_mmf_tv_account_guest_authenticate) != null }
        dashboard.findViewById<View>(R.id.avt_cp_mmf_tv_account_guest_authenticate).performClick()
        // nextStartedActivity takes the intent the click started. Building the register activity
        // from it keeps whatever extras the dashboard attached.
        val registerIntent = shadowOf(dashboard).nextStartedActivity
        assertEquals(AccountRegisterActivity::class.java.name, registerIntent.component?.className)

        val register = Robolectric.buildActivity(AccountRegisterActivity::class.java, registerIntent).setup().get()
        // The join button starts the sign-up branch; the recovery tests below use the recovery
        // button instead.
        register.findViewById<View>(R.id.avt_cp_arf_button_join).performClick()
        until { register.findViewById<View>(R.id.avt_cp_ajpvf_et_phone_number) != null }
        register.findViewById<EditText>(R.id.avt_cp_ajpvf_et_phone_number).setText("01012345678")
        register.findViewById<View>(R.id.avt_cp_ajpvf_button_next).performClick()

        until { register.findViewById<View>(R.id.avt_cp_ajpvcf_et_phone_verify_input) != null }
        // The code is the one the stub recorded for this number. The !! fails the test if Next
        // never asked the server to send one.
        val code = server.sentCode("01012345678")!!
        register.findViewById<EditText>(R.id.avt_cp_ajpvcf_et_phone_verify_input).setText(code)
        register.findViewById<View>(R.id.avt_cp_ajpvcf_button_confirm).performClick()

        until { register.findViewById<View>(R.id.avt_cp_ajtf_button_next) != null }
        // This check runs only once the terms step has appeared, so it confirms the server marked
        // the phone verified before the wizard moved on.
        assertTrue(server.isPhoneVerified("01012345678"))
        // Next waits for both terms.
        assertFalse(register.findViewById<View>(R.id.avt_cp_ajtf_button_next).isEnabled)
        // The check-all box ticks both terms at once, which is what turns the disabled Next on.
        register.findViewById<View>(R.id.avt_cp_ajtf_cb_terms_check_all).performClick()
        register.findViewById<View>(R.id.avt_cp_ajtf_button_next).performClick()

        // Another user is given the name before the nickname step. That makes the server's
        // duplicate check refuse "Kim" and show the message dialog.
        server.setNickname("another-user", "Kim")
        until { register.findViewById<View>(R.id.avt_cp_ajnf_et_nickname) != null }
        register.findViewById<EditText>(R.id.avt_cp_ajnf_et_nickname).setText("Kim")
        register.findViewById<View>(R.id.avt_cp_ajnf_button_next).performClick()
        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.avt_cp_cmdl_tv_message)?.text?.toString() == "이미 사용 중인 닉네임입니다." }
        // The positive button only closes the dialog. The wizard stays on the nickname step, so
        // the retyped name goes into the same field.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.avt_cp_cmdl_button_positive).performClick()
        register.findViewById<EditText>(R.id.avt_cp_ajnf_et_nickname).setText("Lee")
        register.findViewById<View>(R.id.avt_cp_ajnf_button_next).performClick()
        until { register.findViewById<View>(R.id.avt_cp_ajgf_ly_gender_male) != null }
        register.findViewById<View>(R.id.avt_cp_ajgf_ly_gender_male).performClick()
        register.findViewById<View>(R.id.avt_cp_ajgf_button_next).performClick()

        // The age step takes a birth year; Next stays off until one in range is typed.
        until { register.findViewById<View>(R.id.avt_cp_ajaf_et_age) != null }
        assertFalse(register.findViewById<View>(R.id.avt_cp_ajaf_button_next).isEnabled)
        // 1991 lies inside AppConstants.Account.ageRange, so Next accepts it; the next test types
        // a year outside the range.
        register.findViewById<EditText>(R.id.avt_cp_ajaf_et_age).setText("1991")
        register.findViewById<View>(R.id.avt_cp_ajaf_button_next).performClick()

        until { register.findViewById<View>(R.id.avt_cp_ajef_et_email) != null }
        register.findViewById<EditText>(R.id.avt_cp_ajef_et_email).setText("tester1@mail.example")
        register.findViewById<View>(R.id.avt_cp_ajef_button_next).performClick()

        // Complete links the account under its recovery code, which now carries what the wizard took.
        until { register.findViewById<TextView>(R.id.avt_cp_ajcf_tv_recovery_code)?.text?.isNotEmpty() == true }
        // The code shown on the complete step equals providerUserID, which shows the account was
        // linked under that recovery code.
        assertEquals(PrefRepository.Account.providerUserID, register.findViewById<TextView>(R.id.avt_cp_ajcf_tv_recovery_code).text.toString())
        assertEquals("01012345678", PrefRepository.Account.phoneNumber)
        assertTrue(PrefRepository.Account.phoneNumberVerified)
        // The birth year is stored as the typed text, not as a number.
        assertEquals("1991", PrefRepository.Account.birthYear)
    }

    @Test
    fun aBirthYearRetypedOutOfRangeIsRefusedNotTheEarlierOneRegistered() {
        // No intent is given, so the activity starts with its defaults.
        val register = Robolectric.buildActivity(AccountRegisterActivity::class.java).setup().get()
        // moveJoinAge jumps straight to the age step, without the phone, terms, nickname and
        // gender steps.
        register.moveJoinAge(true)
        until { register.findViewById<View>(R.id.avt_cp_ajaf_et_age) != null }
        val year = register.findViewById<EditText>(R.id.avt_cp_ajaf_et_age)
        year.setText("1991")
        // The second setText replaces 1991. The test shows that the later, out-of-range text is
        // what Next judges, not an earlier valid entry.
        year.setText("2991")
        register.findViewById<View>(R.id.avt_cp_ajaf_button_next).performClick()
        // ageRange is a pair. Its first and second fill the two placeholders of the limit string,
        // so the expected message follows the constants.
        val range = AppConstants.Account.ageRange
        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.avt_cp_cmdl_tv_message)?.text?.toString() ==
            register.getString(R.string.zenrovel_string_birth_year_limit, range.first.toString(), range.second.toString()) }
        // The email field never appears, so the wizard did not advance past the age step.
        assertEquals(null, register.findViewById<View>(R.id.avt_cp_ajef_et_email))
        // The refused year leaves birthYear empty rather than holding the earlier 1991.
        assertEquals("", register.birthYear)
    }

    @Test
    fun aRecoveryCodeLogsAnotherDeviceInAsItsAccount() {
        // The join's last step: the guest's account is linked under its recovery code.
        var linked: ResUserLink? = null
        // The link uses a null phone, so this account can be found only by its code. onFailure
        // throws, so any server error fails the test.
        ApiAccount.postLink(ReqUserLink(recoveryGuid = "recovery-code-1", phoneNumber = null), object : IEnvelopeCallback<ResUserLink> {
            override fun onSuccess(success: ResUserLink) { linked = success }
            override fun onFailure(failure: EnvelopeFailure) = throw AssertionError(failure.toString())
        })
        until { linked != null }
        // Another device, with no account of its own.
        PrefRepository.getInstance().clearAccounts()

        val register = Robolectric.buildActivity(AccountRegisterActivity::class.java).setup().get()
        // The recovery button opens the branch that takes an existing code instead of starting a
        // join.
        register.findViewById<View>(R.id.avt_cp_arf_button_recovery).performClick()
        until { register.findViewById<View>(R.id.avt_cp_arcf_et_code) != null }
        register.findViewById<EditText>(R.id.avt_cp_arcf_et_code).setText("recovery-code-1")
        register.findViewById<View>(R.id.avt_cp_arcf_button_next).performClick()

        until { PrefRepository.Account.userID.isNotEmpty() }
        // The stub names the recovered user after the code: "recovery-code-1" logs in as
        // "linked-recovery-code-1".
        assertEquals("linked-recovery-code-1", PrefRepository.Account.userID)
        assertEquals(UserProviderType.RECOVERY, PrefRepository.Account.providerType)
        // Ten seconds of main-looper time let delayed posts run; only after them does the activity
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(register.isFinishing)
    }

    @Test
    fun aLostRecoveryCodeIsFoundByTheAccountsPhone() {
        var linked: ResUserLink? = null
        // This time the phone is linked with the code, so the stub can find "recovery-code-2" from
        // "01098765432".
        ApiAccount.postLink(ReqUserLink(recoveryGuid = "recovery-code-2", phoneNumber = "01098765432"), object : IEnvelopeCallback<ResUserLink> {
            override fun onSuccess(success: ResUserLink) { linked = success }
            override fun onFailure(failure: EnvelopeFailure) = throw AssertionError(failure.toString())
        })
        until { linked != null }
        // Another device, signed in as a guest, verifies the account's phone.
        PrefRepository.getInstance().clearAccounts()
        // Unlike the previous test, this device is logged in as a guest before it looks up the
        // lost code.
        loginAsGuest()

        val register = Robolectric.buildActivity(AccountRegisterActivity::class.java).setup().get()
        register.findViewById<View>(R.id.avt_cp_arf_button_recovery).performClick()
        until { register.findViewById<View>(R.id.avt_cp_arcf_button_lost) != null }
        register.findViewById<View>(R.id.avt_cp_arcf_button_lost).performClick()
        until { register.findViewById<View>(R.id.avt_cp_arpvf_et_phone_number) != null }
        register.findViewById<EditText>(R.id.avt_cp_arpvf_et_phone_number).setText("01098765432")
        register.findViewById<View>(R.id.avt_cp_arpvf_button_next).performClick()
        until { register.findViewById<View>(R.id.avt_cp_arpvcf_et_verify_code) != null }
        register.findViewById<EditText>(R.id.avt_cp_arpvcf_et_verify_code).setText(server.sentCode("01098765432"))
        register.findViewById<View>(R.id.avt_cp_arpvcf_button_confirm).performClick()
        // Verifying the phone puts the found code into the recovery field; the test does not press
        // Next.
        until { register.findViewById<EditText>(R.id.avt_cp_arcf_et_code)?.text?.toString() == "recovery-code-2" }
    }
}
