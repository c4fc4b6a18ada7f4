/*
 * Checks how PottoMapper turns a LotteryTicket (a Lottery plus six daily slots, null when not
 * drawn) into the Potto model, and how PottoStateUseCase decides on the toolbar dot. Which slots
 * are drawable depends on the current day, the slots already filled and the winning numbers. The
 * dot depends on the weekday, the week's draw count and whether Potto was opened that week.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import org.robolectric.RuntimeEnvironment
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.potto.model.Potto
import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper
import com.zenvitec.lottery.Lottery
import com.zenvitec.lottery.LotteryTicket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * The lottery ticket as the Potto screen shows it: one slot a day, only today's empty slot drawable.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PottoMapperTest {
    private val mapper = PottoMapper(RuntimeEnvironment.getApplication())

    @Test
    fun onlyTodaysEmptySlotCanBeDrawn() {
        // Slots one and two are filled and the day is 3, so only index 2 is drawable; two non-null
        // numbers make drawnNumberSize 2.
        val potto = mapper.transform(LotteryTicket(Lottery(7L, true, 3, null), listOf(5, 12, null, null, null, null)))

        assertEquals(7L, potto.lotteryId)
        assertEquals(Lottery.LOTTERY_DAYS, potto.items.size)
        assertTrue(potto.drawable)
        assertFalse(potto.failed)
        assertEquals(2, potto.drawnNumberSize())
        assertEquals(listOf(false, false, true, false, false, false), potto.items.map { it.drawable })
        assertEquals("Day 1", potto.items[0].date)
        assertEquals(12, potto.items[1].number)
        assertNull(potto.winningNumbers)
    }

    @Test
    fun missedDayFailsAndLastDayCarriesTheWinningNumbers() {
        // The day is 4 but only day 1 is filled, so days are missed: the ticket fails and no slot
        // is drawable.
        val failed = mapper.transform(LotteryTicket(Lottery(1L, true, 4, null), listOf(5, null, null, null, null, null)))
        assertTrue(failed.failed)
        assertFalse(failed.drawable)
        assertTrue(failed.items.none { it.drawable })

        val numbers = listOf(1, 2, 3, 4, 5, 6)
        // On day 6 the drawn numbers equal the winning numbers, so the ticket is complete and a
        // win.
        val won = mapper.transform(LotteryTicket(Lottery(2L, false, 6, numbers), numbers))
        assertTrue(won.lastDay)
        assertTrue(won.complete)
        assertTrue(won.win)
        assertEquals(numbers, won.winningNumbers)
        assertEquals(0, Potto.empty().drawnNumberSize())
    }

    @Test
    fun aFullTicketOnTheLastDayOffersNoSlotPastTheSixth() {
        val lastDay = Lottery(3L, true, 6, null)
        // With slot six empty on day 6, index 5 is the only drawable one; a full ticket has none.
        assertEquals(listOf(5), LotteryTicket(lastDay, listOf(1, 2, 3, 4, 5, null)).drawableIndices)
        val full = mapper.transform(LotteryTicket(lastDay, listOf(1, 2, 3, 4, 5, 6)))
        assertFalse(full.drawable)
        assertTrue(full.lastDay)
    }

    @Test
    fun toolbarDotShowsWhenTodayCanBeDrawnAndPottoWasNotOpenedYet() {
        val state = PottoStateUseCase(PreferenceStore(RuntimeEnvironment.getApplication(), "potto-test"))
        // Week 10 starts with no open day and no draws.
        state.resetPottoOpenInformationIfNeeded(10)
        // Wednesday needs one draw already made this week.
        assertFalse(state.shouldShowNotificationDot(Calendar.WEDNESDAY))
        state.savePottoDrawCount(1)
        assertTrue(state.shouldShowNotificationDot(Calendar.WEDNESDAY))
        assertFalse(state.shouldShowNotificationDot(Calendar.SUNDAY))

        state.savePottoOpen(Calendar.WEDNESDAY, 10)
        assertFalse(state.shouldShowNotificationDot(Calendar.WEDNESDAY))

        // A new week clears the open day and the draw count.
        state.resetPottoOpenInformationIfNeeded(11)
        assertEquals(0, state.getPottoDrawCount())
        assertTrue(state.shouldShowNotificationDot(Calendar.MONDAY))
    }
}
