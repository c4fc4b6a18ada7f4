/*
 * Tests the profile screens reached from the dashboard's More tab, against a stub server this file
 * routes and registers itself instead of starting a guest. setUp initializes the SDK with the
 * registered app, clears stored accounts and sets the switches the profile reads. Each test writes
 * account fields into PrefRepository or logs in as a guest. openProfileFromMoreTab then builds the
 * dashboard on the More tab and follows the profile row's intent. Display tests read the profile's
 * views. Edit tests open the gender, age or nickname screen from a profile row and poll until the
 * server or local store holds the change.
 */
package com.zenrovel.sdk.cashbutton.ui.common.profile

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.loginAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The More tab opens the profile, which shows the stored account (gender by name, age by decade) and edits it on the server; its age row takes a new birth year. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        // onCreate is given the same app id and secret the stub has just registered.
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        // Cleared before each test, so account fields set by an earlier test do not show in this
        // test's profile.
        PrefRepository.getInstance().clearAccounts()
        // A host app's own (channeling) user turns profile editing off; this one has none.
        CashButtonSetting.updateChannelingProfile(null)
        // Every test starts with LoginType NONE; the tests that need a session call loginAsGuest
        // themselves.
        CashButtonSetting.loginType = com.zenrovel.sdk.cashbutton.core.entity.LoginType.NONE
        // Notifications allowed, so the More tab asks for nothing before the profile row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        // Clearing again after the test keeps stored account fields out of test classes that run
        // later.
        PrefRepository.getInstance().clearAccounts()
        server.close()
    }

    private fun openProfileFromMoreTab(): ProfileActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AvtDashBoardMainActivity::class.java)
            .putExtra(MainParcel.NAME, MainParcel.createWithTab(BottomTabMenuType.MORE))
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, intent).setup().get()
        // Idling runs the posted work that shows the More tab's views before the profile row is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<View>(R.id.avt_cp_mmf_tv_linked_my_profile).performClick()
        val next = shadowOf(dashboard).nextStartedActivity
        // Fails here if the row did not open the profile, before any field is checked.
        assertEquals(ProfileActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(ProfileActivity::class.java, next).setup().get()
    }

    @Test
    fun recoveryAccountShowsGenderNameAgeDecadeAndTheLinkRow() {
        PrefRepository.Account.nickname = "Kim"
        PrefRepository.Account.gender = UserGenderType.FEMALE
        // 34 years after the birth year counts as 35, shown as the thirties.
        PrefRepository.Account.birthYear = (DateTime.now().year - 34).toString()
        PrefRepository.Account.providerType = UserProviderType.RECOVERY

        val profile = openProfileFromMoreTab()
        assertEquals("Kim", profile.findViewById<TextView>(R.id.avt_cp_pa_tv_nickname).text.toString())
        // FEMALE is shown as a text label, not as the enum name.
        assertEquals("여성", profile.findViewById<TextView>(R.id.avt_cp_pa_tv_gender).text.toString())
        assertEquals(profile.getString(R.string.zenrovel_string_generation_age).format(30), profile.findViewById<TextView>(R.id.avt_cp_pa_tv_age).text.toString())
        // A RECOVERY account shows the account-link row; the GUEST case below expects it GONE.
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.avt_cp_pa_ly_account_link_recovery).visibility)
    }

    @Test
    fun genderScreenShowsTheFemaleIconOnTheFemaleChoice() {
        PrefRepository.Account.gender = UserGenderType.FEMALE
        val profile = openProfileFromMoreTab()
        profile.findViewById<View>(R.id.avt_cp_pa_tv_gender).performClick()
        val gender = Robolectric.buildActivity(ProfileGenderActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val female = gender.findViewById<ImageView>(R.id.avt_cp_pga_iv_gender_female)
        // createdFromResId names the resource the shadow's drawable came from, so the icon is
        // identified by resource id.
        assertEquals(R.drawable.avtcb_vd_female_on, shadowOf(female.drawable).createdFromResId)
        gender.findViewById<View>(R.id.avt_cp_pga_ly_gender_male).performClick()
        // Choosing male must switch the female icon to its off drawable.
        assertEquals(R.drawable.avtcb_vd_female_off, shadowOf(female.drawable).createdFromResId)
    }

    @Test
    fun guestWithABirthYearThatIsNoNumberShowsItAsStoredAndNoLinkRow() {
        PrefRepository.Account.birthYear = "unknown"
        PrefRepository.Account.providerType = UserProviderType.GUEST

        val profile = openProfileFromMoreTab()
        // No gender is set in this test, so the gender row is expected to be empty.
        assertEquals("", profile.findViewById<TextView>(R.id.avt_cp_pa_tv_gender).text.toString())
        // A year that is not a number yields no age decade, so the stored text is shown as it is.
        assertEquals("unknown", profile.findViewById<TextView>(R.id.avt_cp_pa_tv_age).text.toString())
        assertEquals(View.GONE, profile.findViewById<View>(R.id.avt_cp_pa_ly_account_link_recovery).visibility)
    }

    @Test
    fun ageRowTakesABirthYearInRangeToTheServer() {
        // The guest login gives the server an account that the age change can be saved to.
        loginAsGuest()
        val profile = openProfileFromMoreTab()
        profile.findViewById<View>(R.id.avt_cp_pa_tv_age).performClick()
        val age = Robolectric.buildActivity(ProfileAgeActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val year = age.findViewById<EditText>(R.id.avt_cp_paa_et_age)
        val next = age.findViewById<View>(R.id.avt_cp_paa_button_next)
        // A year 13 years back is too young; 1991 is taken.
        year.setText((DateTime.now().year - 13).toString())
        assertFalse(next.isEnabled)
        year.setText("1991")
        next.performClick()
        // The screen finishes once the change is saved, so isFinishing signals that the stored
        // year can be checked.
        until { age.isFinishing }
        assertEquals("1991", PrefRepository.Account.birthYear)
    }

    @Test
    fun aFreeNicknameIsSavedOnTheServer() {
        val user = loginAsGuest()
        val profile = openProfileFromMoreTab()
        profile.findViewById<View>(R.id.avt_cp_pa_tv_nickname).performClick()
        val edit = Robolectric.buildActivity(ProfileNicknameActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.avt_cp_pna_et_nickname).setText("Park")
        edit.findViewById<View>(R.id.avt_cp_pna_button_next).performClick()
        // Two polls: the stub holds the new nickname first, then the local store catches up.
        until { server.nickname(user) == "Park" }
        until { PrefRepository.Account.nickname == "Park" }
    }

    @Test
    fun withdrawingDropsTheAccountOnTheServerAndLogsInAnew() {
        val user = loginAsGuest()
        // The token from before the withdrawal; a new login must replace it.
        val token = PrefRepository.Account.accessToken
        // A non-zero balance lets the final check show that the withdrawal dropped the old
        // account's cash on the server.
        server.setBalance(user, 500)
        val profile = openProfileFromMoreTab()
        profile.findViewById<View>(R.id.avt_cp_pa_tv_account_withdraw).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.avt_cp_cmdl_button_positive).performClick()
        // A non-empty token that differs from the old one means the SDK logged in again after
        // withdrawing.
        until { PrefRepository.Account.accessToken.let { it.isNotEmpty() && it != token } }
        assertEquals(0, server.balance(user))
    }
}
