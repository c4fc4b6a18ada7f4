/*
 * Holds one lottery round; isLastDay is true once day reaches the six-day length.
 */
package com.zenvitec.lottery

class Lottery(val id: Long, val active: Boolean, val day: Int, val winningNumbers: List<Int?>?) {
    val isLastDay: Boolean
        get() = day == LOTTERY_DAYS

    companion object {
        const val LOTTERY_DAYS = 6
    }
}
