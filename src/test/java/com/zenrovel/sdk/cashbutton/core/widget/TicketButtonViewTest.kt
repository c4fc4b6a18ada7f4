/*
 * Checks the ticket button's visibility against the ticket switch in the app settings, building a
 * new TicketButtonView after each sync. syncSettings serves the JSON from the stub, asks the SDK
 * to synchronize and waits on the completion callback. setUp starts the SDK as a guest against the
 * stub server, which tearDown closes.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.core.AppDataStore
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
import org.robolectric.annotation.Config

/** The app settings' ticket switch decides whether the cash button offers tickets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketButtonViewTest {
    private lateinit var server: PointStubServer

    private fun syncSettings(json: String) {
        server.setSettings(json)
        var synced = false
        // The callback sets synced and until waits for it, so the next view is only built after
        // the sync has reported back.
        AppDataStore.AppSettings.synchronization { synced = true }
        until { synced }
    }

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun ticketsSwitchedOffInTheSettingsHideTheTicketButton() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        syncSettings("{\"ticket\":{\"use\":false}}")
        // A new view is built for each check, so each one reads the settings as they stand after
        // that sync.
        assertEquals(View.GONE, TicketButtonView(activity).visibility)
        syncSettings("{\"ticket\":{\"use\":true}}")
        assertEquals(View.VISIBLE, TicketButtonView(activity).visibility)
    }
}
