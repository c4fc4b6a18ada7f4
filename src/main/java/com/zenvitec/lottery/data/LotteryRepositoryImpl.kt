/*
 * Backs the repository with one data source. Each read of lotteryTicket builds a new request
 * Single and caches nothing.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.LotteryTicket
import com.zenvitec.lottery.domain.LotteryRepository
import io.reactivex.Single

class LotteryRepositoryImpl(private val dataSource: LotteryDataSource) : LotteryRepository {

    override val lotteryTicket: Single<LotteryTicket>
        get() = dataSource.requestLotteryTicket()

    override fun draw(lotteryId: Long): Single<LotteryTicket> {
        return dataSource.requestDraw(lotteryId)
    }
}
