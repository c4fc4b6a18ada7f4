/*
 * Tests NativeAdLoader as a host calls it after ADCashSDK.initialize. Each test registers ad units
 * on CashBlockStubServer, and load() builds a loader with a NativeViewAdapter and waits for
 * onLoaded or onFailed. The adapter names the host's layout and its title and call-to-action view
 * ids. It is given either as the AdPopcorn layout or as the Pangle layout, and that choice decides
 * whether the SSP has a layout to fill. Outcome counts impressions separately because they arrive
 * after the load.
 */
package com.zenrovel.cashblock.unit.adcash.loader

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.zenrovel.cashblock.business.data.usecase.block.session.SessionUseCase
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.stub.CashBlockStubServer
import com.zenrovel.cashblock.unit.adcash.ADCashSDK
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.cashblock.unit.adcash.NativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The public native-ad loader as a host uses it: ADCashSDK.initialize, then NativeAdLoader.requestAd. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeAdLoaderTest {
    private lateinit var server: CashBlockStubServer
    private lateinit var app: Application

    private val hostLayout = NativeViewAdapter.ViewAdapter(
        R.layout.avtcb_ly_component_ad_pangle_ad_popup_native,
        titleViewId = R.id.avt_papn_pangle_native_title,
        callToActionId = R.id.avt_papn_pangle_native_cta
    )

    private class Outcome : NativeAdLoader.NativeListener {
        var view: View? = null
        var error: AdError? = null
        var impressions = 0
        override fun onLoaded(adView: View) { view = adView }
        override fun onFailed(error: AdError) { this.error = error }
        override fun onImpression() { impressions++ }
        override fun onClicked() {}
    }

    /**
     * Waits until a view or an error arrives or 10 000 ms pass. The extra idle afterwards runs
     * callbacks posted after the load, such as the impression counted in the first test.
     */
    private fun load(placementId: String, adapter: NativeViewAdapter): Outcome {
        val outcome = Outcome()
        NativeAdLoader(app, placementId, adapter, outcome).requestAd()
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome.view == null && outcome.error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return outcome
    }

    @Before
    fun setUp() {
        server = CashBlockStubServer().route()
        server.registerApp("app-3", "secret-3")
        app = RuntimeEnvironment.getApplication()
        SessionUseCase.instance(app).sessionClear()
        ADCashSDK.initialize(app, "app-3", "secret-3", "market://details?id=com.drameren.imiapp")
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun theNativeEntryLoadsIntoTheHostsLayout() {
        // The banner entry comes first, but the native loader answers with the native entry N-1.
        server.registerAdUnit("P-N", "key-1", "banner", "adpopcorn", "B-1", "native", "adpopcorn", "N-1")
        val outcome = load("P-N", NativeViewAdapter(adPopcornViewAdapter = hostLayout))
        val adView = outcome.view as AdPopcornSSPNativeAd
        assertEquals("N-1", adView.placementId)
        assertEquals("ADPOPCORN", adView.tag)
        // The ad was bound into the host's title view, which the test expects to show N-1.
        assertEquals("N-1", adView.findViewById<TextView>(R.id.avt_papn_pangle_native_title)!!.text.toString())
        assertEquals(1, outcome.impressions)
    }

    @Test
    fun placementsWithoutANativeEntryNetworkFailuresAndUnverifiedAgeFail() {
        server.registerAdUnit("P-B", "key-1", "banner", "adpopcorn", "B-1")
        // A placement without a native entry fails with INVALID_APID_TYPE.
        assertEquals(AdErrorUnit.INVALID_APID_TYPE.code, load("P-B", NativeViewAdapter(adPopcornViewAdapter = hostLayout)).error?.errorCode)

        // With only a Pangle layout the SSP has none of its own to fill: every network failure is "no ad".
        server.registerAdUnit("P-N", "key-1", "native", "adpopcorn", "N-1")
        val noAd = load("P-N", NativeViewAdapter(pangleViewAdapter = hostLayout))
        // errorCode is compared with the enum's string form.
        assertEquals(AdsviserErrorUnit.NOT_EXISTS_AD.toString(), noAd.error?.errorCode)
        assertTrue(noAd.view == null)

        // From here every native request fails on age before any load.
        SessionUseCase.instance(app).updateAgeVerified(AgeVerifiedType.UNVERIFIED)
        assertEquals(AdErrorUnit.NEED_AGE_VERIFICATION.code, load("P-N", NativeViewAdapter(adPopcornViewAdapter = hostLayout)).error?.errorCode)
    }
}
