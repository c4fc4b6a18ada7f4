/*
 * Keeps the SDK's account and reward state in process-wide singletons (balances, ticket counts,
 * box availability, popup queue and ad settings), most of it mirrored in PrefRepository so values
 * survive a restart. Each nested object loads its fields from preferences on first access and
 * exposes internal setters; where the setters persist a value, they do so only when it changes,
 * and most then notify observers through a Flower call. Refreshes start a request on one of the
 * remote Api objects and pass it a callback object that wraps the caller's lambda. The dispatcher
 * variants compare an hour or day stamp stored in preferences with the current time and request
 * only when the two differ; setTimeChecker is what writes that stamp. AppSettings turns settings
 * JSON into ADNetworkSetting and ADPlacementSetting, keeping the current value for any section the
 * JSON lacks.
 */
package com.zenrovel.sdk.cashbutton.core

import android.app.Activity

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.entity.base.CashUpBoxType
import com.zenrovel.sdk.cashbutton.core.entity.base.PopupNoticeType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserMe
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.item.OfferWallTabEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResMain
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.item.PopupItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.settings.ADNetworkSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.ADPlacementSetting
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAdvertising
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiApp
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAttendanceBox
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiCash
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiCashBox
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiInventory
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiPopPopBox
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiSupport
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.bumptech.glide.Glide

import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue

import org.joda.time.DateTime
import org.json.JSONObject

/**
 * Each nested object is its own singleton and is initialised on first access, so a field's
 * preference value is read when that object is first touched, not when AppDataStore is.
 */
object AppDataStore {
    private const val SourceName: String = "AppDataStore"

    /**
     * Starts the same settings request as appStartSynchronization and hands the caller's callback
     * straight to it, so the callback runs whenever the settings callback object invokes it.
     */
    fun bootSynchronization(callback: () -> Unit = {}) {
        LogTracer.i { "AppDataStore.bootSynchronization" }
        AppDataStore.AppSettings.synchronization(callback)
    }

    /**
     * A non-empty sdkType is treated as proof that settings were already loaded. In that case the
     * callback runs at once on the caller's thread with no request; otherwise the settings are
     * fetched first. The logic matches AppSettings.checkAppInfo.
     */
    fun checkSDKType(callback: () -> Unit = {}) {
        if (AppConstants.Setting.AppInfo.sdkType.isNotEmpty()) {
            callback()
        } else {
            appStartSynchronization(callback)
        }
    }

    /**
     * Wrapping the callback in a lambda gives the same result as passing it directly: it runs once
     * the settings response is handled.
     */
    fun appStartSynchronization(callback: () -> Unit) {
        LogTracer.i { "AppDataStore.appStartSynchronization" }
        AppDataStore.AppSettings.synchronization {
            callback()
        }
    }

    /**
     * Holds the dashboard guide banner text and its colours as plain in-memory strings; nothing
     * here persists them.
     */
    object DashBoard {
        var guideMessage: String = ""
        var guideMessageTextColor: String = ""
        var guideMessageBgColor: String = ""

        /**
         * An empty message turns the guide off, so guideMessage = "" makes useGuideMessage false
         * whatever the colour values are.
         */
        val useGuideMessage get() = this.guideMessage.isNotEmpty()

        /**
         * Expired cached offer walls are reset before the cache check. As long as the reset leaves
         * the stored value at "{}", stale data is then fetched again rather than reported as
         * cached. Any stored value other than exactly "{}" makes the callback get true without a
         * request.
         */
        fun synchronization(callback: (Boolean) -> Unit = { }) {
            val prefRepositoryDashBoard = PrefRepository.DashBoard
            if (prefRepositoryDashBoard.offerWallsDataExpire) {
                prefRepositoryDashBoard.resetOfferwalls()
            }
            if (prefRepositoryDashBoard.offerWalls != "{}") {
                callback(true)
            } else {
                ApiApp.getDashboardOfferWall(response = DashBoardSyncCallback(callback))
            }
        }
    }

    /**
     * Chooses which box the cash-up button offers next. The type field is both the last choice and
     * the input to the next one.
     */
    object CashUpButton {
        var type: CashUpBoxType = CashUpBoxType.POPPOP_BOX

