/*
 * Checks that the data-behavior startup ContentProvider declared in the manifest fills
 * Settings.property with the host's package name, version code, version name and environment type.
 * The provider is resolved by its authority, created and attached the same way the OS installs an
 * app's own providers, and attaching it is what triggers the fill.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

import android.app.Application
import android.content.ContentProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBehaviorStartUpTest {
    @Test
    fun registeredProviderFillsTheHostPropertiesBeforeTheAppStarts() {
        val app = RuntimeEnvironment.getApplication()
        // Found through the manifest and installed as the OS installs a host's own providers.
        val info = app.packageManager.resolveContentProvider("com.drameren.imiapp.cashblock.data-behavior-startup", 0)!!
        // Created reflectively from the class name in the provider info, with its no-argument
        // constructor.
        val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
        // attachInfo calls the provider's onCreate, which does the fill.
        provider.attachInfo(app, info)

        val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
        assertEquals(app.packageName, Settings.property.appPackageName)
        // The version code is stored as the decimal text of longVersionCode.
        assertEquals(packageInfo.longVersionCode.toString(), Settings.property.appVersionCode)
        // A missing versionName is stored as "0".
        assertEquals(packageInfo.versionName ?: "0", Settings.property.appVersionName)
        // No environment meta-data: the live servers.
        assertEquals(BehaviorEnvironmentType.LIVE, Settings.property.environmentType)
    }
}
