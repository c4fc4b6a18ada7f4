/*
 * Checks the crash path of ExceptionTraceHandler under Robolectric. setUp routes a
 * PointStubServer, registers the app keys, starts CashButtonSetting with them and empties the
 * stored crash log. It then replaces the default uncaught handler with one that records what it is
 * handed, so passedOn shows what the handler under test forwarded. The first test feeds a foreign
 * crash and an SDK crash, then has requestExceptionTrace post the kept log and drains the main
 * looper until the log empties. The second makes the server answer maintenance and checks that the
 * log survives. tearDown restores the handler captured when the instance was made.
 */
package com.zenrovel.sdk.cashbutton.core

import android.app.Application
import android.os.Looper
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.platform.ExceptionTraceHandler
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Crash capture: an SDK crash is kept on the way down and posted to /log/crash on the next start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExceptionTraceTest {
    private lateinit var server: PointStubServer
    /**
     * Read when the test instance is constructed, before setUp swaps the default, so tearDown can
     * put the original back for later tests in the same process.
     */
    private val previous = Thread.getDefaultUncaughtExceptionHandler()
    private var passedOn: Throwable? = null

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        PrefRepository.Platform.crashLog = ""
        // This must run before the test builds ExceptionTraceHandler, so that the recording lambda
        // is the default the handler forwards to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
    }

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous)
        server.close()
    }

    /**
     * Builds an exception with exactly one stack frame, naming className. The two crashes below
     * then differ only in message and in whether that class lies inside the SDK's package.
     */
    private fun crash(message: String, className: String) = IllegalStateException(message).apply {
        stackTrace = arrayOf(StackTraceElement(className, "onClick", "File.kt", 10))
    }

    /**
     * Checks done and drains the main looper every 10 ms, for at most 15 s. On timeout it returns
     * quietly, so the assertion after it is what reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun sdkCrashIsKeptAndPostedOtherCrashesOnlyPassOn() {
        // As CashButtonLayout installs it: built while the app's handler is the default.
        val handler = ExceptionTraceHandler()
        val foreign = crash("foreign", "com.other.app.Main")
        handler.uncaughtException(Thread.currentThread(), foreign)
        // The foreign crash is forwarded as the same object, and nothing is written to the crash
        // log.
        assertSame(foreign, passedOn)
        assertEquals("", PrefRepository.Platform.crashLog)

        val own = crash("boom", "com.zenrovel.sdk.cashbutton.ui.CashButtonLayout")
        handler.uncaughtException(Thread.currentThread(), own)
        // The SDK crash is forwarded too; keeping it does not swallow it.
        assertSame(own, passedOn)
        val log = PrefRepository.Platform.crashLog
        // Stored format: the message on the first line, then a stack trace section whose first
        // entry is class.method of the top frame.
        assertTrue(log, log.startsWith("boom\n") && log.contains("# stack trace ---------\ncom.zenrovel.sdk.cashbutton.ui.CashButtonLayout.onClick"))

        ExceptionTraceHandler.requestExceptionTrace()
        // The log is cleared only once the post succeeded, so an empty log marks the end of the
        // upload.
        waitFor { PrefRepository.Platform.crashLog.isEmpty() }
        // One crash reached the server, with the message as its first field and the whole stored
        // log as its second.
        assertEquals(listOf("boom" to log), server.crashes().map { it[0] to it[1] })
        assertEquals("", PrefRepository.Platform.crashLog)
    }

    @Test
    fun failedPostKeepsTheLogForTheNextStart() {
        // A log left from an earlier run, in the same message, newline, trace shape the handler
        // writes.
        PrefRepository.Platform.crashLog = "boom\nold trace"
        server.setMaintenance(true)
        // Inspection is cleared first, so that reading it as true below can only come from this
        // post's maintenance answer.
        CashButtonSetting.updateInspectingStatus(false, null)
        ExceptionTraceHandler.requestExceptionTrace()
        // The 503 answer marks the inspection right before the failure reaches the handler.
        waitFor { CashButtonSetting.inspecting }
        // One more drain lets the failure callback run after the inspection mark, before the log
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(CashButtonSetting.inspecting)
        assertEquals("boom\nold trace", PrefRepository.Platform.crashLog)
        assertTrue(server.crashes().isEmpty())
    }
}
