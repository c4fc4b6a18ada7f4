/*
 * Checks when the use case lets a native ad lead into the feed overlay. It uses the real
 * repository over a preference store named overlay-test and the real time service. Ads are built
 * with a chosen creative type and are impressed and clicked by default, so each case can switch
 * off one condition at a time.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.domain

import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.overlay.data.NativeToFeedOverlayLocalDataSource
import com.zenvitec.buzzad.benefit.presentation.overlay.data.NativeToFeedOverlayRepositoryImpl
import com.zenvitec.buzzad.benefit.presentation.overlay.service.TimeServiceImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The native-to-feed overlay shows for a seen and clicked non-video ad, at most once a minute, with a feed. */
@RunWith(RobolectricTestRunner::class)
class NativeToFeedOverlayUseCaseTest {
    private val repository = NativeToFeedOverlayRepositoryImpl(
        NativeToFeedOverlayLocalDataSource(PreferenceStore(RuntimeEnvironment.getApplication(), "overlay-test"))
    )

    private fun nativeAd(type: Creative.Type, impressed: Boolean = true, clicked: Boolean = true) =
        NativeAd.fromAd(Ad().apply { id = 1; creative = Creative().apply { this.type = type } }, "native").apply {
            // The impression and click are fired on the ad itself, the same path a shown ad takes.
            if (impressed) onImpressed()
            if (clicked) onClicked()
        }

    @Test
    fun seenAndClickedImageAdIsEligibleUntilShownThenWaitsAMinute() {
        val useCase = NativeToFeedOverlayUseCase(repository, TimeServiceImpl(), "feed")
        assertTrue(useCase.canUseNativeToFeedOverlay(nativeAd(Creative.Type.IMAGE)))

        // Recording a shown time makes an otherwise eligible ad ineligible straight away, since
        // the one-minute wait counts from that timestamp.
        useCase.updateLastShownTimestamp()
        assertFalse(useCase.canUseNativeToFeedOverlay(nativeAd(Creative.Type.IMAGE)))
    }

    @Test
    fun videoUnclickedAndFeedlessCasesAreNotEligible() {
        val useCase = NativeToFeedOverlayUseCase(repository, TimeServiceImpl(), "feed")
        // Each case breaks exactly one condition: a video creative, no click, no ad at all, or no
        // feed unit id given to the use case.
        assertFalse(useCase.canUseNativeToFeedOverlay(nativeAd(Creative.Type.VIDEO)))
        assertFalse(useCase.canUseNativeToFeedOverlay(nativeAd(Creative.Type.IMAGE, clicked = false)))
        assertFalse(useCase.canUseNativeToFeedOverlay(null))
        assertFalse(NativeToFeedOverlayUseCase(repository, TimeServiceImpl(), null)
            .canUseNativeToFeedOverlay(nativeAd(Creative.Type.IMAGE)))
    }
}
