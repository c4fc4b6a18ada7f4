/*
 * Exercises the cash-block interactors against CashBlockStubServer routes, always with the
 * session's blockConfig. setUp registers app-2 on the stub, clears the session, stores the app
 * keys and a user profile, and requires checkSession to succeed, so every test starts logged in.
 * await turns the interactors' callbacks into a blocking call by idling the main looper until an
 * answer arrives. Each test seeds the stub with items, ad units or roulette games and then checks
 * how the responses are mapped.
 */
package com.zenrovel.cashblock.business.data.interact.service

import android.app.Application
import android.graphics.Color
import android.os.Looper
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.business.data.interact.service.advertising.AdvertisingInteractor
import com.zenrovel.cashblock.business.data.interact.service.inventory.InventoryInteractor
import com.zenrovel.cashblock.business.data.interact.service.roulette.RouletteInteractor
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.zenrovel.cashblock.business.data.usecase.block.session.IBlockLoginAction
import com.zenrovel.cashblock.business.data.usecase.block.session.SessionUseCase
import com.zenrovel.cashblock.domain.connect.product.ProductConnector
import com.zenrovel.cashblock.domain.connect.product.ProductConnectorType
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsPlacementUnit
import com.zenrovel.cashblock.domain.model.user.entity.UserGender
import com.zenrovel.cashblock.domain.model.user.entity.UserProfile
import com.zenrovel.cashblock.stub.CashBlockStubServer
import com.google.gson.JsonParser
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

    /**
     * Hands block a setter, then polls every 10 ms for up to 10 s while idling the main looper. A
     * null result counts as no answer yet, so a callback that delivers null ends in the "no
     * answer" error at the deadline.
     */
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
        // The session is cleared before the new keys and profile are stored, so nothing from an
        // earlier test mixes in.
        session.sessionClear()
        session.updateBlock("app-2", "secret-2")
        session.updateProfile(UserProfile(userId = "user-3", birthYear = 1999, gender = UserGender.MALE))
        // Setup fails here unless the stub accepts the session for app-2 and user-3.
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
        // The user holds 99 of another item and 4 tickets. A balance of 4 shows that only the
        // TICKET item is counted.
        server.grantItem("app-2", "user-3", "gift-0001", 99)
        server.grantItem("app-2", "user-3", TICKET, 4)
        val result = await<InteractDataResult<*>> { InventoryInteractor.Ticket(app, session.blockConfig).retrieveBalance(it) }
        assertEquals(4, ((result as InteractDataResult.Success<*>).contract as com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData).balance)
    }

    @Test
    fun adUnitKeepsTheWaterfallOrderAndUnknownPlacementFails() {
        // Two waterfall entries in order: a native entry with N-77, then a banner house entry with
        // H-1.
        server.registerAdUnit("P-1", "key-1", "native", "adpopcorn", "N-77", "banner", "house", "H-1")
        val unit = await<InteractDataResult<*>> { AdvertisingInteractor.ADUnit(app, session.blockConfig).retrieveADUnit("P-1", it) }
        val data = (unit as InteractDataResult.Success<*>).contract as com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
        assertEquals("key-1", data.placementAppKey)
        // The list keeps the order the stub returned, native before banner.
        assertEquals(listOf(AdsPlacementUnit.Native, AdsPlacementUnit.Banner), data.placementList.map { it.unitId })
        assertEquals("N-77", data.placementList.first { it.unitId == AdsPlacementUnit.Native }.unitValue)
        assertTrue(data.placementList[1].isHouseUnit)

        // An unregistered placement yields a Failure that carries the stub's 404 status and
        // message.
        val missing = await<InteractDataResult<*>> { AdvertisingInteractor.ADUnit(app, session.blockConfig).retrieveADUnit("P-404", it) }
        missing as InteractDataResult.Failure<*>
        assertEquals(404, missing.status)
        assertEquals("광고 단위가 없습니다.", missing.message)
    }

    @Test
    fun rouletteListReadsTicketCostAndFallsBackToTheDefaultTitleColour() {
        // One game with a bare hex title colour, one with a colour that is no colour.
        server.putRouletteGame("app-2", JsonParser.parseString("""{"rouletteID":"R-1","title":"Daily","textColor":"FF0000",""" +
            """"participateItems":[{"itemID":"gift-0001","amount":9},{"itemID":"$TICKET","amount":3}]}""").asJsonObject)
        // An unparseable colour falls back to #212121.
        server.putRouletteGame("app-2", JsonParser.parseString("""{"rouletteID":"R-2","title":"Weekly","textColor":"not-a-colour"}""").asJsonObject)
        // This game belongs to another app and must not appear in app-2's list.
        server.putRouletteGame("app-9", JsonParser.parseString("""{"rouletteID":"R-9","title":"Other app"}""").asJsonObject)
        val result = await<InteractDataResult<*>> { RouletteInteractor.Roulette(app, session.blockConfig).retrieveList(it) }
        @Suppress("UNCHECKED_CAST")
        val games = (result as InteractDataResult.Success<*>).contract as List<RouletteData>
        assertEquals(listOf("R-1", "R-2"), games.map { it.rouletteId })
        // Only the ticket participate item counts, so the cost is 3, not the gift's 9.
        assertEquals(3, games[0].useTicketAmount)
        assertEquals(Color.parseColor("#FF0000"), games[0].titleTextColor)
        // A game without participate items costs 0 tickets.
        assertEquals(0, games[1].useTicketAmount)
        assertEquals(Color.parseColor("#212121"), games[1].titleTextColor)
    }

    @Test
    fun productsWithoutAConnectorReportFalse() {
        // No connector is registered in this test, so both checks expect false.
        assertFalse(ProductConnector.hasConnector(ProductConnectorType.ROULETTE))
        // With no connector, clearProduct still answers, and the answer is false.
        assertEquals(false, await<Boolean> { ProductConnector.clearProduct(app, ProductConnectorType.OFFERWALL, it) })
    }

    companion object {
        /** The inventory item the SDK counts as its tickets. */
        const val TICKET = "2cb21818f26346fbb86173ae6b39bd14"
    }
}
