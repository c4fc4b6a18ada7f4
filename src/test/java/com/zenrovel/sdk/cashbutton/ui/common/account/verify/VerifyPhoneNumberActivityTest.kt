/*
 * Checks phone verification for a member whose account was linked without a phone. setUp starts
 * the guest stub, sets the app's sdkType to button, resets snooze and the last cash-button start,
 * and makes sure WorkManager exists. The first test links the account, starts the cash button on a
 * plain host, and taps it. It then follows the started intent into VerifyPhoneNumberActivity and
 * confirms the stub's code. Finally it reloads the profile to see that the server kept the phone.
 * The second test recreates the activity on the code step. tearDown resets the shared config,
 * flags, sdkType and accounts before closing the stub.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.verify

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.ICashButtonCallback
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUserLink
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLink
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.CashButtonLayout
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.forgetLastCashButtonStart
import com.zenrovel.sdk.cashbutton.ui.until
import androidx.work.Configuration
import androidx.work.WorkManager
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
import java.time.Duration

/** A member whose phone is not verified taps the cash button: the SDK sends them to verify it, and the server keeps the verified phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerifyPhoneNumberActivityTest {
    /**
     * This is the stub server for the current test; codes are read from it and it is closed in
     * tearDown.
     */
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        // The settings mark the app as the button type, which is the path CashButtonConfig.start
        // takes in the first test.
        server.setSettings("""{"appInfo":{"sdkType":"button"}}""")
        // The snooze expiry is set to 0 so no snooze left in preferences carries into these tests.
        PrefRepository.Snooze.snoozeExpireDate = 0L
        // This clears the record of the last start, so the 500 ms guard on starts counts from this
        // test alone.
        forgetLastCashButtonStart()
        // As WorkManager's start-up provider does in the built app.
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        forgetLastCashButtonStart()
        // CashButtonConfig and CashButtonSetting hold static state, so the callback, both flags
        // and sdkType are put back for later tests.
        CashButtonConfig.cashButtonCallback = null
        CashButtonSetting.updateLoginVerified(false)
        CashButtonSetting.updateIsPermitAccess(false)
        PrefRepository.AppInfo.sdkType = ""
        PrefRepository.getInstance().clearAccounts()
        BuzzAdBenefitTestSupport.reset()
        server.close()
    }

    @Test
    fun theCashButtonSendsAMemberWithoutAVerifiedPhoneToVerifyIt() {
        // The guest became a member (its account linked under a recovery code), with no phone yet.
        var linked: ResUserLink? = null
        // The member is linked with a null phone, so the phone stays unverified and the cash
        // button has a reason to send them to verification.
        ApiAccount.postLink(ReqUserLink(recoveryGuid = "recovery-code-2", phoneNumber = null), object : IEnvelopeCallback<ResUserLink> {
            override fun onSuccess(success: ResUserLink) { linked = success }
            override fun onFailure(failure: EnvelopeFailure) = throw AssertionError(failure.toString())
        })
        until { linked != null }
        // Storing the access token from the link response makes later calls, such as getProfile,
        // run as this member.
        PrefRepository.Account.accessToken = linked!!.accessToken

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The callback passes a nullable CashButtonLayout, so the list holds nullable entries. The
        // !! on made[0] fails if the callback gave null.
        val made = ArrayList<CashButtonLayout?>()
        CashButtonConfig.cashButtonCallback = object : ICashButtonCallback {
            override fun onSuccess(button: CashButtonLayout?) { made += button }
        }
        // A device that has been up for a while (the start ignores taps within 500 ms of the last one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        CashButtonConfig.start(host)
        until { made.isNotEmpty() }
        made[0]!!.findViewById<View>(R.id.avt_cp_base_cashButtonView).performClick()
        // The tap is expected to start the verify screen from the host activity.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VerifyPhoneNumberActivity::class.java.name, intent?.component?.className)

        val verify = Robolectric.buildActivity(VerifyPhoneNumberActivity::class.java, intent).setup().get()
        verify.findViewById<EditText>(R.id.avt_cp_avpnif_et_phone_number).setText("01098765432")
        verify.findViewById<View>(R.id.avt_cp_avpnif_button_next).performClick()
        until { verify.findViewById<View>(R.id.avt_cp_avpncf_et_verify_code) != null }
        verify.findViewById<EditText>(R.id.avt_cp_avpncf_et_verify_code).setText(server.sentCode("01098765432"))
        verify.findViewById<View>(R.id.avt_cp_avpncf_button_confirm).performClick()

        until { PrefRepository.Account.phoneNumberVerified }
        assertTrue(server.isPhoneVerified("01098765432"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(verify.isFinishing)
        // The server kept the phone on the account: the profile it sends back has it.
        PrefRepository.Account.phoneNumber = ""
        var loaded = false
        // Only the success flag of the callback is used; loaded stays false if the load fails.
        AppDataStore.Account.getProfile { ok, _ -> loaded = ok }
        until { loaded }
        assertEquals("01098765432", PrefRepository.Account.phoneNumber)
    }

    @Test
    fun theCodeStepOutlivesARecreationAndStillVerifiesThePhone() {
        // The controller is kept so recreate can be called on the same activity later.
        val controller = Robolectric.buildActivity(VerifyPhoneNumberActivity::class.java).setup()
        controller.get().findViewById<EditText>(R.id.avt_cp_avpnif_et_phone_number).setText("01098765432")
        controller.get().findViewById<View>(R.id.avt_cp_avpnif_button_next).performClick()
        until { controller.get().findViewById<View>(R.id.avt_cp_avpncf_et_verify_code) != null }

        // A configuration change (say, the screen turned) while the code is awaited.
        val verify = controller.recreate().get()
        // Idling runs the work posted after recreation, so the restored step's views exist before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The phone field is gone, which shows the activity came back on the code step rather than
        // the first one.
        assertEquals(null, verify.findViewById<View>(R.id.avt_cp_avpnif_et_phone_number))
        // The code is the one sent before recreation, so the pending verification survived the
        // restart.
        verify.findViewById<EditText>(R.id.avt_cp_avpncf_et_verify_code).setText(server.sentCode("01098765432"))
        verify.findViewById<View>(R.id.avt_cp_avpncf_button_confirm).performClick()
        until { PrefRepository.Account.phoneNumberVerified }
        assertEquals("01098765432", PrefRepository.Account.phoneNumber)
    }
}
