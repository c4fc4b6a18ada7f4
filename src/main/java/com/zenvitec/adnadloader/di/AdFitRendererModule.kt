/*
 * Factory functions that turn an AdnAdLoadData into AdFit's request and loader objects, and that
 * ask an AdFitAdLoader for its renderer Single.
 */
package com.zenvitec.adnadloader.di

import android.content.Context
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.adnadloader.adfit.AdFitAdLoader
import com.kakao.adfit.ads.na.AdFitNativeAdLoader
import com.kakao.adfit.ads.na.AdFitNativeAdRequest
import io.reactivex.Single

/**
 * Makes the AdFit request and loader from the ad request's data.
 */
object AdFitRendererModule {
    fun provideAdFitNativeAdRequest(data: AdnAdLoadData): AdFitNativeAdRequest {
        // The enum names are passed as strings, and a missing position or policy passes null.
        return AdFitNativeAdRequest(data.adInfoIconPosition?.name, data.autoPlayPolicy?.name)
    }

    fun provideAdFitNativeAdLoader(context: Context, data: AdnAdLoadData): AdFitNativeAdLoader {
        return AdFitNativeAdLoader(context, data.placementId)
    }

    fun provideAdFitAdRenderer(loader: AdFitAdLoader): Single<SdkRenderer> {
        return loader.createRenderer()
    }
}
