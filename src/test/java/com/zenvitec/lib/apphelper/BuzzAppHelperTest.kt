/*
 * Checks that BuzzAppHelper.setLifecycleCallbackListener reports lifecycle events only for
 * activities of the given class or its subclasses. OtherActivity goes through a full lifecycle and
 * leaves no events. FeedDetailActivity, a subclass of FeedActivity, reports each step in order.
 */
package com.zenvitec.lib.apphelper

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzAppHelperTest {
    /**
     * Open so that FeedDetailActivity can extend it, which tests matching on a subclass.
     */
    open class FeedActivity : Activity()
    class FeedDetailActivity : FeedActivity()
    class OtherActivity : Activity()

    @Test
    fun onlyActivitiesOfTheGivenTypeAreReported() {
        val events = mutableListOf<String>()
        BuzzAppHelper.setLifecycleCallbackListener(RuntimeEnvironment.getApplication(), FeedActivity::class.java,
                object : BuzzAppHelper.LifecycleListner {
                    override fun onCreated(acti: Activity) { events += "created " + acti.javaClass.simpleName }
                    override fun onDestroyed(acti: Activity) { events += "destroyed " + acti.javaClass.simpleName }
                    override fun onPaused(acti: Activity) { events += "paused" }
                    override fun onResumed(acti: Activity) { events += "resumed" }
                    override fun onStarted(acti: Activity) { events += "started" }
                    override fun onStopped(acti: Activity) { events += "stopped" }
                })

        /**
         * An unrelated activity that is created and destroyed must add nothing to events.
         */
        Robolectric.buildActivity(OtherActivity::class.java).setup().destroy()
        Robolectric.buildActivity(FeedDetailActivity::class.java).setup().pause().stop().destroy()

        /**
         * setup() runs create, start and resume, so the six events come in lifecycle order; only
         * created and destroyed record the class name.
         */
        assertEquals(listOf("created FeedDetailActivity", "started", "resumed", "paused", "stopped",
                "destroyed FeedDetailActivity"), events)
    }
}
