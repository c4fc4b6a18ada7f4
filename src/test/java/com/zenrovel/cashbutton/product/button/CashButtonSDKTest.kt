/*
 * Checks where the cash-button SDK gets its app id, secret and market. One source is the manifest,
 * read when the Application's onCreate runs. Another is values given in code through the
 * CashButtonSDK builder. When neither source holds an id, the build must report a failure instead.
 * Each test reads the outcome back from CashButtonSetting and PrefRepository, which are
 * process-wide and persisted, so tests clear stored ids before building and tearDown restores the
 * point theme they change. Listener callbacks are turned into lists, so assertions can compare
 * what arrived and in what order.
 */
package com.zenrovel.cashbutton.product.button

import android.app.Application
import com.drameren.imiapp.GlobalApplication
import com.zenrovel.sdk.cashbutton.CashButtonExchangeConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.base.AppMarketType
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.launcher.entity.MarketType
import com.zenrovel.sdk.cashbutton.launcher.entity.PointType
import com.zenrovel.sdk.cashbutton.launcher.listener.ICashExchangeListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILandingListener
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The cash-button SDK's start, as GlobalApplication.onCreate runs it, and the facade's own build paths. */
@RunWith(RobolectricTestRunner::class)
class CashButtonSDKTest {
    /**
     * A getter rather than a stored value, so every access returns the Application Robolectric
     * created for the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Records each callback as a string in the order it arrives, so a test can check both which
     * callback came and that only one came. A failure keeps its reason after the "failure: "
     * prefix.
     */
    private class Result : CashButtonSDK.IResultListener {
        val heard = mutableListOf<String>()
        override fun onSuccess() { heard += "success" }
        override fun onFailure(reason: String) { heard += "failure: $reason" }
    }

    @After
    fun tearDown() {
        // The point theme lives in the SDK's preferences, which outlive a test: put back the default cash theme.
        PrefRepository.PointTheme.apply {
            name = "캐시"; markIconResId = 0; popIconResId = 0; popRewardReadyIconResId = 0
        }
    }

    @Test
    fun appStartInitialisesTheSdkWithTheManifestIds() {
        // Robolectric has created the manifest's Application and run its onCreate. Ids stored by earlier
        // tests in this JVM would win over the manifest's, so start again as a fresh install would.
        assertTrue(app is GlobalApplication)
        // Clearing has to come before the second onCreate below. Robolectric has already called
        // onCreate once, and only a second call with empty preferences makes the SDK read the
        // manifest's ids again.
        PrefRepository.App.clear()
        (app as GlobalApplication).onCreate()
        assertTrue(CashButtonSetting.isInitialized)
        assertEquals("placeholder-cashbutton-app-id", CashButtonSetting.appID)
        assertEquals("placeholder-cashbutton-app-secret", CashButtonSetting.appSecret)
        // Nothing in code sets a market here, and the SDK reports GooglePlayStore.
        assertEquals(AppMarketType.GooglePlayStore, CashButtonSetting.appMarketType)
    }

    @Test
    fun hostSettingsReachTheSdk() {
        val exchanges = mutableListOf<String>()
        val landings = mutableListOf<String>()
        val result = Result()
        // Each setter returns the same builder, so the chain configures one instance, and build
        // reports to result exactly once.
        CashButtonSDK(app, "host-id", "host-secret")
            .setMarketType(MarketType.OneStore)
            .setPointType(PointType.MILEAGE)
            .setCashExchangeListener(object : ICashExchangeListener {
                override fun onRequestExchange(transactionID: String) { exchanges += transactionID }
            })
            .setLandingListener(object : ILandingListener {
                override fun onLanding(landingCode: String) { landings += landingCode }
            })
            .build(result)

        assertEquals(listOf("success"), result.heard)
        // Ids given in code win over the manifest's.
        assertEquals("host-id", CashButtonSetting.appID)
        assertEquals(AppMarketType.OneStore, CashButtonSetting.appMarketType)
        // PointType.MILEAGE replaces the persisted theme name "캐시" with "마일리지", which is why
        // tearDown writes the default back.
        assertEquals("마일리지", PrefRepository.PointTheme.name)
        // Calling the SDK-side exchange and landing entry points shows that the builder passed
        // both listeners on. Each must receive its id exactly once and unchanged.
        CashButtonExchangeConfig.request("tx-1")
        CashButtonSetting.cashButtonLandingCallback!!.onLanding("landing-1")
        assertEquals(listOf("tx-1"), exchanges)
        assertEquals(listOf("landing-1"), landings)
    }

    @Test
    fun buildFailsWithoutAnAppIdAnywhere() {
        // No id in code, none stored, none in the manifest.
        PrefRepository.App.clear()
        // Removes the manifest's zenrovel_appid meta-data from the package info Robolectric
        // serves, so the third source of an id is gone as well.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.remove("zenrovel_appid")
        val result = Result()
        CashButtonSDK(app).build(result)
        assertEquals(1, result.heard.size)
        // The recorded text is also the assertion message, so a different reason appears in the
        // report. startsWith allows more detail after the fixed wording.
        assertTrue(result.heard[0], result.heard[0].startsWith("failure: Button AppId or AppSecret is null or empty"))
    }
}
