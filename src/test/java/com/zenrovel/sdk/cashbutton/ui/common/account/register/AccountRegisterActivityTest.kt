package com.zenrovel.sdk.cashbutton.ui.common.account.register

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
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

/** A guest starts the sign-up from the More tab: the phone gets a code from the server, and the right code leads to the terms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRegisterActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun joinVerifiesThePhoneWithTheSentCodeThenAsksForTerms() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AvtDashBoardMainActivity::class.java)
            .putExtra(MainParcel.NAME, MainParcel.createWithTab(BottomTabMenuType.MORE))
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, intent).setup().get()
        until { dashboard.findViewById<View>(R.id.avt_cp_mmf_tv_account_guest_authenticate) != null }
        dashboard.findViewById<View>(R.id.avt_cp_mmf_tv_account_guest_authenticate).performClick()
        val registerIntent = shadowOf(dashboard).nextStartedActivity
        assertEquals(AccountRegisterActivity::class.java.name, registerIntent.component?.className)

        val register = Robolectric.buildActivity(AccountRegisterActivity::class.java, registerIntent).setup().get()
        register.findViewById<View>(R.id.avt_cp_arf_button_join).performClick()
        until { register.findViewById<View>(R.id.avt_cp_ajpvf_et_phone_number) != null }
        register.findViewById<EditText>(R.id.avt_cp_ajpvf_et_phone_number).setText("01012345678")
        register.findViewById<View>(R.id.avt_cp_ajpvf_button_next).performClick()

        until { register.findViewById<View>(R.id.avt_cp_ajpvcf_et_phone_verify_input) != null }
        val code = server.sentCode("01012345678")!!
        register.findViewById<EditText>(R.id.avt_cp_ajpvcf_et_phone_verify_input).setText(code)
        register.findViewById<View>(R.id.avt_cp_ajpvcf_button_confirm).performClick()

        until { register.findViewById<View>(R.id.avt_cp_ajtf_button_next) != null }
        assertTrue(server.isPhoneVerified("01012345678"))
    }
}