        /**
         * Calling this changes type, so it is not a read-only query. When both boxes are enabled
         * and available, consecutive calls alternate: from POPPOP_BOX the first branch returns
         * CASH_BOX, and on the next call the first branch is skipped and the second returns
         * POPPOP_BOX. The when below runs only if neither branch returned, which means at most one
         * box is usable and it is already the current type.
         */
        fun getNextType(): CashUpBoxType {
            if (AppConstants.Setting.CashBox.useCashBox && CashBox.isAvailable) {
                if (type != CashUpBoxType.CASH_BOX) {
                    type = CashUpBoxType.CASH_BOX
                    return type
                }
            }
            val usePopPopBox = BenefitBehavior.usePopPopBox
            if (usePopPopBox && PopPopBox.isAvailable) {
                if (type != CashUpBoxType.POPPOP_BOX) {
                    type = CashUpBoxType.POPPOP_BOX
                    return type
                }
            }
            // The fallback can return an enabled box that is not available. For example,
            // useCashBox = true, CashBox.isAvailable = false and usePopPopBox = false gives
            // CASH_BOX. NONE comes out only when neither box is enabled.
            type = when {
                usePopPopBox && (!AppConstants.Setting.CashBox.useCashBox || !CashBox.isAvailable) -> CashUpBoxType.POPPOP_BOX
                AppConstants.Setting.CashBox.useCashBox && (!usePopPopBox || !PopPopBox.isAvailable) -> CashUpBoxType.CASH_BOX
                usePopPopBox && !CashBox.isAvailable && !PopPopBox.isAvailable -> CashUpBoxType.POPPOP_BOX
                else -> CashUpBoxType.NONE
            }
            return type
        }
    }

