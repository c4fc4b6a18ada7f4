package com.zenrovel.cashbutton.product.button

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zenrovel.cashblock.stub.CashBlockStubServer
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.widget.FloatingButtonLayout
import com.zenrovel.sdk.cashbutton.launcher.entity.ChannelingUser
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchButtonListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchFloatingListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchViewListener
import com.zenrovel.sdk.cashbutton.ui.CashButtonLayout
import com.zenrovel.sdk.cashbutton.ui.cashmore.CashMoreMainActivity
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
import java.time.Duration

/**
 * The host's launches after the app's start has initialised the SDK: the cash button, and for a
 * partner user the cash-more screen and the floating button. The reward server is the stand-in,
 * which knows no user, so every login is refused.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchBuilderTest {
    private lateinit var server: CashBlockStubServer
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        server = CashBlockStubServer().route()
        // As WorkManager's start-up provider does in the built app.
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        // A refused login opens the SDK's 60 s unauthorized window; let it close here, as time would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        server.close()
    }

    private fun runUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return condition()
    }

    private fun channeling(): LaunchChannelingBuilder {
        var launcher: LaunchChannelingBuilder? = null
        LaunchChannelingBuilder.Builder(activity, ChannelingUser("partner-user-1")).build(object : LaunchChannelingBuilder.IBuilderListener {
            override fun onSuccess(builder: LaunchChannelingBuilder) { launcher = builder }
            override fun onFailure(reason: String) = fail(reason)
        })
        assertTrue("channeling build gave no answer", runUntil { launcher != null })
        return launcher!!
    }

    @Test
    fun launchButtonMakesTheCashButton() {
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
        assertTrue("no cash button", runUntil { made.isNotEmpty() })
        assertTrue(made[0] is CashButtonLayout)
        assertTrue(server.requests().contains("GET /app/settings"))
    }

    @Test
    fun channelingLaunchViewOpensCashMore() {
        val results = mutableListOf<Boolean>()
        channeling().launchView(activity, object : ILaunchViewListener {
            override fun onSuccess() { results += true }
            override fun onFailure() { results += false }
        })
        assertTrue(runUntil { results.isNotEmpty() })
        assertEquals(listOf(true), results)
        assertEquals(CashMoreMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun channelingFloatingFailsWhenLoginIsRefused() {
        val results = mutableListOf<String>()
        channeling().launchFloating(activity, object : ILaunchFloatingListener {
            override fun onSuccess(view: FloatingButtonLayout?) { results += "shown" }
            override fun onFailure(message: String) { results += message }
        })
        assertTrue(runUntil { results.isNotEmpty() })
        assertEquals(listOf(activity.getString(R.string.zenrovel_string_message_error_common)), results)
        assertTrue(server.requests().contains("PUT /user/login"))
        assertNull(activity.findViewById(R.id.zenrovel_cashbutton_sdk_container))
    }
}
