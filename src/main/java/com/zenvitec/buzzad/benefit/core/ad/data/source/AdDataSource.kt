/*
 * Data-layer source of ads that turns one AdRequest into a Single of AdResult.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source

import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult
import io.reactivex.Single

interface AdDataSource {
    fun fetchAds(adRequest: AdRequest): Single<AdResult>
}
