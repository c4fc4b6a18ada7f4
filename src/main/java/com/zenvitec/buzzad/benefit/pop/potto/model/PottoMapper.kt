/*
 * Always builds exactly LOTTERY_DAYS items, whatever the length of the ticket's number list; a
 * missing number reads as null. It then copies the ticket's state flags onto the Potto.
 */
package com.zenvitec.buzzad.benefit.pop.potto.model

import android.content.Context
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.lottery.Lottery
import com.zenvitec.lottery.LotteryTicket

/**
 * Turns a lottery ticket into the Potto the screen shows: one slot per lottery day, labelled with
 * its day number. Of the slots the ticket offers, the first one without a number is the one that
 * can be drawn now.
 */
class PottoMapper(private val context: Context) {
    fun transform(ticket: LotteryTicket): Potto {
        // For example, drawableIndices [1, 2] with numbers [5, 9] give 2, because slot 1 already
        // holds 9. With no free index the result is null, and no item is drawable.
        val nextDrawableIndex = ticket.drawableIndices.firstOrNull { ticket.numbers.getOrNull(it) == null }
        val items = (0 until Lottery.LOTTERY_DAYS).map { index ->
            Potto.Item(
                date = context.getString(R.string.pop_potto_daily_status_date, index + 1),
                number = ticket.numbers.getOrNull(index),
                drawable = index == nextDrawableIndex,
            )
        }
        // Null winning numbers are dropped, so that list may be shorter; a null list stays null.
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
