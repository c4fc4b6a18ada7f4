package com.zenvitec.buzzad.benefit.pop.potto.model

import android.content.Context
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.lottery.Lottery
import com.zenvitec.lottery.LotteryTicket

/**
 * Turns a lottery ticket into the Potto the screen shows: one slot per lottery day, labelled with
 * its day number; a slot can be drawn when the ticket offers its index and it has no number yet.
 */
class PottoMapper(private val context: Context) {
    fun transform(ticket: LotteryTicket): Potto {
        val drawableIndices = ticket.drawableIndices
        val items = (0 until Lottery.LOTTERY_DAYS).map { index ->
            val number = ticket.numbers.getOrNull(index)
            Potto.Item(
                date = context.getString(R.string.pop_potto_daily_status_date, index + 1),
                number = number,
                drawable = number == null && drawableIndices.contains(index),
            )
        }
        return Potto(
            lotteryId = ticket.lottery.id,
            items = items,
            drawable = ticket.drawable(),
            failed = ticket.failed(),
            lastDay = ticket.lottery.isLastDay,
            win = ticket.isWinner,
            complete = ticket.isComplete,
            winningNumbers = ticket.lottery.winningNumbers?.filterNotNull(),
        )
    }
}
