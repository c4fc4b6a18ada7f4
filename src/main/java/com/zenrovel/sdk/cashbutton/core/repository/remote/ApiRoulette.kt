/*
 * Wraps the roulette endpoints: fetching one game, listing games, reading the ranking and joining
 * a game. Each function builds an Envelope with bearer authorization and passes it to enqueue with
 * the response class and callback. appID is read from CashButtonSetting on every call, and userID
 * is read from AppConstants.Account only in postParticipate.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.ResParticipateRoulette
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.ResRanking
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.ResRouletteGame
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.ResRouletteGames
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiRoulette {

    fun getGame(rouletteID: String, response: IEnvelopeCallback<ResRouletteGame>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/roulette/game",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "rouletteID" to rouletteID
            )
        ).enqueue(ResRouletteGame::class.java, response)
    }

    /**
     * Declares accept version 1.1.0, unlike the other roulette calls, which all use 1.0.0.
     */
    fun getGames(response: IEnvelopeCallback<ResRouletteGames>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/roulette/games",
            acceptVersion = "1.1.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID
            )
        ).enqueue(ResRouletteGames::class.java, response)
    }

    /**
     * Passes no argsBody at all, so the request carries whatever default Envelope defines for that
     * parameter, and no appID or userID is added here.
     */
    fun getRanking(response: IEnvelopeCallback<ResRanking>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/roulette/ranking",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER
        ).enqueue(ResRanking::class.java, response)
    }

    /**
     * Posts the rouletteID together with appID and the current userID, and expects
     * ResParticipateRoulette through the callback.
     */
    fun postParticipate(rouletteID: String, response: IEnvelopeCallback<ResParticipateRoulette>) {
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/roulette/participate",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "rouletteID" to rouletteID
            )
        ).enqueue(ResParticipateRoulette::class.java, response)
    }
}
