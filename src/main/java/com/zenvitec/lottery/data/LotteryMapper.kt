/*
 * Converts API lottery models into domain objects, padding ticket numbers to a fixed six-slot list
 * and narrowing numeric fields to Int and Long.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.Lottery
import com.zenvitec.lottery.LotteryTicket
import com.zenvitec.lottery.model.V1Lottery
import com.zenvitec.lottery.model.V1LotteryTicket

class LotteryMapper {

    fun transform(lotteryTicket: V1LotteryTicket): LotteryTicket {
        val numbers = ArrayList<Int?>(Lottery.LOTTERY_DAYS)
        for (i in 0 until Lottery.LOTTERY_DAYS) {
            var number: Int? = null
            // Slots past the received numbers stay null, so two numbers give [a, b, null, null,
            // null, null]. Numbers past the sixth are dropped.
            if (i < lotteryTicket.numbers.size) {
                number = lotteryTicket.numbers[i].toInt()
            }
            numbers.add(number)
        }
        val lottery = transform(lotteryTicket.lottery)

        return LotteryTicket(lottery, numbers)
    }

    fun transform(lottery: V1Lottery): Lottery {
        val winningNumbers = ArrayList<Int?>(lottery.winningNumbers.size)
        for (number in lottery.winningNumbers) {
            winningNumbers.add(number.toInt())
        }
        // The API's isDrawable flag becomes the domain active flag.
        return Lottery(id = lottery.id.toLong(), active = lottery.isDrawable, day = lottery.day.toInt(), winningNumbers = winningNumbers)
    }
}
