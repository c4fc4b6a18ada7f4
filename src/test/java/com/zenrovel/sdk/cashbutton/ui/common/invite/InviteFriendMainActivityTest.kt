/*
 * Checks the invite flow. Settings that enable invites are synced from the server, and the user
 * becomes a signed-up user with their own code, which the invite landing must show. Entering a
 * friend's code on InviteInputCodeActivity must link the guest to that friend on the server. After
 * the notice, the balance must rise to the page's reward of 300. tearDown restores the invite
 * setting, provider type, invite code and cash balance, because they live in shared objects that
 * later tests read.
 */
package com.zenrovel.sdk.cashbutton.ui.common.invite

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.settings.InviteSetting
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The invite landing shows the user's code; entering a friend's code there links the two and pays the app's reward. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteFriendMainActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() {
        AppConstants.Setting.App.invite = InviteSetting(dailyLimit = 0)
        PrefRepository.Account.providerType = UserProviderType.GUEST
        PrefRepository.Account.inviteCode = ""
        // The balance goes back to zero, so the 300 credited here never shows up in another test's
        // balance.
        AppDataStore.Cash.updateValue(0)
        server.close()
    }

    @Test
    fun inviteLandingTakesAFriendsCodeAndPaysTheReward() {
        // The settings turn invites on with a daily limit of 10. The test waits for the sync
        // callback so the landing reads them.
        server.setSettings("{\"invite\":{\"useInvite\":true,\"dailyLimit\":10}}")
        var synced = false
        AppDataStore.AppSettings.synchronization { synced = true }
        until { synced }
        // 300 is the reward the balance must reach at the end of the test.
        server.setInvitePage("app-1", "", " 친구와 함께 캐시를 모으세요.", 300)
        // FRIEND1 is registered to friend-1, and the user types it in lower case below.
        server.setInviteCode("friend-1", "FRIEND1")
        // A signed-up user (guests are asked to sign up first) with a code of their own.
        PrefRepository.Account.providerType = UserProviderType.DIRECT
        PrefRepository.Account.inviteCode = "MINE01"

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LandingHelper.executeLanding(host, AppLandingType.INVITE)
        val main = Robolectric.buildActivity(InviteFriendMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("MINE01", main.findViewById<TextView>(R.id.avt_cp_ifma_tv_invite_code).text.toString())
        main.findViewById<View>(R.id.avt_cp_ifma_button_input_code).performClick()

        val input = Robolectric.buildActivity(InviteInputCodeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Typed in any case; the code is sent upper-cased.
        input.findViewById<EditText>(R.id.avt_cp_iica_et_invite_code).setText("friend1")
        input.findViewById<View>(R.id.avt_cp_iica_input_code_confirm).performClick()
        // The screen takes the answer: the field is cleared.
        until { input.findViewById<EditText>(R.id.avt_cp_iica_et_invite_code).text.isEmpty() }
        // friend-1 as the guest's inviter shows that the lower-case input was matched against
        // FRIEND1.
        assertEquals("friend-1", server.invitedBy("guest-" + AppConstants.Account.hashKey))

        // After the notice the balance is fetched again and the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        until { input.isFinishing }
        // The 300 from the invite page is credited on top of a zero balance.
        assertEquals(300, AppDataStore.Cash.balance)
    }
}
