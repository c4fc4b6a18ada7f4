/*
 * Wraps the news endpoints: fetching one article, paging through the article list and posting a
 * reward for an article. Each function builds an Envelope with bearer authorization and accept
 * version 1.0.0 and hands it to enqueue with the response class and callback. The argument map is
 * built fresh on every call from the current appID and userID.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.news.ResNews
import com.zenrovel.sdk.cashbutton.core.entity.network.response.news.ResNewsList
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiNews {

    fun getNews(newsID: String, response: IEnvelopeCallback<ResNews>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/news/content",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "newsID" to newsID,
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResNews::class.java, response)
    }

    /**
     * Sends only the page number, with no appID or userID. page defaults to 1, so
     * getNewsList(response = cb) asks for the first page.
     */
    fun getNewsList(
        page: Int = 1,
        response: IEnvelopeCallback<ResNewsList>
    ) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/news/contents",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "page" to page
            )
        ).enqueue(ResNewsList::class.java, response)
    }

    /**
     * Uses the same three argument keys as getNews, but POSTs to the reward path and expects
     * ResVoid.
     */
    fun postNewsReward(newsID: String, response: IEnvelopeCallback<ResVoid>) {
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/news/reward",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "newsID" to newsID,
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResVoid::class.java, response)
    }
}