    /**
     * Holds the cash balance, loaded from PrefRepository.Account.cash when this object is first
     * accessed.
     */
    object Cash {
        private const val NAME: String = "AppDataStore#Cash"
        var balance: Int = PrefRepository.Account.cash
            /**
             * Preferences are written only when the value changes, but cashUpdate fires on every
             * assignment, including an unchanged one. This differs from Coin, which notifies only
             * on a change.
             */
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.Account.cash = value
                }
                Flower.cashUpdate()
            }

        /**
         * The default callback ignores both the balance and the flag, so callers that only want
         * the side effects can omit it.
         */
        fun synchronization(callback: (Int, Boolean) -> Unit = { _, _ -> }) {
            ApiCash.getBalance(response = CashSyncCallback(callback))
        }

        /**
         * Adds locally with no request. A negative point lowers the balance, and plain Int
         * addition wraps past Int.MAX_VALUE. The result goes through the setter, so it is
         * persisted and announced.
         */
        fun plus(point: Int) {
            this.balance = this.balance + point
        }

        /**
         * Replaces the balance outright through the same persisting setter, for example with a
         * value the server returned.
         */
        fun updateValue(value: Int) {
            this.balance = value
        }
    }

    object Coin {
        private const val NAME: String = "AppDataStore#Coin"
        var balance: Int = PrefRepository.Account.coin
            /**
             * Unlike Cash, coinUpdate fires only when the value actually changes, so assigning the
             * current balance again is silent.
             */
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.Account.coin = value
                    Flower.coinUpdate()
                }
            }
        /**
         * Starts at 0 in each process and is never written to preferences, unlike balance.
         */
        var accumulatedCash: Int = 0

        /**
         * The activity is handed to the callback object together with the result callback. This
         * file does not change the coin balance here directly.
         */
        fun requestSaveCoin(activity: Activity, callback: (Int) -> Unit) {
            ApiCash.postButton(response = CoinRequestCallback(callback, activity))
        }

        /**
         * No request is made once the balance reaches the configured maximum, and in that case the
         * callback is never invoked. For example, with maximumCash 100 and a balance of 100 the
         * method just returns, so callers must not wait on the callback.
         */
        fun synchronization(callback: (Int) -> Unit = { }) {
            if (this.balance >= AppConstants.Setting.App.buttonRefresh.maximumCash) {
                return
            }
            ApiCash.getButton(response = CoinSyncCallback(callback))
        }
    }

    object TicketCondition {
        private const val NAME = "AppDataStore#TicketCondition"
        var receivableCount = PrefRepository.Ticket.receivableCount
            /**
             * Persists and notifies only when the count changes, which lets repeated identical
             * responses pass silently.
             */
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.Ticket.receivableCount = value
                    Flower.ticketConditionUpdate()
                }
            }

        /**
         * Both public refresh paths end here. synchronization reaches it only below the limit,
         * while synchronizationUpdate reaches it unconditionally.
         */
        private fun request(callback: (Int) -> Unit = {}) {
            // The give type separates this counter from RvTicketCondition, which uses 2 against
            // the same item.
            ApiInventory.getTicket(itemID = "e1af96f44db641a2b718bfb1d558eba4", giveType = 1, response = TicketRequestCallback(callback))
        }

        /**
         * The stamp is the current clock hour in yyyyMMddHH form read as a Long, so any two
         * moments within the same hour give equal stamps.
         */
        internal fun setTimeChecker() {
            //현재 시간 YYYYMMDDHH
            PrefRepository.Ticket.conditionTime = DateTime().toString("yyyyMMddHH").toLong()
        }

        /**
         * At or above limitCount the callback gets the cached count synchronously and no request
         * goes out. For example, with limit 5 and a count of 5 it calls callback(5) at once.
         */
        fun synchronization(callback: (Int) -> Unit = { }) {
            if (this.receivableCount >= AppConstants.Setting.App.cashTicket.limitCount) {
                callback(this.receivableCount)
                return
            }
            request(callback)
        }

        /**
         * Requests only when the current hour differs from the stored stamp. A clock moved
         * backwards counts as different too, because the test is != rather than >. This method
         * does not write the stamp, so until setTimeChecker records the current hour, every call
         * in that hour issues a request.
         */
        fun synchronizationFromDispatcher() {
            val nowTime = DateTime().toString("yyyyMMddHH").toLong()
            val lastTime = PrefRepository.Ticket.conditionTime
            if (nowTime != lastTime) {
                synchronization()
            }
            LogTracer.i { "AppDataStore.TicketCondition.synchronizationFromDispatcher - ${nowTime}/${lastTime}" }
        }

        /**
         * Skips the limit check, so it refreshes even when the cached count already meets
         * limitCount.
         */
        fun synchronizationUpdate(callback: (Int) -> Unit = {}) {
            request(callback)
        }
    }

    /**
     * Mirrors TicketCondition for give type 2. It has its own preference slot, its own stamp, its
     * own limit from rvTicket.limitCount and its own Flower notification.
     */
    object RvTicketCondition {
        private const val NAME = "AppDataStore#RvTicketCondition"
        var receivableCount = PrefRepository.RvTicket.receivableCount
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.RvTicket.receivableCount = value
                    Flower.rvTicketConditionUpdate()
                }
            }

        /**
         * Uses the same item ID as TicketCondition; only the give type and the callback class
         * differ.
         */
        private fun request(callback: (Int) -> Unit = {}) {
            ApiInventory.getTicket(itemID = "e1af96f44db641a2b718bfb1d558eba4", giveType = 2, response = RvTicketConditionTicketCallback(callback))
        }

        internal fun setTimeChecker() {
            //현재 시간 YYYYMMDDHH
            PrefRepository.RvTicket.conditionTime = DateTime().toString("yyyyMMddHH").toLong()
        }

        fun synchronization(callback: (Int) -> Unit = { }) {
            // Uses the same rule as TicketCondition.synchronization: at or above the limit the
            // cached count is returned synchronously without a request.
            if (this.receivableCount >= AppConstants.Setting.App.rvTicket.limitCount) {
                callback(this.receivableCount)
                return
            }
            request(callback)
        }

        /**
         * Logs before comparing. Like TicketCondition, it never writes the stamp itself, so
         * repeated calls within one hour keep requesting until setTimeChecker runs.
         */
        fun synchronizationFromDispatcher() {
            val nowTime = DateTime().toString("yyyyMMddHH").toLong()
            val lastTime = PrefRepository.RvTicket.conditionTime
            LogTracer.i { "AppDataStore.RvTicketCondition.synchronizationFromDispatcher - ${nowTime}/${lastTime}" }
            if (nowTime != lastTime) {
                synchronization()
            }
        }

        /**
         * Refreshes without the limit check.
         */
        fun synchronizationUpdate(callback: (Int) -> Unit = {}) {
            request(callback)
        }
    }

    object Ticket {
        private const val NAME: String = "AppDataStore#Ticket"
        /**
         * Loaded from PrefRepository.Ticket.quantity on first access, but the setter never writes
         * back to preferences. It also notifies on every assignment, even when the value is
         * unchanged.
         */
        var quantity = PrefRepository.Ticket.quantity
            internal set(value) {
                field = value
                Flower.ticketQuantityUpdate()
            }

        /**
         * When ticket use is off in preferences, the method returns without a request and without
         * calling the callback.
         */
        fun synchronization(callback: () -> Unit = {}) {
            if (!PrefRepository.Ticket.use) {
                return
            }
            // The request passes an array with a single item ID, the same ticket item used by the
            // two condition objects.
            ApiInventory.getTicketCount(
                itemID = arrayOf("e1af96f44db641a2b718bfb1d558eba4"),
                response = TicketSyncCallback(callback)
            )
        }
    }

    object CashBox {
        private const val NAME: String = "AppDataStore#CashBox"
        var isAvailable: Boolean = PrefRepository.CashBox.isAvailable
            /**
             * On a change this persists the value, shows the cash box tips and announces
             * availability. CashUpButton.getNextType reads this flag, so a change here affects the
             * next button type.
             */
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.CashBox.isAvailable = value
                    Flower.showCashBoxTips(message = "${NAME}:field")
                    Flower.cashBoxAvailableUpdate()
                }
            }
        /**
         * isFirst and the two ad flags below are persisted on change but send no Flower
         * notification, so observers learn of them only by reading them again.
         */
        var isFirst = PrefRepository.CashBox.isFirst
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.CashBox.isFirst = value
                }
            }
        var showInterstitial = PrefRepository.CashBox.showInterstitial
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.CashBox.showInterstitial = value
                }
            }
        var showPopAD = PrefRepository.CashBox.showPopAD
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.CashBox.showPopAD = value
                }
            }

        /**
         * Unlike the ticket stamps, this one has day resolution (yyyyMMdd), so the dispatcher
         * refreshes at most once per calendar day once the stamp is written.
         */
        internal fun setTimeChecker() {
            //현재 시간 YYYYMMDD
            PrefRepository.CashBox.cashBoxSyncTime = DateTime().toString("yyyyMMdd").toLong()
        }

        /**
         * Requests unconditionally; only the dispatcher path is gated by the day stamp.
         */
        fun synchronization(callback: () -> Unit = {}) {
            ApiCashBox.getCashBoxUser(response = CashBoxSyncCallback(callback))
        }

        /**
         * The tips call runs on every dispatcher call, whether or not a request went out. Because
         * the request is asynchronous, the tips are shown before any response is handled.
         */
        fun synchronizationFromDispatcher() {
            val nowTime = DateTime().toString("yyyyMMdd").toLong()
            val lastTime = PrefRepository.CashBox.cashBoxSyncTime
            if (nowTime != lastTime) {
                synchronization()
            }
            Flower.showCashBoxTips(message = "${NAME}")
            LogTracer.i { "AppDataStore.CashBox.synchronizationFromDispatcher - ${nowTime}/${lastTime}" }
        }
    }

    object PopPopBox {
        private const val NAME: String = "AppDataStore#PopPopBox"
        /**
         * Follows the same pattern as CashBox.isAvailable. On a change it persists, shows the tips
         * and announces availability, and it feeds the usePopPopBox branch of
         * CashUpButton.getNextType.
         */
        var isAvailable: Boolean = PrefRepository.PopPopBox.isAvailable
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.PopPopBox.isAvailable = value
                    Flower.showPopPopBoxTips(message = "${NAME}:field")
                    Flower.poppopBoxAvailableUpdate()
                }
            }
        var isFirst = PrefRepository.PopPopBox.isFirst
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.PopPopBox.isFirst = value
                }
            }
        var showInterstitial = PrefRepository.PopPopBox.showInterstitial
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.PopPopBox.showInterstitial = value
                }
            }
        var showPopAD = PrefRepository.PopPopBox.showPopAD
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.PopPopBox.showPopAD = value
                }
            }

        /**
         * Day-resolution stamp compared by the dispatcher below; it is written only here.
         */
        internal fun setTimeChecker() {
            //현재 시간 YYYYMMDD
            PrefRepository.PopPopBox.poppopBoxSyncTime = DateTime().toString("yyyyMMdd").toLong()
        }

        fun synchronization(callback: () -> Unit = {}) {
            ApiPopPopBox.getPopPopBoxUser(response = PopPopBoxSyncCallback(callback))
        }

        /**
         * This is gated by the day stamp in the same way as CashBox, and the tips are shown on
         * every call regardless of the gate.
         */
        fun synchronizationFromDispatcher() {
            val nowTime = DateTime().toString("yyyyMMdd").toLong()
            val lastTime = PrefRepository.PopPopBox.poppopBoxSyncTime
            if (nowTime != lastTime) {
                synchronization()
            }
            Flower.showPopPopBoxTips(message = "${NAME}")
            LogTracer.i { "AppDataStore.PopPopBox.synchronizationFromDispatcher - ${nowTime}/${lastTime}" }
        }
    }

    object AttendanceBox {
        private const val NAME: String = "AppDataStore#AttendanceBox"
        /**
         * On a change this persists, shows the attendance box tips and announces availability. The
         * two ad flags below persist silently.
         */
        var isAvailable: Boolean = PrefRepository.AttendanceBox.isAvailable
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.AttendanceBox.isAvailable = value
                    Flower.showAttendanceBoxTips(message = "${NAME}:field")
                    Flower.attendanceBoxAvailableUpdate()
                }
            }
        var showInterstitial = PrefRepository.AttendanceBox.showInterstitial
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.AttendanceBox.showInterstitial = value
                }
            }
        var showPopAD = PrefRepository.AttendanceBox.showPopAD
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.AttendanceBox.showPopAD = value
                }
            }

        internal fun setTimeChecker() {
            //현재 시간 YYYYMMDD
            PrefRepository.AttendanceBox.attendanceBoxSyncTime = DateTime().toString("yyyyMMdd").toLong()
        }

        /**
         * A direct call requests unconditionally and uses the caller's callback. Only the
         * dispatcher passes ShowDailyGuideTipsCallback.
         */
        fun synchronization(callback: () -> Unit = {}) {
            ApiAttendanceBox.getAttendanceBoxUser(response = AttendanceBoxSyncCallback(callback))
        }

        fun synchronizationFromDispatcher() {
            val nowTime = DateTime().toString("yyyyMMdd").toLong()
            val lastTime = PrefRepository.AttendanceBox.attendanceBoxSyncTime
            if (nowTime != lastTime) {
                // The daily guide tip flag is refreshed only after a sync triggered by a new day,
                // whether the request succeeded or failed.
                synchronization(ShowDailyGuideTipsCallback)
            }
            Flower.showAttendanceBoxTips(message = "${NAME}")
            LogTracer.i { "AppDataStore.AttendanceBox.synchronizationFromDispatcher - ${nowTime}/${lastTime}" }
        }
    }

    /**
     * Holds only the two ad-display flags for touch tickets. Both persist on change and send no
     * notification.
     */
    object TouchTicket {
        var showInterstitial: Boolean = PrefRepository.TouchTicket.showInterstitial
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.TouchTicket.showInterstitial = value
                }
            }

        var showPopAD: Boolean = PrefRepository.TouchTicket.showPopAD
            internal set(value) {
                if (field != value) {
                    field = value
                    PrefRepository.TouchTicket.showPopAD = value
                }
            }

        /**
         * Requests unconditionally with the caller's callback wrapped in the sync callback object.
         */
        fun synchronization(callback: () -> Unit = {}) {
            ApiInventory.getTouchTicketUser(response = TouchTicketSyncCallback(callback))
        }
    }

    object AppPopups {
        private const val NAME = "AppDataStore#AppPopups"
        /**
         * A public FIFO of popups that are ready to show. It is rebuilt from scratch on each fill,
         * so it never carries entries over from a previous response.
         */
        val popupQueues: Queue<PopupItemEntity> = LinkedList()

        /**
         * Clears first, then queues the items that pass verify, in input order. Each queued image
         * is preloaded with Glide so it is cached before display. If appContext is null, nothing
         * is queued, and because the clear already happened the queue ends up empty. For example,
         * with three items where one ONETIME ID is already in oneTimes, two are queued.
         */
        internal fun fillPopupNoticeItems(items: List<PopupItemEntity>) {
            if (popupQueues.isNotEmpty()) {
                popupQueues.clear()
            }
            items.forEach {
                CashButtonSetting.appContext?.let { context ->
                    if (verify(popupID = it.popupID, displayType = it.displayType)) {
                        Glide.with(context).load(it.imageUrl).preload()
                        this.popupQueues.add(it)
                    }
                }
            }
        }

        /**
         * Returns true when the popup has not been suppressed. ONETIME checks the oneTimes set and
         * NEVER checks the allDays set, both by bare ID. TODAY checks a key of the form
         * yyyyMMdd:popupID, so an entry recorded on an earlier date no longer matches and the
         * popup is allowed again the next day.
         */
        private fun verify(popupID: String, displayType: PopupNoticeType): Boolean {
            when (displayType) {
                PopupNoticeType.ONETIME -> {
                    return PrefRepository.PopupNotice.oneTimes.contains(popupID).not()
                }

                PopupNoticeType.NEVER -> {
                    return PrefRepository.PopupNotice.allDays.contains(popupID).not()
                }

                PopupNoticeType.TODAY -> {
                    val todayDate = DateTime().toString("yyyyMMdd")
                    return PrefRepository.PopupNotice.oneDays.contains("${todayDate}:${popupID}").not()
                }
            }
        }

        /**
         * The queue is refilled only through fillPopupNoticeItems; this method just starts the
         * request.
         */
        fun synchronization(callback: () -> Unit) {
            ApiSupport.getPopups(response = PopupSynchronizationCallback(callback))
        }
    }

    object AppSettings {
        private const val NAME: String = "AppDataStore#AppSettings"

        /**
         * Each ad network section is optional. A section missing from the JSON yields null and
         * falls back to the current setting through the ?: operators, so partial JSON never clears
         * a network.
         */
        internal fun setADNetwork(network: JSONObject) {
            with(JSONExtension) {
                val adNetworkIgaworks = network.toJSONObjectValue("igaworks")?.let {
                    ADNetworkSetting.IGAWorks(
                        appKey = it.toStringValue("appKey"),
                        hashKey = it.toStringValue("hashKey")
                    )
                }
                val adNetworkManplus = network.toJSONObjectValue("manPlus")?.let {
                    ADNetworkSetting.ManPlus(
                        publisherCode = it.toStringValue("publisherCode"),
                        mediaCode = it.toStringValue("mediaCode")
                    )
                }
                // For each unit ID a non-empty new key wins and an empty one falls back to the
                // legacy key. For example, newPopUnitID "" with popUnitID "P1" gives "P1", while
                // newPopUnitID "P2" gives "P2" whatever the legacy value is.
                val adNetworkZenvitec = network.toJSONObjectValue("zenvitec")?.let {
                    val new_popUnitID = it.toStringValue("newPopUnitID").let { newvalue ->
                        if (newvalue.isEmpty()) {
                            // return@let leaves only the let lambda, handing the legacy value back
                            // as the result; it does not return from setADNetwork.
                            return@let it.toStringValue("popUnitID")
                        }
                        newvalue
                    }
                    val new_feedUnitID = it.toStringValue("newFeedUnitID").let { newvalue ->
                        if (newvalue.isEmpty()) {
                            return@let it.toStringValue("feedUnitID")
                        }
                        newvalue
                    }
                    val new_nativeUnitID = it.toStringValue("newNativeUnitID").let { newvalue ->
                        if (newvalue.isEmpty()) {
                            return@let it.toStringValue("nativeUnitID")
                        }
                        newvalue
                    }
                    val new_screenUnitID = it.toStringValue("newScreenUnitID").let { newvalue ->
                        if (newvalue.isEmpty()) {
                            return@let it.toStringValue("screenUnitID")
                        }
                        newvalue
                    }
                    // Building the setting also persists the screen unit ID, pop unit ID and feed
                    // unit ID, before updateSettings runs. The native unit ID is kept only in the
                    // setting object.
                    ADNetworkSetting.Zenvitec(
                        nativeUnitID = new_nativeUnitID,
                        feedUnitID = new_feedUnitID,
                        popUnitID = new_popUnitID,
                        screenID = new_screenUnitID,
                        use = it.toBooleanValue("use", true)
                    ).also { buzzSetting ->
                        PrefRepository.CashScreen.unitID = buzzSetting.screenID
                        val prefBuzz = PrefRepository.BuzzBenefit
                        prefBuzz.popUnitID = buzzSetting.popUnitID
                        prefBuzz.feedUnitID = buzzSetting.feedUnitID
                    }
                }
                // Only the adNetwork argument is passed, and every field is either freshly parsed
                // or the current value.
                AppConstants.Setting.Advertise.updateSettings(
                    adNetwork = ADNetworkSetting(
                        igaWorks = adNetworkIgaworks ?: AppConstants.Setting.Advertise.network.igaWorks,
                        manPlus = adNetworkManplus ?: AppConstants.Setting.Advertise.network.manPlus,
                        zenvitec = adNetworkZenvitec ?: AppConstants.Setting.Advertise.network.zenvitec,
                    )
                )
            }
        }

        /**
         * Parses eight placement sections independently. A missing section keeps its current
         * placement, so a response carrying only, say, cashBox replaces that section alone.
         */
        internal fun setADPlacement(placement: JSONObject) {
            with(JSONExtension) {
                val placementInApp = placement.toJSONObjectValue("inApp")?.let {
                    ADPlacementSetting.InApp(
                        linearSSP100 = it.toStringValue("linearSSP100"),
                        linearNative100 = it.toStringValue("linearNative100"),
                        linearSSP = it.toStringValue("linearSSP"),
                        linearNative = it.toStringValue("linearNative"),
                        cpcReward = it.toStringValue("cpcReward"),
                        endingSSP = it.toStringValue("endingSSP"),
                        endingNative = it.toStringValue("endingNative"),
                    )
                }
                val placementCashButton = placement.toJSONObjectValue("cashButton")?.let {
                    ADPlacementSetting.CashButton(
                        popupSSP = it.toStringValue("popupSSP"),
                        popupNative = it.toStringValue("popupNative")
                    )
                }
                val placementCashTicket = placement.toJSONObjectValue("cashTicket")?.let {
                    ADPlacementSetting.CashTicket(
                        popupSSP = it.toStringValue("popupSSP"),
                        popupNative = it.toStringValue("popupNative"),
                        linearSSP100 = it.toStringValue("linearSSP100"),
                        interstitialOpenVideo = it.toStringValue("interstitialOpenVideo"),
                        interstitialOpenSSP = it.toStringValue("interstitialOpenSSP"),
                        interstitialOpenNative = it.toStringValue("interstitialOpenNative"),
                        interstitialOpenBackfill = it.toStringValue("interstitialOpenBackfill"),
                        interstitialCloseSSP = it.toStringValue("interstitialCloseSSP"),
                        interstitialCloseNative = it.toStringValue("interstitialCloseNative")
                    )
                }
                val placementCashBox = placement.toJSONObjectValue("cashBox")?.let {
                    ADPlacementSetting.CashBox(
                        popupSSP = it.toStringValue("popupSSP"),
                        popupNative = it.toStringValue("popupNative"),
                        linearSSP100 = it.toStringValue("linearSSP100"),
                        interstitialOpenVideo = it.toStringValue("interstitialOpenVideo"),
                        interstitialOpenSSP = it.toStringValue("interstitialOpenSSP"),
                        interstitialOpenNative = it.toStringValue("interstitialOpenNative"),
                        interstitialOpenBackfill = it.toStringValue("interstitialOpenBackfill"),
                        interstitialCloseSSP = it.toStringValue("interstitialCloseSSP"),
                        interstitialCloseNative = it.toStringValue("interstitialCloseNative")
                    )
                }
                val placementRvTicket = placement.toJSONObjectValue("rvTicket")?.let {
                    ADPlacementSetting.RvTicket(
                        linearSSP100 = it.toStringValue("linearSSP100"),
                        interstitialOpenVideo = it.toStringValue("interstitialOpenVideo"),
                        interstitialOpenSSP = it.toStringValue("interstitialOpenSSP"),
                        interstitialOpenNative = it.toStringValue("interstitialOpenNative"),
                        interstitialOpenBackfill = it.toStringValue("interstitialOpenBackfill"),
                        interstitialCloseSSP = it.toStringValue("interstitialCloseSSP"),
                        interstitialCloseNative = it.toStringValue("interstitialCloseNative")
                    )
                }
                val placementPopPopBox = placement.toJSONObjectValue("poppopBox")?.let {
                    ADPlacementSetting.PopPopBox(
                        popupSSP = it.toStringValue("popupSSP"),
                        popupNative = it.toStringValue("popupNative"),
                        linearSSP100 = it.toStringValue("linearSSP100"),
                        interstitialOpenVideo = it.toStringValue("interstitialOpenVideo"),
                        interstitialOpenSSP = it.toStringValue("interstitialOpenSSP"),
                        interstitialOpenNative = it.toStringValue("interstitialOpenNative"),
                        interstitialOpenBackfill = it.toStringValue("interstitialOpenBackfill"),
                        interstitialCloseSSP = it.toStringValue("interstitialCloseSSP"),
                        interstitialCloseNative = it.toStringValue("interstitialCloseNative")
                    )
                }
                val placementAttendanceBox = placement.toJSONObjectValue("attendanceBox")?.let {
                    ADPlacementSetting.AttendanceBox(
                        popupSSP = it.toStringValue("popupSSP"),
                        popupNative = it.toStringValue("popupNative"),
                        linearSSP100 = it.toStringValue("linearSSP100"),
                        interstitialOpenVideo = it.toStringValue("interstitialOpenVideo"),
                        interstitialOpenSSP = it.toStringValue("interstitialOpenSSP"),
                        interstitialOpenNative = it.toStringValue("interstitialOpenNative"),
                        interstitialOpenBackfill = it.toStringValue("interstitialOpenBackfill"),
                        interstitialCloseSSP = it.toStringValue("interstitialCloseSSP"),
                        interstitialCloseNative = it.toStringValue("interstitialCloseNative")
                    )
                }
                val houseBanner = placement.toJSONObjectValue("houseBanner")?.let {
                    ADPlacementSetting.HouseBanner(
                        linear50 = it.toStringValue("linear50"),
                        linear100 = it.toStringValue("linear100"),
                        cpc = it.toStringValue("cpc"),
                    )
                }
                // Only the adPlacement argument is passed, and each field is taken from the parsed
                // section or, when that is null, from the current setting.
                AppConstants.Setting.Advertise.updateSettings(
                    adPlacement = ADPlacementSetting(
                        inApp = placementInApp ?: AppConstants.Setting.Advertise.placement.inApp,
                        cashBox = placementCashBox ?: AppConstants.Setting.Advertise.placement.cashBox,
                        rvTicket = placementRvTicket ?: AppConstants.Setting.Advertise.placement.rvTicket,
                        cashTicket = placementCashTicket ?: AppConstants.Setting.Advertise.placement.cashTicket,
                        cashButton = placementCashButton ?: AppConstants.Setting.Advertise.placement.cashButton,
                        poppopBox = placementPopPopBox ?: AppConstants.Setting.Advertise.placement.poppopBox,
                        attendanceBox = placementAttendanceBox ?: AppConstants.Setting.Advertise.placement.attendanceBox,
                        houseBanner = houseBanner ?: AppConstants.Setting.Advertise.placement.houseBanner,
                    )
                )
            }
        }

        /**
         * Same rule as checkSDKType: with a non-empty sdkType the callback runs synchronously,
         * otherwise only after the settings request is handled.
         */
        fun checkAppInfo(callback: () -> Unit) {
            if (AppConstants.Setting.AppInfo.sdkType.isNotEmpty()) {
                callback()
            } else {
                synchronization {
                    callback()
                }
            }
        }

        /**
         * Always requests; callers that want to skip a reload when settings exist use checkAppInfo
         * or checkSDKType instead.
         */
        fun synchronization(callback: () -> Unit) {
            ApiApp.getSettings(response = AppSettingsSyncCallback(callback))
        }
    }

    object OfferwallTab {
        private const val NAME: String = "AppDataStore#OfferwallTab"
        /**
         * Starts as an empty list in each process and is not persisted here.
         */
        var tabList: List<OfferWallTabEntity> = ArrayList()

        /**
         * The tab list is replaced on success only; a failure keeps the previous list.
         */
        fun synchronization(callback: () -> Unit = {}) {
            ApiAdvertising.getOfferwallTabs(response = OfferwallTabSyncCallback(callback))
        }
    }

    object CashMore {
        private const val NAME: String = "AppDataStore#CashMore"
        /**
         * The tab and menu lists are internal and are replaced, not appended to, on each
         * successful refresh.
         */
        internal var tabItems = ArrayList<ResMain.MainMenuItemEntity>()
        internal var menuItems = ArrayList<ResMain.MainMenuItemEntity>()

        /**
         * Feature flags for the cash-more screen. They start false in each process and are not
         * persisted.
         */
        var useRoulette: Boolean = false
        var useCashUse: Boolean = false
        var useAccumulate: Boolean = false

        private fun isSynchronization(): Boolean {
            return (this.tabItems.isEmpty() || this.menuItems.isEmpty())
        }

        /**
         * Unlike the other refreshes here, failures go to a separate onFailure with the
         * EnvelopeFailure, and both handlers default to no-ops.
         */
        fun synchronization(
            activity: Activity,
            onSuccess: () -> Unit = {},
            onFailure: (EnvelopeFailure) -> Unit = {},
        ) {
            // Tab and menu items and the flags are replaced together on each success.
            ApiApp.getCashMoreMain(response = CashMoreSyncCallback(onSuccess, onFailure))
        }
    }

    object Account {
        /**
         * Copies every profile field from the response into PrefRepository.Account, then notifies
         * observers and finally runs the callback, so observers see the stored values before the
         * caller continues.
         */
        internal fun updateProfilePrefRepository(success: ResUserMe, callback: () -> Unit = {}) {
            LogTracer.i { "ProfilePrefRepository - $success" }
            PrefRepository.Account.also {
                it.userID = success.userID
                it.providerType = success.providerType
                it.providerUserID = success.providerUserID
                it.email = success.email
                it.emailVerified = success.emailVerified
                it.phoneNumber = success.phone
                it.phoneNumberVerified = success.phoneVerified
                it.nickname = success.appUser.nickname
                it.gender = success.appUser.gender
                it.birthYear = success.appUser.birthDate
                it.inviteCode = success.appUser.inviteCode
                it.termsType = success.terms.type
                it.termsContent = success.terms.content
                // This must run before userGroupName is overwritten on the next line, because it
                // compares the stored group with the new one. With stored "A" and new "B" it gives
                // true; if the two lines were swapped it would always give false.
                it.userLevelUp = (it.userGroupName != success.userGroupName)
                it.userGroupName = success.userGroupName
                it.ageVerified = success.ageVerified
                // Cleared on every profile store, whatever its previous value was.
                it.isUpdateZenvitecProfile = false
            }
            // The tag is the simple class name of this nested object, Account.
            Flower.profileUpdate(tag = this@Account::class.java.simpleName)
            callback()
        }

        /**
         * Fetches the profile and stores it through updateProfilePrefRepository; success is
         * reported only after it is stored.
         */
        fun getProfile(callback: (isSuccess: Boolean, failure: EnvelopeFailure?) -> Unit) {
            // The callback gets true with a null failure on success, or false with the failure
            // otherwise.
            ApiAccount.getMe(response = GetProfileCallback(callback))
        }
    }

    object RewardBanner {
        private const val NAME: String = "AppDataStore#RewardCpc"

        /**
         * Reads the order array, maps each element with RewardBannerIdentity and sets the
         * out-browser flag before passing the list to updateSetting. A missing order array becomes
         * an empty list rather than null.
         */
        fun updateRewardBannerSetting(success: JSONObject) {
            LogTracer.i { "updateRewardBannerSetting - $success" }
            with(JSONExtension) {
                val settingProcess = success.toJSONArrayValue("order")
                    ?.map(RewardBannerIdentity)
                    .orEmpty()
                // isQuantumbitOutBrowser is read with no explicit default and stored on the CPC
                // setting before the order list is applied.
                val isQuantumbitOutBrowser = success.toBooleanValue("isQuantumbitOutBrowser")
                AppConstants.Setting.CPC.also {
                    it.isQuantumbitOutBrowser = isQuantumbitOutBrowser
                    it.updateSetting(settings = settingProcess)
                }
            }
        }
    }
}
