/*
 * Checks the Sentry options that BuzzSentryOptionsConfigurator builds: the DSN is passed through,
 * and beforeSend filters events by the modules in their stack frames. An event with a frame in a
 * com.zenvitec module comes back unchanged. An event whose frames are elsewhere, or that has no
 * exceptions, is dropped as null.
 */
package com.zenvitec.lib.errortracker

import io.sentry.Hint
import io.sentry.NoOpLogger
import io.sentry.SentryEvent
import io.sentry.protocol.SentryException
import io.sentry.protocol.SentryStackFrame
import io.sentry.protocol.SentryStackTrace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuzzSentryOptionsConfiguratorTest {
    /**
     * Builds an event with one exception whose stack trace holds a single frame in the given
     * module.
     */
    private fun eventWithFrame(module: String) = SentryEvent().apply {
        exceptions = listOf(SentryException().apply {
            stacktrace = SentryStackTrace(listOf(SentryStackFrame().apply { this.module = module }))
        })
    }

    @Test
    fun privateHubSendsOnlyEventsWithAZenvitecFrame() {
        val options = BuzzSentryOptionsConfigurator(
            RuntimeEnvironment.getApplication(), "http://key@127.0.0.1:1/1", NoOpLogger.getInstance()
        ).createConfiguredOptions()

        assertEquals("http://key@127.0.0.1:1/1", options.dsn)
        val beforeSend = options.beforeSend!!
        val own = eventWithFrame("com.zenvitec.lib.config.RemoteConfig")
        assertSame(own, beforeSend.execute(own, Hint()))
        assertNull(beforeSend.execute(eventWithFrame("com.drameren.imiapp.MainActivity"), Hint()))
        assertNull(beforeSend.execute(SentryEvent(), Hint()))
    }
}
