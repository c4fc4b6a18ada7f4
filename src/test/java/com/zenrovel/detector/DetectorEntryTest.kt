/*
 * Tests DetectorEntry.detectFromJson, which takes a JSON request holding a version and lists of
 * probes. It answers through a callback with that version and a JSON report keyed by each probe.
 * The callback may come from another thread, so tests wait on a CountDownLatch and give up after a
 * timeout. Probe files live in a TemporaryFolder, so one path always exists with known content and
 * the other never does. Malformed input must produce no callback at all.
 */
package com.zenrovel.detector

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetectorEntryTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun detectFromJsonProbesTheDeviceAndReportsPerItem() {
        // One real file with known content serves both as a file to find and as a driver to read.
        val present = folder.newFile("qemu_pipe").apply { writeText("goldfish") }
        val absent = "${folder.root}/no-such-driver"
        val data = JSONObject()
            .put("version", "7")
            .put(
                "value", JSONObject()
                    .put("detectFiles", listOf(present.path, absent).let { org.json.JSONArray(it) })
                    .put("detectQemuDrivers", org.json.JSONArray(listOf(present.path, absent)))
                    .put("detectPackageNames", org.json.JSONArray(listOf("com.example.emulator.tool")))
                    .put("detectSystemProperties", org.json.JSONArray(listOf("ro.build.version.sdk", "ro.no.such.key")))
            )
        val latch = CountDownLatch(1)
        var version = ""
        var report = ""
        // The latch's countDown happens before await returns, so the version and report written
        // here are visible to the asserts below.
        DetectorEntry.detectFromJson(RuntimeEnvironment.getApplication(), data.toString()) { v, r ->
            version = v
            report = r
            latch.countDown()
        }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        assertEquals("7", version)
        val json = JSONObject(report)
        assertTrue(json.getJSONObject("detectFiles").getBoolean(present.path))
        assertFalse(json.getJSONObject("detectFiles").getBoolean(absent))
        // An existing driver reports its content. startsWith allows trailing text after it, such
        // as a line end.
        assertTrue(json.getJSONObject("detectQemuDrivers").getString(present.path).startsWith("goldfish"))
        // A missing driver reports "none", not false.
        assertEquals("none", json.getJSONObject("detectQemuDrivers").getString(absent))
        assertFalse(json.getJSONObject("detectPackageNames").getBoolean("com.example.emulator.tool"))
        // A known property reports the value of the SDK level Robolectric runs this test under. An
        // unknown key reports the empty string.
        assertEquals("35", json.getJSONObject("detectSystemProperties").getString("ro.build.version.sdk"))
        assertEquals("", json.getJSONObject("detectSystemProperties").getString("ro.no.such.key"))
        // Paths are written plainly, without JSON's escaped slashes.
        assertFalse(report.contains("\\/"))
    }

    @Test
    fun malformedDataNeverCallsBack() {
        val latch = CountDownLatch(1)
        // The first input lacks "value" and the second is not JSON. A callback from either would
        // count the latch down, so 300 ms without one shows neither answered.
        DetectorEntry.detectFromJson(RuntimeEnvironment.getApplication(), "{\"version\":\"1\"}") { _, _ -> latch.countDown() }
        DetectorEntry.detectFromJson(RuntimeEnvironment.getApplication(), "not json") { _, _ -> latch.countDown() }
        assertFalse(latch.await(300, TimeUnit.MILLISECONDS))
    }
}
