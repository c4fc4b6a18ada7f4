/*
 * Fetches the feed configuration for the injected unit id through Retrofit and repackages the
 * response as a FeedRemoteConfigRecord. load creates the API proxy, runs the request on the IO
 * scheduler, delivers the result on the main thread, and then hands the response to
 * toRecordSingle.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfigResponse
import com.zenvitec.buzzad.benefit.presentation.feed.data.network.FeedRemoteConfigApi
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.dagger.base.qualifier.UnitId

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class FeedRemoteConfigRemoteDataSource(
    @param:UnitId private val unitId: String,
    private val retrofit: Retrofit,
) : FeedRemoteConfigReadOnlyDataSource {

    override fun load(): Single<FeedRemoteConfigRecord> {
        // A request failure reaches subscribers as the Single's error. toRecordSingle runs on the
        // main thread and only copies config and expiresAt, tagging them with unitId.
        return retrofit.create(FeedRemoteConfigApi::class.java)
            .requestConfig(unitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(::toRecordSingle)
    }

    private fun toRecordSingle(response: FeedRemoteConfigResponse): Single<FeedRemoteConfigRecord> {
        return Single.just(
            FeedRemoteConfigRecord(
                unitId = unitId,
                config = response.config,
                expiresAt = response.expiresAt
            )
        )
    }

    companion object
}
