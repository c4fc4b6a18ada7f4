package com.zenrovel.cashblock.business.data.interact.service

import android.app.Application
import android.os.Looper
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.business.data.interact.service.advertising.AdvertisingInteractor
import com.zenrovel.cashblock.business.data.interact.service.inventory.InventoryInteractor
import com.zenrovel.cashblock.business.data.usecase.block.session.IBlockLoginAction
import com.zenrovel.cashblock.business.data.usecase.block.session.SessionUseCase
import com.zenrovel.cashblock.domain.connect.product.ProductConnector
import com.zenrovel.cashblock.domain.connect.product.ProductConnectorType
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsPlacementUnit
import com.zenrovel.cashblock.domain.model.user.entity.UserGender
import com.zenrovel.cashblock.domain.model.user.entity.UserProfile
import com.zenrovel.cashblock.stub.CashBlockStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The REST contracts as the SDK reaches them: through the interactors, with the session's config. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InteractorServiceTest {
    private lateinit var server: CashBlockStubServer
    private lateinit var app: Application
    private lateinit var session: SessionUseCase

    private fun <T> await(block: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        block { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result ?: error("no answer")
    }

    @Before
    fun setUp() {
        server = CashBlockStubServer().route()
        server.registerApp("app-2", "secret-2")
        app = RuntimeEnvironment.getApplication()
        session = SessionUseCase.instance(app)
        session.sessionClear()
        session.updateBlock("app-2", "secret-2")
        session.updateProfile(UserProfile(userId = "user-3", birthYear = 1999, gender = UserGender.MALE))
        val ok = await<Boolean> { done ->
            session.checkSession(object : IBlockLoginAction {
                override fun onSuccess() = done(true)
                override fun onFailure(message: String) = done(false)
            })
        }
        assertTrue(ok)
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun ticketBalanceCountsOnlyTheTicketItem() {
        server.grantTickets("app-2", "user-3", 4)
        val result = await<InteractDataResult<*>> { InventoryInteractor.Ticket(app, session.blockConfig).retrieveBalance(it) }
        assertEquals(4, ((result as InteractDataResult.Success<*>).contract as com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData).balance)
    }

    @Test
    fun adUnitKeepsTheWaterfallOrderAndUnknownPlacementFails() {
        server.registerAdUnit("P-1", "key-1", "native", "adpopcorn", "N-77", "banner", "house", "H-1")
        val unit = await<InteractDataResult<*>> { AdvertisingInteractor.ADUnit(app, session.blockConfig).retrieveADUnit("P-1", it) }
        val data = (unit as InteractDataResult.Success<*>).contract as com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
        assertEquals("key-1", data.placementAppKey)
        assertEquals(listOf(AdsPlacementUnit.Native, AdsPlacementUnit.Banner), data.placementList.map { it.unitId })
        assertEquals("N-77", data.placementList.first { it.unitId == AdsPlacementUnit.Native }.unitValue)
        assertTrue(data.placementList[1].isHouseUnit)

        val missing = await<InteractDataResult<*>> { AdvertisingInteractor.ADUnit(app, session.blockConfig).retrieveADUnit("P-404", it) }
        missing as InteractDataResult.Failure<*>
        assertEquals(404, missing.status)
        assertEquals("광고 단위가 없습니다.", missing.message)
    }

    @Test
    fun productsWithoutAConnectorReportFalse() {
        assertFalse(ProductConnector.hasConnector(ProductConnectorType.ROULETTE))
        assertEquals(false, await<Boolean> { ProductConnector.clearProduct(app, ProductConnectorType.OFFERWALL, it) })
    }
}
