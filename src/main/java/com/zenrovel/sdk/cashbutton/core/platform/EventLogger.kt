/*
 * Records once-a-day visit and notification events for a few SDK screens and components, plus any
 * named event, by posting them through ApiLog. The class-based sendEvent maps the caller's class
 * to an event key and checks stored per-event dates to decide whether that key was already sent
 * today. It then passes both to the key-based sendEvent. Only a successful post writes today's
 * date back to PrefRepository.Log, so a failed send can be tried again the same day.
 */
package com.zenrovel.sdk.cashbutton.core.platform

import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiLog
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.feed.FeedMainFragment
import com.zenrovel.sdk.cashbutton.ui.common.offerwall.OfferWallMainFragment
import com.zenrovel.sdk.cashbutton.ui.common.poppopbox.cashpop.CashPopFeedHeaderViewAdapter
import org.joda.time.DateTime
import org.json.JSONObject

internal object EventLogger {
    const val NAME = "EventLogger"

    private const val LOG_EVENT_NAME_OFFERWALL = "cb_visit_offerwall"
    private const val LOG_EVENT_NAME_NOTIFICATION = "cb_notification_bar_active"
    private const val LOG_EVENT_NAME_FEED = "cb_visit_feed"
    private const val LOG_EVENT_NAME_POP_FEED = "cb_visit_pop_feed"

    const val LOG_EVENT_NAME_POP_AD_REQ = "cb_pop_ad_request"
    const val LOG_EVENT_NAME_POP_AD_SUCCESS = "cb_pop_ad_success"
    const val LOG_EVENT_NAME_POP_AD_FAILUER = "cb_pop_ad_failed"
    const val LOG_EVENT_NAME_POP_AD_SHOW = "cb_pop_ad_show"

    /**
     * Each of the four tracked classes maps to its own key. Any other class yields an empty key,
     * which isSendEventLog pairs with false, so nothing is posted.
     */
    private fun getEventName(currentClass: Class<*>): String {
        return when (currentClass) {
            OfferWallMainFragment::class.java -> LOG_EVENT_NAME_OFFERWALL
            FeedMainFragment::class.java -> LOG_EVENT_NAME_FEED
            CashPopFeedHeaderViewAdapter::class.java -> LOG_EVENT_NAME_POP_FEED
            NotifyHelper::class.java -> LOG_EVENT_NAME_NOTIFICATION
            else -> ""
        }
    }

    /**
     * Today is formatted as yyyyMMdd and parsed to a Long, so it matches the stored value only
     * when the last successful send for that class was on the same calendar day.
     */
    private fun isSendEventLog(currentClass: Class<*>): Boolean {
        val datetime = DateTime().toString("yyyyMMdd").toLong()
        return when (currentClass) {
            OfferWallMainFragment::class.java -> datetime != PrefRepository.Log.offerWallVisitLogTime
            FeedMainFragment::class.java -> datetime != PrefRepository.Log.feedVisitLogTime
            CashPopFeedHeaderViewAdapter::class.java -> datetime != PrefRepository.Log.popFeedVisitLogTime
            NotifyHelper::class.java -> datetime != PrefRepository.Log.allowNotificationBarLogTime
            else -> false
        }
    }

    /**
     * Only the four daily keys are stored here. The public pop ad keys fall through the when and
     * leave no stored date, so nothing limits how often they are sent.
     */
    private fun setLogTime(eventKey: String) {
        val logTime = DateTime().toString("yyyyMMdd").toLong()
        when (eventKey) {
            LOG_EVENT_NAME_OFFERWALL -> PrefRepository.Log.offerWallVisitLogTime = logTime
            LOG_EVENT_NAME_NOTIFICATION -> PrefRepository.Log.allowNotificationBarLogTime = logTime
            LOG_EVENT_NAME_FEED -> PrefRepository.Log.feedVisitLogTime = logTime
            LOG_EVENT_NAME_POP_FEED -> PrefRepository.Log.popFeedVisitLogTime = logTime
        }
    }

    fun sendEvent(
        currentClass: Class<*>,
        callback: ((isSend: Boolean) -> Unit) = {}
    ) {
        // the given callback is passed on and receives the send result
        sendEvent(
            getEventName(currentClass),
            isSendEventLog(currentClass),
            callback = callback
        )
    }

    /**
     * event_log_time (epoch milliseconds) is added before isSend is checked, so a caller's
     * JSONObject is changed even when nothing is posted. When isSend is false the method returns
     * without calling callback.
     */
    fun sendEvent(
        eventKey: String,
        isSend: Boolean = true,
        params: JSONObject = JSONObject(),
        callback: ((isSend: Boolean) -> Unit) = {}
    ) {
        params.put("event_log_time", System.currentTimeMillis())
        LogTracer.i { "$NAME -> sendEvent(${isSend}) -> eventKey : $eventKey params : $params" }
        if (!isSend) {
            return
        }

        ApiLog.postLog(eventKey, params, object : IEnvelopeCallback<ResVoid> {
            override fun onFailure(failure: EnvelopeFailure) {
                LogTracer.i { "$NAME -> sendEvent -> onFailure ${failure.serverMessage}" }
                callback.invoke(false)
            }

            override fun onSuccess(success: ResVoid) {
                LogTracer.i { "$NAME -> sendEvent -> onSuccess" }
                // Because the date is stored only here, a failed post keeps the earlier date, and
                // isSendEventLog still allows a send later that day.
                setLogTime(eventKey)
                callback.invoke(true)
            }
        })
    }
}
