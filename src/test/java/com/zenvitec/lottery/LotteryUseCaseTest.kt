package com.zenvitec.lottery

import android.os.Looper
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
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
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerUrlSettings.get(ServerDomain.LOTTERY).url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val api = LotteryModule_ProvideLotteryServiceApiFactory.create(Provider { retrofit })
        val source = LotteryRemoteDataSource_Factory.create(api, LotteryMapper_Factory.create())
        val repository = LotteryRepositoryImpl_Factory.create(Provider<LotteryDataSource> { source.get() })
        useCase = LotteryUseCase_Factory.create(Provider<LotteryRepository> { repository.get() }).get()
    }

    @After
    fun tearDown() {
        server.close()
    }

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
    fun drawAddsOneNumberADayToTheTicket() {
        server.startLottery(42, 2)

        val first = await(useCase.getLottery()).values().single()
        assertEquals(42L, first.lottery.id)
        assertEquals(listOf(null, null, null, null, null, null), first.numbers)
        // Two days behind: the ticket has missed a day.
        assertFalse(first.drawable())
        assertTrue(first.failed())

        await(useCase.draw(42))
        val drawn = await(useCase.draw(42)).values().single()
        assertEquals(server.ticketNumbers.map { it.toInt() }, drawn.numbers.filterNotNull())
        assertEquals(2, drawn.numbers.filterNotNull().size)
        assertTrue(drawn.drawable())
        assertEquals(arrayListOf(1, 2), drawn.drawableIndices)
        assertFalse(drawn.isComplete)

        // Day 2 allows two numbers; a third draw is refused by the server.
        val refused = await(useCase.draw(42))
        assertTrue(refused.errors().toString(), refused.errors().single() is HttpException)
    }
}
