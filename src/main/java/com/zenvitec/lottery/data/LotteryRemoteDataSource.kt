/*
 * Fetches the active ticket or requests a draw from the lottery service, and maps each response to
 * a domain ticket with LotteryMapper. Both calls subscribe on the IO scheduler, so the network
 * work and the mapping run off the caller's thread.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.LotteryTicket
import com.zenvitec.lottery.api.LotteryServiceApi
import com.zenvitec.lottery.model.V1DrawLotteryTicketRequest
import com.zenvitec.lottery.model.V1LotteryTicket
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class LotteryRemoteDataSource : LotteryDataSource {

    private val lotteryServiceApi: LotteryServiceApi
    private val mapper: LotteryMapper

    constructor(lotteryServiceApi: LotteryServiceApi,
                mapper: LotteryMapper) {
        this.lotteryServiceApi = lotteryServiceApi
        this.mapper = mapper
    }

    override fun requestDraw(lotteryId: Long): Single<LotteryTicket> {
        // Single.fromObservable emits the observable's single item and errors if it emits none or
        // more than one.
        return Single.fromObservable<V1LotteryTicket>(lotteryServiceApi.drawLotteryTicket(V1DrawLotteryTicketRequest()))
            .map { v1LotteryTicket ->
                mapper.transform(v1LotteryTicket)
            }
            .subscribeOn(Schedulers.io())
    }

    override fun requestLotteryTicket(): Single<LotteryTicket> {
        return Single.fromObservable<V1LotteryTicket>(lotteryServiceApi.activeLotteryTicket)
            .map { v1LotteryTicket ->
                mapper.transform(v1LotteryTicket)
            }
            .subscribeOn(Schedulers.io())
    }
}
