package com.zenvitec.lottery

class LotteryTicket(val lottery: Lottery, val numbers: List<Int?>) {

    private val countNumbers: Int get() = numbers.filterNotNull().count()

    fun drawable(): Boolean {
        // Drawable while active when the filled count equals day or day minus one, e.g. day 3 with
        // 2 or 3 numbers, and the six slots are not all filled.
        return lottery.active && !isComplete && (lottery.day == countNumbers || lottery.day == countNumbers + 1)
    }

    fun failed(): Boolean {
        // Failed once inactive with count not equal to day, or active and two or more days behind.
        return (!lottery.active && lottery.day != countNumbers) || (lottery.active && countNumbers < lottery.day - 1)
    }

    val drawableIndices: ArrayList<Int>
        get() {
            val indices = ArrayList<Int>()
            if (this.drawable()) {
                // Both slot day-1 and slot day are offered, matching the two counts that
                // drawable() accepts; on the last day there is no slot day.
                indices.add(lottery.day - 1)
                if (lottery.day < Lottery.LOTTERY_DAYS) indices.add(lottery.day)
            }

            return indices
        }

    val isComplete: Boolean
        get() = countNumbers == 6

    val isWinner: Boolean
        get() {
            val winningNumbers = lottery.winningNumbers
            // An empty winning list never wins; containsAll also compares null slots in numbers.
            return winningNumbers != null && winningNumbers.isNotEmpty() && winningNumbers.containsAll(numbers)
        }
}
