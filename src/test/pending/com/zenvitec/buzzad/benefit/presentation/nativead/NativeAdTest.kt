package com.zenvitec.buzzad.benefit.presentation.nativead

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The native ad tells its listeners once per impression and offers no reward once participated. */
@RunWith(RobolectricTestRunner::class)
class NativeAdTest {
    private fun ad(reward: Int) = Ad().apply { id = 7; this.reward = reward; actionReward = 3 }

    @Test
    fun impressionIsToldOnceAndParticipationEndsTheReward() {
        val nativeAd = NativeAd.fromAd(ad(10), "unit")
        val events = mutableListOf<String>()
        nativeAd.addNativeAdEventListener(object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) { events += "impressed" }
            override fun onClicked(nativeAd: NativeAd) { events += "clicked" }
            override fun onParticipated(nativeAd: NativeAd) { events += "participated" }
            override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) { events += "rewarded:$nativeAdRewardResult" }
        })
        assertEquals(13, nativeAd.availableReward)

        nativeAd.onImpressed()
        nativeAd.onImpressed()
        nativeAd.onClicked()
        nativeAd.onRewarded(RewardResult.SUCCESS)
        nativeAd.onParticipated()

        assertEquals(listOf("impressed", "clicked", "rewarded:SUCCESS", "participated"), events)
        assertTrue(nativeAd.isParticipated && nativeAd.isRewarded)
        assertEquals(0, nativeAd.availableReward)
    }

    @Test
    fun anAdAlreadyRewardedOnTheServerStartsParticipated() {
        val nativeAd = NativeAd.fromAd(ad(10).apply { rewardStatus = Ad.RewardStatus.RECEIVED }, "unit")
        assertTrue(nativeAd.isParticipated)
        assertEquals(0, nativeAd.availableReward)
    }
}
