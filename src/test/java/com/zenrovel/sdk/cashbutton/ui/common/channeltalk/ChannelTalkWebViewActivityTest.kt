/*
 * Opens the chat page from the More tab's suggestion row and drives its JavaScript bridge.
 * openChat follows the dashboard's started intent into ChannelTalkWebViewActivity. It checks the
 * URL loaded into the WebView and returns the activity together with the interface registered
 * under "ChannelTalkBridge". Each test calls the bridge's methods the way the page would, then
 * checks whether the activity is finishing. setUp grants notifications and turns
 * allowLocalUserInfo on; tearDown turns it off and closes the stub.
 */
package com.zenrovel.sdk.cashbutton.ui.common.channeltalk

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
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

/** The More tab's suggestion row opens the chat page for the user, whose bridge reports back to the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelTalkWebViewActivityTest {
    /**
     * This is the stub server started as a guest in setUp and closed in tearDown.
     */
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // allowLocalUserInfo lives in PrefRepository and outlives the test, which is why tearDown
        // turns it off again.
        PrefRepository.Account.allowLocalUserInfo = true
    }

    @After
    fun tearDown() {
        PrefRepository.Account.allowLocalUserInfo = false
        server.close()
    }

    private fun openChat(): Pair<ChannelTalkWebViewActivity, ChannelTalkWebViewActivity.ChannelTalkJavaScriptInterface> {
        val intent = Intent(RuntimeEnvironment.getApplication(), AvtDashBoardMainActivity::class.java)
            .putExtra(MainParcel.NAME, MainParcel.createWithTab(BottomTabMenuType.MORE))
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, intent).setup().get()
        until { dashboard.findViewById<View>(R.id.avt_cp_mmf_ly_suggestion) != null }
        dashboard.findViewById<View>(R.id.avt_cp_mmf_ly_suggestion).performClick()
        val chat = Robolectric.buildActivity(ChannelTalkWebViewActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val web = chat.findViewById<WebView>(R.id.avtCpCtwvaWebView)
        // The URL must point at the bundled asset page. It must also carry the user's id as
        // memberId with "&" on both sides, so memberId is neither the first nor the last
        // parameter.
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith("file:///android_asset/channel_talk.html?pluginKey="))
        assertTrue(url, url.contains("&memberId=" + PrefRepository.Account.userID + "&"))
        // The interface is fetched by the name the activity registered it under. The cast fails if
        // the bridge is of another type.
        return chat to shadowOf(web).getJavascriptInterface("ChannelTalkBridge") as ChannelTalkWebViewActivity.ChannelTalkJavaScriptInterface
    }

    @Test
    fun aBootedChatStaysOpenUntilThePageHidesIt() {
        val (chat, bridge) = openChat()
        // A "success" result followed by showing the messenger leaves the chat open.
        bridge.result("success", "")
        bridge.onShowMessenger()
        assertFalse(chat.isFinishing)
        // The chat closes only when the page hides the messenger.
        bridge.onHideMessenger()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun aFailedBootClosesTheChat() {
        val (chat, bridge) = openChat()
        // A "fail" result closes the chat at once, whatever reason string comes with it.
        bridge.result("fail", "plugin not loaded")
        assertTrue(chat.isFinishing)
    }
}
