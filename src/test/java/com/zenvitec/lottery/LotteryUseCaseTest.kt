/*
 * Checks LotteryUseCase wired from the generated factories with the lottery Retrofit that
 * PottoModule builds, aimed through ServerDomain.LOTTERY at a ZlibStubServer. The server holds one
 * lottery at a time: startLottery replaces it by id, draw asks the server for a number on the
 * ticket, and endLottery closes it with winning numbers. Results arrive asynchronously, so await
 * subscribes a TestObserver and drains the main looper until a value or an error shows up.
 */
package com.zenvitec.lottery

import android.os.Looper
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoModule_ProvideLotteryRetrofitFactory
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lottery.data.LotteryDataSource
import com.zenvitec.lottery.data.LotteryMapper_Factory
import com.zenvitec.lottery.data.LotteryRemoteDataSource_Factory
import com.zenvitec.lottery.data.LotteryRepositoryImpl_Factory
import com.zenvitec.lottery.di.LotteryModule_ProvideLotteryServiceApiFactory
import com.zenvitec.lottery.domain.LotteryRepository
import com.zenvitec.stub.ZlibStubServer
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LotteryUseCaseTest {
    private lateinit var server: ZlibStubServer
    private lateinit var useCase: LotteryUseCase

    @Before
    fun setUp() {
        server = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.LOTTERY, ServerUrl(server.baseUrl() + "/"))
        // Wired as DaggerPopComponent wires it, with the lottery Retrofit that PottoModule builds.
        val retrofit = PottoModule_ProvideLotteryRetrofitFactory.provideLotteryRetrofit(RuntimeEnvironment.getApplication())
        val api = LotteryModule_ProvideLotteryServiceApiFactory.create(Provider { retrofit })
        val source = LotteryRemoteDataSource_Factory.create(api, LotteryMapper_Factory.create())
        // The lambdas adapt each factory to the Provider type that the next factory takes.
        val repository = LotteryRepositoryImpl_Factory.create(Provider<LotteryDataSource> { source.get() })
        useCase = LotteryUseCase_Factory.create(Provider<LotteryRepository> { repository.get() }).get()
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Gives up after 5 seconds and returns the observer anyway, so a missing answer shows up as a
     * failed single() in the caller.
     */
    private fun <T : Any> await(single: Single<T>): TestObserver<T> {
        val observer = single.test()
        val deadline = System.currentTimeMillis() + 5000
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return observer
    }

    @Test
    fun aNumberIsDrawnWhileTheTicketHoldsDayMinusOneOrDayNumbers() {
        server.startLottery(42, 2)
        val missed = await(useCase.getLottery()).values().single()
        assertEquals(42L, missed.lottery.id)
        // Six slots, all null: the ticket holds no numbers yet.
        assertEquals(listOf(null, null, null, null, null, null), missed.numbers)
        // Two days behind: the ticket has missed a day, and the server draws nothing for it.
        assertTrue(missed.failed())
        assertFalse(missed.drawable())
        // The server refuses this draw with an HTTP error.
        assertTrue(await(useCase.draw(42)).errors().single() is HttpException)

        server.startLottery(43, 1)
        val first = await(useCase.draw(43)).values().single()
        // Day 1 with one number is still drawable, and the server takes that draw too.
        assertEquals(arrayListOf(0, 1), first.drawableIndices)
        val drawn = await(useCase.draw(43)).values().single()
        // The drawn numbers equal the server's ticketNumbers parsed as Int, two in all.
        assertEquals(server.ticketNumbers.map { it.toInt() }, drawn.numbers.filterNotNull())
        assertEquals(2, drawn.numbers.filterNotNull().size)
        assertFalse(drawn.drawable())
        // A third draw is refused once the ticket is no longer drawable.
        val refused = await(useCase.draw(43))
        assertTrue(refused.errors().toString(), refused.errors().single() is HttpException)

        server.endLottery(listOf("3", "14", "15", "26", "35", "44"))
        val ended = await(useCase.getLottery()).values().single()
        assertFalse(ended.lottery.active)
        // The winning numbers come back as Ints, in the order the server was given them.
        assertEquals(listOf(3, 14, 15, 26, 35, 44), ended.lottery.winningNumbers)
    }
}
