/*
 * Checks FetchBenefitUnitUseCase and GetBenefitUnitUseCase over one UnitRepositoryImpl, which has
 * an in-memory cache and a Retrofit client aimed at a ZlibStubServer. Fetch calls the server, maps
 * the answer to a unit and keeps it in the cache. Get reads only that cache, which is empty before
 * the first fetch. Failures arrive as a UnitException whose ErrorType tells a server answer from a
 * network failure.
 */
package com.zenvitec.lib.unit

import com.zenvitec.lib.apiclient.ApiClientModule
import com.zenvitec.lib.apiclient.ApiClientModule_ProvideUnitServiceApiFactory
import com.zenvitec.lib.unit.data.UnitLocalDataSource
import com.zenvitec.lib.unit.data.UnitRepositoryImpl
import com.zenvitec.lib.unit.data.cache.MemoryCache
import com.zenvitec.lib.unit.data.mapper.BenefitSettingsMapper
import com.zenvitec.lib.unit.data.mapper.ErrorTypeMapper
import com.zenvitec.lib.unit.data.mapper.LockScreenSettingsMapper
import com.zenvitec.lib.unit.data.mapper.UnitMapper
import com.zenvitec.lib.unit.data.mapper.UnitTypeMapper
import com.zenvitec.lib.unit.domain.FetchBenefitUnitUseCase
import com.zenvitec.lib.unit.domain.GetBenefitUnitUseCase
import com.zenvitec.lib.unit.domain.model.BenefitSettings
import com.zenvitec.lib.unit.domain.model.ErrorType
import com.zenvitec.lib.unit.domain.model.UnitException
import com.zenvitec.lib.unit.domain.model.UnitType
import com.zenvitec.stub.ZlibStubServer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FetchBenefitUnitUseCaseTest {
    private val server = ZlibStubServer()

    @After
    fun tearDown() = server.close()

    /**
     * Builds a fresh MemoryCache on each call, so units fetched through one repository are not
     * seen by another.
     */
    private fun repository(baseUrl: String): UnitRepositoryImpl {
        val retrofit = Retrofit.Builder().baseUrl("$baseUrl/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        // As DaggerBuzzAdBenefitBaseComponent builds it.
        return UnitRepositoryImpl(ApiClientModule_ProvideUnitServiceApiFactory.provideUnitServiceApi(ApiClientModule(), retrofit),
                UnitLocalDataSource(MemoryCache()), UnitModule_ProvideIoSchedulerFactory.provideIoScheduler(UnitModule()),
                UnitMapper(BenefitSettingsMapper(), LockScreenSettingsMapper(), UnitTypeMapper()), ErrorTypeMapper())
    }

    @Test
    fun fetchedUnitIsKeptForLaterReads() {
        // true, 3 and 5 come back as isBannerActive, bannerFirstPosition and bannerRatio in the
        // BenefitSettings below.
        server.putUnit("unit-1", "feed", true, 3, 5)
        val repository = repository(server.baseUrl())
        // Nothing has been fetched yet, so Get returns null.
        assertNull(GetBenefitUnitUseCase(repository)("unit-1"))

        val unit = FetchBenefitUnitUseCase(repository, Schedulers.trampoline())("unit-1").blockingGet()

        assertEquals(UnitType.FEED, unit.type)
        assertEquals(BenefitSettings(isBannerActive = true, bannerFirstPosition = 3, bannerRatio = 5), unit.benefitSettings)
        assertEquals(unit, GetBenefitUnitUseCase(repository)("unit-1"))
    }

    @Test
    fun failuresSayWhetherTheServerOrTheNetworkFailed() {
        val repository = repository(server.baseUrl())
        // The server answers an unknown unit with an error, which maps to SERVER_ERROR.
        assertEquals(ErrorType.SERVER_ERROR, fetchError(FetchBenefitUnitUseCase(repository, Schedulers.trampoline()), "no-such-unit"))

        // Opening and then closing a server gives a port that refuses connections, so the call
        // fails without any answer and maps to NETWORK_ERROR.
        val closedPort = ZlibStubServer().let { val url = it.baseUrl(); it.close(); url }
        assertEquals(ErrorType.NETWORK_ERROR, fetchError(FetchBenefitUnitUseCase(repository(closedPort), Schedulers.trampoline()), "unit-1"))
        // The failed fetch left nothing in the cache.
        assertNull(GetBenefitUnitUseCase(repository)("no-such-unit"))
    }

    private fun fetchError(useCase: FetchBenefitUnitUseCase, unitId: String): ErrorType {
        try {
            useCase(unitId).blockingGet()
        } catch (e: RuntimeException) {
            // blockingGet wraps the checked UnitException.
            return (e.cause as UnitException).errorType
        }
        // fail throws, so the throw after it only satisfies the ErrorType return type.
        fail("expected a UnitException")
        throw AssertionError()
    }
}
