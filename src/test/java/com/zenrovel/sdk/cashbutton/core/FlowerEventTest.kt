/*
 * Exercises FlowerEventObserver with a listener that records each FlowerAction and its extras
 * Bundle in arrival order. The first test shows that writes to the Cash store always post a cash
 * update, that the Coin store posts only on a real change, and that both values reach
 * PrefRepository.Account. The second test registers the listener against a live activity and
 * checks that it gets that activity's pause and destroy events and nothing after the destroy.
 * Every store write is followed by idling the main looper, because actions reach listeners through
 * it. tearDown clears all forever observers so that no listener leaks into the next test.
 */
package com.zenrovel.sdk.cashbutton.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.core.flow.parcel.FlowActivityLifecycleParcel
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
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

/** The in-process event flow: stores post through Flower, observers get the actions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowerEventTest {
    private val actions = ArrayList<FlowerAction>()
    private val extras = ArrayList<Bundle>()
    /**
     * Both lists grow in the same call, so extras[i] always belongs to actions[i].
     */
    private val listener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            actions.add(action)
            this@FlowerEventTest.extras.add(extras)
        }
    }

    @Before
    fun setUp() {
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        PrefRepository.getInstance().clearAccounts()
    }

    @After
    fun tearDown() = FlowerEventObserver.clearAllForeverObserver()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun cashAlwaysNotifiesCoinOnlyOnChange() {
        // Sets a known coin value before the observer exists. The later write of 7 is then a real
        // change, and the repeated 7 is not.
        AppDataStore.Coin.balance = 0
        idle()
        FlowerEventObserver.addForeverObserver("test", listener)
        // A new observer is handed the last event at once; only what follows counts here.
        actions.clear()
        // Expected: 500 then 500 gives two cash updates, 0 to 7 gives one coin update, and 7 to 7
        // gives none.
        AppDataStore.Cash.updateValue(500)
        idle()
        AppDataStore.Cash.updateValue(500)
        idle()
        AppDataStore.Coin.balance = 7
        idle()
        AppDataStore.Coin.balance = 7
        idle()

        assertEquals(
            listOf(FlowerAction.ACTION_NAME_CASH_UPDATE, FlowerAction.ACTION_NAME_CASH_UPDATE, FlowerAction.ACTION_NAME_COIN_UPDATE),
            actions
        )
        assertEquals(500, PrefRepository.Account.cash)
        assertEquals(7, PrefRepository.Account.coin)
    }

    @Test
    fun destroyedActivityDropsTheObserverItRegistered() {
        // CashButtonSetting.onCreate registered the SDK's lifecycle store on the application.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // Keyed by the activity instead of a string tag, which ties the observer's life to that
        // activity.
        FlowerEventObserver.addForeverObserver(controller.get(), listener)
        idle()
        // Drops whatever arrived at registration and during setup, so only the teardown of the
        // activity counts.
        extras.clear()
        actions.clear()

        controller.pause().stop().destroy()
        idle()
        // This is posted after destroy. The absence of a cash update in the expected list shows
        // that the observer was removed.
        AppDataStore.Cash.updateValue(900)
        idle()

        // Only pause and destroy reach the listener; the stop in between adds no action here.
        assertEquals(listOf(FlowerAction.ACTION_NAME_ACTIVITY_LIFECYCLE, FlowerAction.ACTION_NAME_ACTIVITY_LIFECYCLE), actions)
        @Suppress("DEPRECATION")
        val events = extras.map { it.getParcelable<FlowActivityLifecycleParcel>("flow-parcel:activity-lifecycle-parcel") }
        assertEquals(
            listOf(Activity::class.java.name to "ON_PAUSE", Activity::class.java.name to "ON_DESTROY"),
            events.map { it!!.activityTag to it.lifeCycleEvent }
        )
    }
}
