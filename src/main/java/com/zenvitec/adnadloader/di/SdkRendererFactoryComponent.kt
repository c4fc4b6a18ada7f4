/*
 * A Factory makes each component for one context and one set of load data, and the component hands
 * out the AdFit renderer as a Single.
 */
package com.zenvitec.adnadloader.di

import android.content.Context
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.SdkRenderer
import io.reactivex.Single

/**
 * Builds the renderers of one ad request.
 */
interface SdkRendererFactoryComponent {
    fun getAdFitRenderer(): Single<SdkRenderer>

    interface Factory {
        fun create(context: Context, data: AdnAdLoadData): SdkRendererFactoryComponent
    }
}
