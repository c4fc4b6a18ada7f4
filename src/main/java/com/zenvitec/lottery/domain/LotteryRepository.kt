/*
 * Exposes the ticket as a Single property, and the draw as a call taking the lottery id.
 */
package com.zenvitec.lottery.domain

import com.zenvitec.lottery.LotteryTicket
import io.reactivex.Single

/**
 * The user's lottery ticket and its draw.
 */
interface LotteryRepository {
    val lotteryTicket: Single<LotteryTicket>

    fun draw(lotteryId: Long): Single<LotteryTicket>
}
