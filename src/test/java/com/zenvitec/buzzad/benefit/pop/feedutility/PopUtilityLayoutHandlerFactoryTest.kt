/*
 * Checks how PopUtilityLayoutHandlerFactory turns a handler class into a working utility bar. The
 * factory is handed a class and builds it with the application context. The handler's onCreateView
 * then returns a ViewGroup whose tagged child buttons start activities when clicked, and
 * Robolectric's shadow of the application records those starts instead of launching them. A class
 * the factory cannot build yields the default handler rather than an error.
 */
package com.zenvitec.buzzad.benefit.pop.feedutility

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The utility bar under the Pop feed, built from the handler class that PopContentActivity gets in
 * its intent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PopUtilityLayoutHandlerFactoryTest {
    /** Has no Context constructor, so the factory cannot build it. */
    class NoContextHandler : PopUtilityLayoutHandler(RuntimeEnvironment.getApplication()) {
        /**
         * The view is never built in these tests; only the factory's fallback for this class is
         * checked.
         */
        override fun onCreateView(parent: ViewGroup?): View = View(parent?.context)
    }

    @Test
    fun defaultBarHasThreeButtonsAndTheBrowserOneOpensAPage() {
        val context = RuntimeEnvironment.getApplication()
        val handler = PopUtilityLayoutHandlerFactory(context).create(DefaultPopUtilityLayoutHandler::class.java)
        val bar = handler.onCreateView(FrameLayout(context)) as ViewGroup

        assertEquals(3, bar.childCount)
        assertEquals("default_utility_1", bar.getChildAt(1).tag)
        // The click runs the button's listener; the started intent is recorded by the shadow
        // application, not carried out.
        bar.getChildAt(1).performClick()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("about:blank", started.dataString)
    }

    @Test
    fun cameraButtonOnADeviceWithoutACameraAppOpensNothing() {
        val context = RuntimeEnvironment.getApplication()
        // With activity checking on, Robolectric rejects intents that no activity resolves, so the
        // camera click must not throw and leaves nothing recorded.
        shadowOf(context).checkActivities(true)
        val bar = DefaultPopUtilityLayoutHandler(context).onCreateView(FrameLayout(context)) as ViewGroup

        assertEquals("default_utility_0", bar.getChildAt(0).tag)
        bar.getChildAt(0).performClick()
        assertNull(shadowOf(context).nextStartedActivity)
    }

    @Test
    fun handlerThatCannotBeBuiltFallsBackToTheDefault() {
        val handler = PopUtilityLayoutHandlerFactory(RuntimeEnvironment.getApplication()).create(NoContextHandler::class.java)
        assertTrue(handler is DefaultPopUtilityLayoutHandler)
    }
}
