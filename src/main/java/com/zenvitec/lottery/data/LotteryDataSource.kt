/*
 * Declares two Single-returning calls: one draws for a lottery id, one reads the ticket.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.LotteryTicket
import io.reactivex.Single

/**
 * Where lottery tickets are read and drawn.
 */
interface LotteryDataSource {
    fun requestDraw(lotteryId: Long): Single<LotteryTicket>

    fun requestLotteryTicket(): Single<LotteryTicket>
}
