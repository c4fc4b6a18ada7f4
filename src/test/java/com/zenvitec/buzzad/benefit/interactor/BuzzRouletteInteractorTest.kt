/*
 * Checks, in one Robolectric test, that the roulette game the interactor hands out forwards each
 * feed call into the BuzzRoulette singleton and passes back what comes from it. Every assertion
 * reads BuzzRoulette's fields or a local variable right after the call, so each step relies on
 * that call finishing before it returns. The steps run in a fixed order: init, profile,
 * notification config, status, click action and start. Later steps reuse the application and the
 * activity made earlier.
 */
package com.zenvitec.buzzad.benefit.interactor

import android.app.Activity
import android.app.Application
import com.google.gson.JsonObject
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener
import com.zenvitec.buzzroulette.BuzzRoulette
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuzzRouletteInteractorTest {
    @Test
    fun theIntegratedGameHandsTheFeedsCallsToTheRouletteSdk() {
        val app = RuntimeEnvironment.getApplication() as Application
        // getBuzzRoulette returns a nullable game, and the non-null assertion stops the test here
        // if none is found, before isIntegrated is checked.
        val game = BuzzRouletteInteractor.getBuzzRoulette()!!
        assertTrue(game.isIntegrated)
        game.init(app, "app-1")
        assertEquals("app-1", BuzzRoulette.appId)

        // The profile goes over as external id, ad id and the extra JSON as text.
        val extra = JsonObject().apply { addProperty("tier", "gold") }
        game.setProfile(ExternalProfile("ext-1", "key-1", extra), "ad-1")
        assertTrue(game.isProfileSet)
        // The extra JsonObject must arrive in its compact Gson form, so the single property
        // tier=gold becomes exactly {"tier":"gold"}, with no spaces.
        assertEquals(Triple("ext-1", "ad-1", "{\"tier\":\"gold\"}"), BuzzRoulette.profile)

        // Every field of the notification look is copied into the SDK's config.
        game.setNotificationServiceConfig(RouletteNotificationServiceConfig().apply {
            channelName = "roulette"; largeIconResourceId = 7; smallIconResourceId = 8; text = "spin"; title = "Roulette"
        })
        val copied = BuzzRoulette.notificationServiceConfig!!
        assertEquals(listOf<Any?>("roulette", 7, 8, "spin", "Roulette"),
            listOf(copied.channelName, copied.largeIconResourceId, copied.smallIconResourceId, copied.text, copied.title))

        // The status reaches the app's listener unchanged.
        var status: Triple<Boolean, Int, String>? = null
        game.setNotificationStatus(app, true, object : RouletteNotificationStatusListener {
            override fun onStatus(isActive: Boolean, code: Int, reason: String) { status = Triple(isActive, code, reason) }
        })
        // The listener must have run before setNotificationStatus returns, with active true, code
        // 0 and an empty reason.
        assertEquals(Triple(true, 0, ""), status)
        // notificationStatus reads back the true that was just passed in.
        assertTrue(game.notificationStatus)

        // A click goes back to the app's action and its answer to the SDK; null clears the action.
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        var clicked: Activity? = null
        game.setNotificationAction(object : RouletteNotificationAction {
            override fun onNotificationClick(activity: Activity): Boolean { clicked = activity; return true }
        })
        // Calling the action held by the SDK must run the app's object: it returns true and stores
        // the same activity in clicked.
        assertTrue(BuzzRoulette.notificationAction!!.onNotificationClick(activity))
        assertEquals(activity, clicked)
        game.setNotificationAction(null)
        // After null, the SDK must hold no action at all, not a wrapper around null.
        assertNull(BuzzRoulette.notificationAction)

        // The start result reaches the feed's listener (the stand-in has no game to show).
        val results = mutableListOf<String>()
        game.start(activity, object : FeedGameStartListener {
            override fun onSuccess() { results.add("success") }
            override fun onFailure() { results.add("failure") }
        })
        // Exactly one callback, onFailure, must arrive before start returns; a missing or doubled
        // callback changes the list.
        assertEquals(listOf("failure"), results)
        assertFalse(game.isAvailable)
    }
}
