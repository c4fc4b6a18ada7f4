/*
 * NativeAd calls these from its on methods after updating its own flags, so a listener reads the
 * new state; impression, click and participation must be implemented.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;

/** Hears what happens to a native ad: impression, click, reward and participation. */
public interface NativeAdEventListener {
    void onImpressed(NativeAd nativeAd);

    void onClicked(NativeAd nativeAd);

    /** Listeners that do not follow rewards need not implement the two reward calls. */
    default void onRewardRequested(NativeAd nativeAd) {
    }

    default void onRewarded(NativeAd nativeAd, RewardResult nativeAdRewardResult) {
    }

    void onParticipated(NativeAd nativeAd);
}
