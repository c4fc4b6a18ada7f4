/*
 * Drives AgeVerifyHelper.ageVerify through its birth-date dialog. setUp routes the point server,
 * points ServerUrlSettings' base domain at a ZlibStubServer and resets BuzzAdBenefitTestSupport.
 * The test types a seven-digit date, which the device refuses with a helper text and never sends.
 * It then types an eight-digit date, which the server stores for the logged-in guest, and the
 * local age flag turns true. tearDown dismisses any dialog the helper still holds and resets both
 * servers and the age flag.
 */
package com.zenrovel.sdk.cashbutton.core.common

import com.zenrovel.sdk.cashbutton.ui.loginAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import android.app.Activity
import android.app.Application
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The age gate in front of the SDK's ads: the birth-date dialog, checked on the device, then kept by the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgeVerifyHelperTest {
    private lateinit var server: PointStubServer
    private lateinit var zlib: ZlibStubServer

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        // A verified age restarts the benefit SDK, whose server is this stand-in.
        zlib = ZlibStubServer()
        // Points the base domain at the local zlib server's address, so that SDK's calls are
        // answered in-process.
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(zlib.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        PrefRepository.getInstance().clearAccounts()
        // Starts unverified, so the true value read at the end can only come from this test's
        // dialog.
        PrefRepository.Account.ageVerified = false
    }

    @After
    fun tearDown() {
        PrefRepository.Account.ageVerified = false
        // ageVerifyInputDialog is the helper's own reference to its dialog; the ?. skips the
        // dismiss when no dialog was opened.
        AgeVerifyHelper.ageVerifyInputDialog?.dismiss()
        BuzzAdBenefitTestSupport.reset()
        zlib.close()
        server.close()
    }

    @Test
    fun aShortDateIsRefusedOnTheDeviceAFullOneIsKeptAndVerifiesTheUser() {
        // Returns the guest's id, which is used to read what the server stored for this user.
        val user = loginAsGuest()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = ArrayList<Boolean>()

        AgeVerifyHelper.ageVerify(activity) { results.add(it) }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val input = dialog.findViewById<EditText>(R.id.avt_cp_alcpavi_ti_birthdate)
        // Seven digits, one short of the eight the dialog requires.
        input.setText("1990011")
        dialog.findViewById<android.view.View>(R.id.avt_cp_alcpavi_bt_confirm).performClick()
        assertEquals("생년월일은 8자리로 입력해주세요.", dialog.findViewById<TextInputLayout>(R.id.avt_cp_alcpavi_tily_birthdate).helperText)
        // Nothing reached the server; the refusal happened on the device.
        assertNull(server.birthDate(user))

        input.setText("19900115")
        dialog.findViewById<android.view.View>(R.id.avt_cp_alcpavi_bt_confirm).performClick()
        until("the server's answer") { results.isNotEmpty() }
        // The callback ran once and reported false, even though the date was accepted below.
        assertEquals(listOf(false), results)
        assertEquals("19900115", server.birthDate(user))
        assertTrue(PrefRepository.Account.ageVerified)
        // The dialog closes itself after the server's answer.
        assertFalse(dialog.isShowing)
    }
}
