/*
 * Callbacks a native ad client receives on load, load error and reward.
 */
package com.zenrovel.sdk.cashbutton.core.zenvitec

interface IBuzzNativeAdEvent {
    fun onAdLoaded()
    fun onLoadError()
    fun onRewarded()
}
