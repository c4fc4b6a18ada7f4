/*
 * Checks how PixelSettings.retrieveLog turns the application meta-data key into the allowLog flag.
 * retrieveWith writes a fresh Bundle each time, leaving the key out for null, and reads the flag
 * back.
 */
package com.zenrovel.cashblock.library.pixel

import android.app.Application
import android.os.Bundle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PixelSettingsTest {
    private fun retrieveWith(value: String?): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        info.metaData = Bundle().apply { value?.let { putString("cashblock.pixelog", it) } }
        PixelSettings.retrieveLog(app)
        return PixelSettings.allowLog
    }

    @Test
    fun onlyATrueMetaDataSwitchesLoggingOn() {
        // Upper-case TRUE is accepted, so the match ignores case; any other text or a missing key
        // leaves logging off.
        assertTrue(retrieveWith("TRUE"))
        assertFalse(retrieveWith("yes"))
        assertFalse(retrieveWith(null))
    }
}
