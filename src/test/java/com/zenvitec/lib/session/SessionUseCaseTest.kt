/*
 * Checks SessionUseCase built by hand from the session module's factories, with a Retrofit client
 * aimed at a ZlibStubServer and a SharedPreferences cache. A session from the server is saved to
 * the cache, and loadSession reads it back until clearSession. An invalid request fails, and a
 * server refusal leaves nothing saved. The use case delivers on Schedulers.trampoline(), so
 * blockingGet returns without draining any looper.
 */
package com.zenvitec.lib.session

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.zenvitec.lib.apiclient.ApiClientModule
import com.zenvitec.lib.apiclient.ApiClientModule_ProvideSessionServiceApiFactory
import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache
import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl
import com.zenvitec.lib.session.data.source.SessionCacheDataSource
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource
import com.zenvitec.lib.session.domain.SessionUseCase
import com.zenvitec.lib.session.domain.model.SessionRequest
import com.zenvitec.stub.ZlibStubServer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionUseCaseTest {
    private val server = ZlibStubServer()
    /**
     * One prefs file backs the cache for every use case built in a test, so a second useCase()
     * sees what an earlier one saved.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("session-test", Context.MODE_PRIVATE)

    @After
    fun tearDown() = server.close()

    /** Built as DaggerBuzzAdBenefitBaseComponent builds it, with results on a plain thread. */
    private fun useCase(): SessionUseCase {
        val module = SessionModule()
        // Retrofit requires the base URL to end in a slash, hence the added "/".
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        val api = ApiClientModule_ProvideSessionServiceApiFactory.provideSessionServiceApi(ApiClientModule(), retrofit)
        val io = SessionModule_ProvideIoSchedulerFactory.provideIoScheduler(module)
        val remote = SessionRemoteDataSource(api, io, SessionModule_ProvideSessionMapperFactory.provideSessionMapper(module),
                SessionModule_ProvideSessionRequestMapperFactory.provideSessionRequestMapper(module),
                SessionModule_ProvideParamsBuilderFactory.provideParamsBuilder(module))
        val repository = SessionRepositoryImpl(SessionCacheDataSource(SessionSharedPreferenceCache(prefs), io), remote)
        return SessionUseCase(repository, Schedulers.trampoline())
    }

    /**
     * Only the user id and the ad id vary between tests; the other fields stay fixed.
     */
    private fun request(userId: String?, adId: String? = "ad-1") =
            SessionRequest(adId, "app-1", "Pixel", "ko_KR", "2340x1080", userId)

    @Test
    fun sessionFromTheServerIsKeptUntilCleared() {
        val useCase = useCase()
        val session = useCase.requestSession(request("user-1")).blockingGet()

        assertEquals("user-1", session.userId)
        assertTrue(session.sessionKey.isNotEmpty())
        // loadSession returns the very session the server gave, so it was saved on success.
        assertEquals(session, useCase.loadSession())
        // The same user on the same device keeps its device id.
        assertEquals(session.userDeviceId, useCase.requestSession(request("user-1")).blockingGet().userDeviceId)

        useCase.clearSession()
        assertNull(useCase.loadSession())
    }

    @Test
    fun invalidRequestFailsWithoutAskingTheServer() {
        // An empty user id fails as IllegalArgumentException.
        val error = useCase().requestSession(request(userId = "")).blockingGetError()
        assertTrue(error is IllegalArgumentException)
        // A fresh use case over the same prefs finds nothing, so the failed request saved no
        // session.
        assertNull(useCase().loadSession())
    }

    @Test
    fun serverRefusalKeepsNoSession() {
        // A blank field passes the request check but not the server's.
        val error = useCase().requestSession(request("user-1", adId = " ")).blockingGetError()
        // The blank ad id reaches the server, which answers 400; Retrofit reports that as
        // HttpException.
        assertEquals(400, (error as HttpException).code())
        assertNull(useCase().loadSession())
    }
}

/**
 * blockingGet rethrows the Single's error, wrapping checked ones in a RuntimeException, and the
 * catch returns it; a success falls through to the AssertionError.
 */
private fun <T : Any> io.reactivex.Single<T>.blockingGetError(): Throwable {
    try {
        blockingGet()
    } catch (e: RuntimeException) {
        return e
    }
    throw AssertionError("expected an error")
}
