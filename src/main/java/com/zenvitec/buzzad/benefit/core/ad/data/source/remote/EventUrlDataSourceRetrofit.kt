/*
 * Sends an event url through CampaignEventServiceApi and reduces the answer to success or failure,
 * dropping the body.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import com.zenvitec.buzzad.benefit.core.ad.data.source.EventUrlDataSource
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import io.reactivex.Completable
import retrofit2.HttpException

class EventUrlDataSourceRetrofit(private val campaignEventServiceApi: CampaignEventServiceApi) : EventUrlDataSource {

    /**
     * Completes on a 2xx answer; any other status fails with the HttpException of that answer.
     */
    override fun requestEventUrl(url: String): Completable {
        // An error raised before any answer exists, such as a network failure, skips this mapping
        // and reaches the caller as it is.
        return campaignEventServiceApi.requestEventUrl(url).flatMapCompletable { response ->
            if (response.isSuccessful) Completable.complete() else Completable.error(HttpException(response))
        }
    }
}
