/*
 * Tracks weekly draw progress in a key-value store: the week it was last opened, the weekday it
 * was opened and the number of draws this week. Callers reset for a new week first, then ask about
 * drawability or the dot, and record opens and counts.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import java.util.Calendar

import com.zenvitec.buzzad.benefit.core.io.DataStore

class PottoStateUseCase(val dataStore: DataStore) {

    fun isTodayNewWeek(weekOfYear: Int): Boolean = getOpenWeekOfYear() != weekOfYear

    /**
     * A missing week reads as -1, so the first call also resets. Example: with week 12 stored,
     * passing 13 clears the open day and count and stores 13.
     */
    fun resetPottoOpenInformationIfNeeded(weekOfYear: Int) {
        if (isTodayNewWeek(weekOfYear)) {
            dataStore.delete(KEY_POTTO_OPEN_DAY)
            dataStore.delete(KEY_POTTO_DRAW_COUNT)
            saveOpenWeekOfYear(weekOfYear)
        }
    }

    fun getPottoDrawCount(): Int {
        return dataStore.get(KEY_POTTO_DRAW_COUNT, Int::class.java) ?: 0
    }

    /**
     * Uses Calendar day numbers, Sunday 1 to Saturday 7. Thursday (5) needs at least 2 draws.
     * Monday (2) needs -1, so any non-negative count passes.
     */
    fun isTodayPottoDrawable(dayOfWeek: Int): Boolean {
        return getPottoDrawCount() >= dayOfWeek - 3
    }

    fun savePottoDrawCount(drawCount: Int) {
        dataStore.set(KEY_POTTO_DRAW_COUNT, drawCount)
    }

    fun savePottoOpen(dayOfWeek: Int, weekOfYear: Int) {
        saveOpenDay(dayOfWeek)
        saveOpenWeekOfYear(weekOfYear)
    }

    /**
     * Example: Wednesday (4), count 1, last opened Tuesday (3) gives true. If it was already
     * opened on Wednesday, the result is false.
     */
    fun shouldShowNotificationDot(dayOfWeek: Int): Boolean {
        // 일요일 경우 표시 하지 않는다..
        return dayOfWeek != Calendar.SUNDAY && isTodayPottoDrawable(dayOfWeek) && (getOpenDay() == -1 || getOpenDay() < dayOfWeek)
    }

    private fun getOpenDay(): Int {
        return dataStore.get(KEY_POTTO_OPEN_DAY, Int::class.java) ?: -1
    }

    private fun saveOpenDay(dayOfWeek: Int) {
        dataStore.set(KEY_POTTO_OPEN_DAY, dayOfWeek)
    }

    private fun getOpenWeekOfYear(): Int {
        return dataStore.get(KEY_POTTO_OPEN_WEEK_OF_YEAR, Int::class.java) ?: -1
    }

    private fun saveOpenWeekOfYear(weekOfYear: Int) {
        dataStore.set(KEY_POTTO_OPEN_WEEK_OF_YEAR, weekOfYear)
    }

    companion object {
        val KEY_POTTO_OPEN_DAY = "com.zenvitec.buzzad.benefit.pop.potto.KEY_POTTO_OPEN_DAY"
        val KEY_POTTO_OPEN_WEEK_OF_YEAR = "com.zenvitec.buzzad.benefit.pop.potto.KEY_POTTO_OPEN_WEEK_OF_YEAR"
        val KEY_POTTO_DRAW_COUNT = "com.zenvitec.buzzad.benefit.pop.potto.KEY_POTTO_DRAW_COUNT"
    }
}
