/*
 * Checks PopIntervalPolicy and BuzzAdPopOptInManager against one PreferenceStore. The policy reads
 * timestamps under fixed keys and compares them with the time it is passed. Each test therefore
 * writes those keys directly and calls the policy with a chosen now. The opt-in manager keeps its
 * flag in the same store.
 */
package com.zenvitec.buzzad.benefit.pop.policy

import org.robolectric.RuntimeEnvironment
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules that decide whether Pop may preload, show and preview, read from the same store that
 * ShowPopUseCase writes after each show, and the opt-in flag that gates the service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PopIntervalPolicyTest {
    private lateinit var dataStore: PreferenceStore
    private lateinit var policy: PopIntervalPolicy

    @Before
    fun setUp() {
        dataStore = PreferenceStore(RuntimeEnvironment.getApplication(), "policy-test")
        // No PopConfig: the preview interval falls back to 30 minutes; the remote config is not
        // initialised, so the frequency intervals are 0.
        policy = PopIntervalPolicy(dataStore, PopRemoteConfig.getInstance(), null)
    }

    @Test
    fun previewWaitsThirtyMinutesAfterTheLastPreview() {
        // Any time well past 30 minutes from zero works; only differences from it matter.
        val now = 10_000_000_000L
        assertTrue(policy.canShowPreview(now))

        // Ten minutes is 600,000 ms, under the 1,800,000 ms interval, so the preview is refused.
        dataStore.set("pop-handler-last-preview-turn-on-timestamp", now - 10 * 60 * 1000L)
        assertFalse(policy.canShowPreview(now))

        // This is 1,800,001 ms ago, just past the interval, so the preview is allowed again.
        dataStore.set("pop-handler-last-preview-turn-on-timestamp", now - 30 * 60 * 1000L - 1)
        assertTrue(policy.canShowPreview(now))

        // A stored time in the future (clock changed) does not block the preview.
        dataStore.set("pop-handler-last-preview-turn-on-timestamp", now + 60_000L)
        assertTrue(policy.canShowPreview(now))
    }

    @Test
    fun showAndPreloadAreAllowedOnceTheZeroIntervalsHavePassed() {
        val now = 10_000_000_000L
        assertTrue(policy.canPreload(now))
        // Nothing is stored yet, so both calls pass with the extra arguments at zero.
        assertTrue(policy.canShow(now, 0, 0))

        dataStore.set("last-timestamp", now)
        // Same instant as the last pop: not after the (zero) max interval yet.
        assertFalse(policy.canShow(now, 0, 0))
        // One millisecond later is past the zero interval.
        assertTrue(policy.canShow(now + 1, 0, 0))
    }

    @Test
    fun optInFlagTurnsPopOnAndOff() {
        val optInManager = BuzzAdPopOptInManager(dataStore)
        // A fresh store has no flag, so Pop starts disabled.
        assertFalse(optInManager.isPopEnabled())
        optInManager.enablePop()
        assertTrue(optInManager.isPopEnabled())
        optInManager.disablePop()
        assertFalse(optInManager.isPopEnabled())
    }
}
