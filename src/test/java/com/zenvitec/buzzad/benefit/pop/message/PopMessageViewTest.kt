package com.zenvitec.buzzad.benefit.pop.message

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The reward preview next to the Pop icon counts down once a second and then tells the controller,
 * which collapses the icon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PopMessageViewTest {
    @Test
    fun rewardPreviewCountsDownAndFinishes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Built as PopMessageViewFactory.createAdView builds it (through its Context constructor).
        val view = DefaultPopAdMessageView(activity)
        activity.setContentView(view)
        view.setReward(150)
        val title = view.findViewById<TextView>(R.id.textTitle)
        val description = view.findViewById<TextView>(R.id.textDescription)
        assertEquals(activity.getString(R.string.bz_pop_ad_message_view_title, 150), title.text.toString())

        var finished = false
        view.startMessageCountdown { finished = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.bz_pop_message_view_description, 5), description.text.toString())

        // A little slack: Robolectric's clock moves on a few ms while each tick runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(activity.getString(R.string.bz_pop_message_view_description, 3), description.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(finished)
    }
}
