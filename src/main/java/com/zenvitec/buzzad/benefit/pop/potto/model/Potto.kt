/*
 * A plain data holder. The screen reads the flags and items, and drawnNumberSize counts the day
 * slots that already hold a number.
 */
package com.zenvitec.buzzad.benefit.pop.potto.model

/**
 * One week of the Potto lottery as the screen shows it: a slot per day, and whether the user can
 * draw today, has failed, has won, or has reached the last day.
 */
data class Potto(
    val lotteryId: Long,
    val items: List<Item>,
    val drawable: Boolean,
    val failed: Boolean,
    val lastDay: Boolean,
    val win: Boolean,
    val complete: Boolean,
    val winningNumbers: List<Int>?,
) {
    /**
     * A day slot: its label, the number drawn for it (null when none) and whether it can be drawn now.
     */
    data class Item(val date: String, val number: Int?, val drawable: Boolean)

    /**
     * Counts filled slots: numbers [3, null, 7] give 2, and an empty list gives 0.
     */
    fun drawnNumberSize(): Int = items.count { it.number != null }

    /**
     * Every call returns a new but equal value, with id 0, all flags false and winningNumbers
     * null.
     */
    companion object {
        /**
         * Stands in when the lottery cannot be fetched: nothing to draw and nothing drawn.
         */
        @JvmStatic
        fun empty(): Potto = Potto(
            lotteryId = 0L,
            items = emptyList(),
            drawable = false,
            failed = false,
            lastDay = false,
            win = false,
            complete = false,
            winningNumbers = null,
        )
    }
}
