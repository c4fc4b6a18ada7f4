/*
 * Runs the reward-inquiry flow from start to end against a PointStubServer. setUp points the SDK
 * at the server, registers app-1 with its secret, starts CashButtonSetting with the same pair and
 * logs in a guest, so every later API call has an access token. The test posts an inquiry through
 * ApiSupport, then has the server answer it, add an offerwall entry for the same ad and attach a
 * requirement. It then walks the dashboard, the list and the form, building each screen from the
 * Intent its predecessor started. callback and await turn the SDK's envelope callbacks into a
 * plain return value, and any EnvelopeFailure becomes an assertion error.
 */
package com.zenrovel.sdk.cashbutton.ui.common.contact

import com.zenrovel.sdk.cashbutton.ui.until
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.network.request.support.ReqContactReward
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLogin
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.RewardInquiryParcel
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiSupport
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The More tab of the dashboard opens the reward-inquiry list, which shows the server's inquiries; a follow-up's form
 * holds what the server asks an inquiry about the ad to tell.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactListActivityTest {
    /**
     * Built anew in setUp and closed in tearDown, so inquiries, answers and requirements from one
     * test never reach another.
     */
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = PointStubServer().route()
        // The app id and secret registered here must match the pair given to
        // CashButtonSetting.onCreate on the next line.
        server.registerApp("app-1", "secret-1")
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        // Stored accounts are cleared before the guest login, and the login's token is kept in
        // PrefRepository.Account before any test body runs.
        PrefRepository.getInstance().clearAccounts()
        PrefRepository.Account.accessToken = await<ResUserLogin> { done ->
            ApiAccount.putLoginByGuest(response = callback(done))
        }.accessToken
    }

    @After
    fun tearDown() = server.close()

    /**
     * Adapts a completion lambda to IEnvelopeCallback: success hands the typed result to done, and
     * failure throws an AssertionError carrying the failure's text, so a server error shows up as
     * an assertion failure.
     */
    private fun <T : EnvelopeSuccess> callback(done: (T) -> Unit) = object : IEnvelopeCallback<T> {
        override fun onSuccess(success: T) = done(success)
        override fun onFailure(failure: EnvelopeFailure) = throw AssertionError(failure.toString())
    }

    /**
     * Gives start a setter that stores the result, then relies on until to hold the test until
     * that setter has run. The result!! is non-null by that same condition. If the call never
     * succeeds, result stays null and await has nothing to return.
     */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        start { result = it }
        until { result != null }
        return result!!
    }

    @Test
    fun moreTabOpensTheInquiryListWhereAnAnsweredInquiryCanBeFollowedUp() {
        // The inquiry for ad-7 is created through the API, so the list later shows it under the
        // title Game install.
        await<ResVoid> { done ->
            ApiSupport.postContactReward(ReqContactReward("adid", "ad-7", "Game install", "no reward", phoneNumber = "01012345678", userName = "Kim"), callback(done))
        }
        // The answer is keyed by guest- plus the hash key, the same user id that the setUp login
        // made.
        server.answerContact("guest-" + AppConstants.Account.hashKey, "ad-7", "Paid today")
        server.addOfferwall("games", "ad-7", "Game install", 100, "https://ads.example/game")
        // The offerwall entry and the requirement both use ad-7, the inquiry's ad, so the
        // follow-up form can find text to prefill.
        server.setContactRequirement("ad-7", "Attach the install screen")

        // The dashboard opened on the More tab, as the SDK's landing does.
        val intent = Intent(RuntimeEnvironment.getApplication(), AvtDashBoardMainActivity::class.java)
            .putExtra(MainParcel.NAME, MainParcel.createWithTab(BottomTabMenuType.MORE))
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, intent).setup().get()
        // Idling the main looper runs the dashboard's posted work, so the More tab's contact row
        // exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<View>(R.id.avt_cp_mmf_tv_contact_reward).performClick()
        // Robolectric records started activities rather than launching them, so each next screen
        // is read from nextStartedActivity and built from that same Intent.
        val listIntent = shadowOf(dashboard).nextStartedActivity
        assertEquals(ContactListActivity::class.java.name, listIntent.component?.className)

        val list = Robolectric.buildActivity(ContactListActivity::class.java, listIntent).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        // The list fills from the server after setup, so the test waits for at least one item
        // before laying it out.
        until { (recycler.adapter?.itemCount ?: 0) > 0 }
        recycler.measure(0, 0)
        // RecyclerView makes view holders only after measure and layout. A 1080x1920 box leaves
        // room for row 0, so its holder is not null.
        recycler.layout(0, 0, 1080, 1920)
        val row = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Game install", row.findViewById<android.widget.TextView>(R.id.avt_cp_lrccl_tv_contact_title).text)
        assertEquals(list.getString(R.string.zenrovel_string_offerwall_reward_contact_has_answer), row.findViewById<android.widget.TextView>(R.id.avt_cp_lrccl_tv_contact_badge).text)
        // The answer opens with a tap on the row.
        val content = row.findViewById<View>(R.id.avt_cp_lrccl_ly_contact_content)
        // The answer section starts collapsed, and only the tap on the row makes it visible.
        assertEquals(View.GONE, content.visibility)
        row.performClick()
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals("Paid today", row.findViewById<android.widget.TextView>(R.id.avt_cp_lrccl_tv_contact_answer).text)

        // Following up carries the inquiry's id and state to the inquiry form.
        row.findViewById<View>(R.id.avt_cp_lrccl_button_re_inquiry).performClick()
        val inquiry = shadowOf(list).nextStartedActivity
        val parcel = inquiry.getParcelableExtra<RewardInquiryParcel>("parcel:reward-inquiry")!!
        // The parcel must carry the ad id, the title, and the contactID and state of the listed
        // inquiry as the server returned it.
        assertEquals(RewardInquiryParcel("ad-7", title = "Game install", contactID = "contact-1", state = 8), parcel)
        val form = Robolectric.buildActivity(ContactInquiryActivity::class.java, inquiry).setup().get()
        // The form fetches ad-7's requirement and fills the content field with it. The wait ends
        // only when the field equals the text given to setContactRequirement.
        until { form.findViewById<android.widget.EditText>(R.id.avt_cp_cia_et_content).text.toString() == "Attach the install screen" }
    }
}
