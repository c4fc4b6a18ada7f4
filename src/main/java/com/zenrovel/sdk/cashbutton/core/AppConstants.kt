/*
 * Nested singletons grouped by concern. Account and Device read PrefRepository on every access,
 * and androidID alone writes back what it fetches. Each Setting object starts with built-in
 * defaults that stay in force until its updateSettings runs with the server's values. Most of
 * these overwrite every field, while App and Advertise accept nulls so that only part is updated.
 * DialogSet and Recycle are helpers for tearing down activities and their views.
 */
package com.zenrovel.sdk.cashbutton.core

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.ADNetworkSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.ADPlacementSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.AppInfoSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.ButtonRefreshSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.CashTicketSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.CashWithdrawSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.GuideSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.InviteSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.PopADSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.RewardCPCSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.RvTicketSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.SlideADSetting
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import org.joda.time.DateTime
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.security.MessageDigest

/**
 * Process-wide values: the signed-in account and device (read from PrefRepository), the dialogs
 * opened outside AppRootActivity, and the settings the server hands out through /app/settings
 * (kept in memory; the few that outlive a process go to PrefRepository).
 */
internal object AppConstants {

    /**
     * No value is cached here, so a change in PrefRepository shows in isLogin and hashKey at once.
     * hashKey hashes the text androidID:appID and writes each of the 32 digest bytes as two
     * lowercase hex digits, 64 characters in all. age counts the birth year as age 1: a birth year
     * 30 years before the current year gives 31, and a missing or non-numeric year gives 0.
     * ageRange is the closed span from 100 years ago to 14 years ago.
     */
    object Account {

        val userID: String
            get() = PrefRepository.Account.userID

        val accessToken: String
            get() = PrefRepository.Account.accessToken

        /** Signed in once the server has handed out a user and a token. */
        val isLogin: Boolean
            get() = PrefRepository.Account.userID.isNotEmpty() && PrefRepository.Account.accessToken.isNotEmpty()

        /** Per app install and device: SHA-256 of the android id and the app id. */
        val hashKey: String
            get() = MessageDigest.getInstance("SHA-256")
                .digest("${Device.androidID}:${CashButtonSetting.appID}".toByteArray())
                .joinToString("") { "%02x".format(it) }

        /** Korean age from the stored birth year; 0 when unknown. */
        val age: Int
            get() = PrefRepository.Account.birthYear.toIntOrNull()?.let { DateTime().year - it + 1 } ?: 0

        /** Birth years the age input accepts, oldest first: ages 100 down to 14 this year. */
        val ageRange: Pair<Int, Int>
            get() = DateTime().year.let { Pair(it - 100, it - 14) }

        /**
         * Kept only in memory with a false default, so each process starts without the
         * verification demand until something sets it.
         */
        var needAgeVerification: Boolean = false
    }

    object Device {

        /** Settings.Secure.ANDROID_ID, kept once read. */
        val androidID: String
            /**
             * The stored copy wins; Settings.Secure is queried only when it is empty, and the
             * result is saved before being returned. The annotation silences the lint warning
             * about reading a hardware id.
             */
            @SuppressLint("HardwareIds")
            get() = PrefRepository.Device.androidId.ifEmpty {
                // runCatching and orEmpty turn any exception or null result into an empty id. That
                // empty value is stored, and because ifEmpty sees it empty again, the next access
                // retries the lookup.
                val id = runCatching {
                    Settings.Secure.getString(CashButtonSetting.appContext?.contentResolver, Settings.Secure.ANDROID_ID)
                }.getOrNull().orEmpty()
                PrefRepository.Device.androidId = id
                id
            }

        /** Ad SDKs are loaded only from Android 7 (API 24) on. */
        val allowAdsApiLevel: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    /**
     * Dialogs shown on activities that keep no list of their own, by the activity's simple class
     * name, so that they are dismissed when that activity goes.
     */
    object DialogSet {

        /**
         * Keyed by simple class name, so two activity classes sharing one simple name share a
         * list. WeakReference lets a dialog be collected while still listed; the lists themselves
         * stay until clear or clearAll removes the key.
         */
        private val dialogs = mutableMapOf<String, MutableList<WeakReference<Dialog>>>()

        /**
         * A null dialog is ignored. Adding the same dialog twice stores two references, and clear
         * skips any dialog that is no longer showing by then.
         */
        fun add(activity: Activity, dialog: Dialog?) {
            dialog ?: return
            synchronized(dialogs) {
                dialogs.getOrPut(activity.javaClass.simpleName) { mutableListOf() }.add(WeakReference(dialog))
            }
        }

        fun clear(clazzName: String) {
            // The entry is removed under the lock, and the dialogs are dismissed after the lock is
            // released. Each dismiss is wrapped on its own, so one that throws does not stop the
            // rest; collected or hidden dialogs are skipped.
            val list = synchronized(dialogs) { dialogs.remove(clazzName) } ?: return
            list.forEach { ref -> runCatching { ref.get()?.takeIf { it.isShowing }?.dismiss() } }
        }

        fun clearAll() {
            // The keys are copied under the lock because clear removes entries; iterating the live
            // key set while removing would throw ConcurrentModificationException.
            synchronized(dialogs) { dialogs.keys.toList() }.forEach { clear(it) }
        }
    }

    object Recycle {

        /** Drops image bitmaps and listeners of a view tree that is going away. */
        fun recursiveRecycle(root: View?) {
            root ?: return
            // Recursion reaches every descendant before its parent is emptied. Each call has its
            // own runCatching, so a failure in one subtree is logged and its siblings are still
            // processed.
            runCatching {
                // Clearing the background's callback stops that drawable from calling back into
                // this view.
                root.background?.callback = null
                // Only a BitmapDrawable's bitmap is recycled, and an already recycled one is left
                // alone. A bitmap still shown by another view must not pass through here, because
                // recycle makes it unusable everywhere.
                if (root is ImageView) {
                    (root.drawable as? BitmapDrawable)?.bitmap?.takeIf { !it.isRecycled }?.recycle()
                    root.setImageDrawable(null)
                }
                if (root is ViewGroup) {
                    for (i in 0 until root.childCount) recursiveRecycle(root.getChildAt(i))
                    // AdapterView does not support removeAllViews and throws if it is called, so
                    // its children are left attached.
                    if (root !is android.widget.AdapterView<*>) root.removeAllViews()
                }
            }.onFailure { LogTracer.e { "AppConstants -> recursiveRecycle -> error: ${it.message}" } }
        }
    }

    /**
     * Every value here starts with the defaults below and is replaced as server settings arrive;
     * reads made before that see the defaults.
     */
    object Setting {

        /**
         * hasCommentPopup is not part of updateSettings and changes only by direct assignment.
         */
        object App {
            var buttonRefresh = ButtonRefreshSetting(term = 0, cash = 0, maximumCash = 0, animationInterval = 250L)
            var slidePopAD = SlideADSetting(overCount = 0, benefitOverCount = 0)
            var popAD = PopADSetting(closeDelay = 1500, position = 0.5f, interval = 1)
            var invite = InviteSetting(dailyLimit = 0)
            var cashWithdraw = CashWithdrawSetting(exchangeRate = 0f, commission = 0, onetimeLimit = 0)
            var cashTicket = CashTicketSetting(period = 0, limitCount = 0, position = 0.5f, interval = 1)
            var rvTicket = RvTicketSetting(period = 0, limitCount = 0)
            var hasCommentPopup: Boolean = false

            /** A section left null keeps its current value. */
            fun updateSettings(
                buttonRefresh: ButtonRefreshSetting?,
                slidePopAD: SlideADSetting?,
                popAD: PopADSetting?,
                invite: InviteSetting?,
                cashWithdraw: CashWithdrawSetting?,
                cashTicket: CashTicketSetting?,
                rvTicket: RvTicketSetting?,
            ) {
                buttonRefresh?.let { this.buttonRefresh = it }
                slidePopAD?.let { this.slidePopAD = it }
                popAD?.let { this.popAD = it }
                invite?.let { this.invite = it }
                cashWithdraw?.let { this.cashWithdraw = it }
                cashTicket?.let { this.cashTicket = it }
                rvTicket?.let { this.rvTicket = it }
            }
        }

        /**
         * name is stored in PrefRepository and sdkType is read from it. The sdkType property has
         * no setter, so updateSettings writes PrefRepository directly. Every other field lives
         * only in memory.
         */
        object AppInfo {
            var name: String
                get() = PrefRepository.AppInfo.name
                set(value) {
                    PrefRepository.AppInfo.name = value
                }
            val sdkType: String
                get() = PrefRepository.AppInfo.sdkType
            var initial: String = ""
            /**
             * Default label until the server's exchange block supplies a non-empty currencyName.
             */
            var currencyName: String = "캐시"
            var isShowNickName: Boolean = true
            var useCashButtonCashUse: Boolean = true
            var useUserConsent: Boolean = false
            var usePick: Boolean = false
            var usePurchase: Boolean = false
            var useTransfer: Boolean = false
            var useNaverPay: Boolean = false
            var useExchange: Boolean = false
            var useExcludeADNetwork: Boolean = false
            var useExcludeBoxADNetwork: Boolean = false
            var useExcludeTicketADNetwork: Boolean = false
            var useAdidChangePopup: Boolean = false
            var positionExcludeADNetwork: Float = 1.2f
            var storeSetting: AppInfoSetting.StoreSetting? = null
            var emulatorDetectorVersion: String = ""

            fun updateSettings(
                appName: String,
                sdkType: String,
                appInitial: String,
                useCashButtonCashUse: Boolean,
                useUserConsent: Boolean,
                usePick: Boolean,
                usePurchase: Boolean,
                useTransfer: Boolean,
                useNaverPay: Boolean,
                useExcludeADNetwork: Boolean,
                useExcludeBoxADNetwork: Boolean,
                useExcludeTicketADNetwork: Boolean,
                useAdidChangePopup: Boolean,
                positionExcludeADNetwork: Float,
                store: JSONObject?,
                exchange: JSONObject?,
                emulatorDetectorVersion: String,
            ) {
                // Goes through the name setter, so the new name is written to PrefRepository.
                this.name = appName
                PrefRepository.AppInfo.sdkType = sdkType
                this.initial = appInitial
                this.useCashButtonCashUse = useCashButtonCashUse
                this.useUserConsent = useUserConsent
                this.usePick = usePick
                this.usePurchase = usePurchase
                this.useTransfer = useTransfer
                this.useNaverPay = useNaverPay
                this.useExcludeADNetwork = useExcludeADNetwork
                this.useExcludeBoxADNetwork = useExcludeBoxADNetwork
                this.useExcludeTicketADNetwork = useExcludeTicketADNetwork
                this.useAdidChangePopup = useAdidChangePopup
                this.positionExcludeADNetwork = positionExcludeADNetwork
                // A missing store block resets storeSetting to null; a block without url still
                // yields a StoreSetting, whose url is optString's fallback.
                this.storeSetting = store?.let { AppInfoSetting.StoreSetting(url = it.optString("url")) }
                // The exchange menu is offered when the server sends an exchange block.
                this.useExchange = exchange != null
                // Unlike useExchange, these two change only when the block supplies them: with
                // exchange null, with currencyName empty or with isShowNickName absent, the
                // earlier values stay. For example, a first update that names a currency, followed
                // by a second with no exchange block, leaves that currency name in place.
                exchange?.optString("currencyName")?.takeIf { it.isNotEmpty() }?.let { this.currencyName = it }
                exchange?.takeIf { it.has("isShowNickName") }?.let { this.isShowNickName = it.optBoolean("isShowNickName") }
                this.emulatorDetectorVersion = emulatorDetectorVersion
            }
        }

        object Mission {
            var attendance: String = ""
            var guideSetting: GuideSetting = GuideSetting()

            fun updateSettings(attendance: String, guideSetting: GuideSetting) {
                this.attendance = attendance
                this.guideSetting = guideSetting
            }
        }

        /**
         * CashBox, PopPopBox and AttendanceBox share one shape: a switch, a passNoAD flag and
         * their own PopADSetting, whose defaults match App.popAD. Each of their updateSettings
         * overwrites all of it.
         */
        object CashBox {
            var useCashBox: Boolean = false
            var passNoAD: Boolean = false
            var popAD = PopADSetting(closeDelay = 1500, position = 0.5f, interval = 1)

            fun updateSettings(useCashBox: Boolean, passNoAD: Boolean, popAD: PopADSetting) {
                this.useCashBox = useCashBox
                this.passNoAD = passNoAD
                this.popAD = popAD
            }
        }

        object PopPopBox {
            var cashPopLogo: String = ""
            var usePopPopBox: Boolean = false
            var passNoAD: Boolean = false
            var popAD = PopADSetting(closeDelay = 1500, position = 0.5f, interval = 1)

            /**
             * The parameter spelled usePoppopBox feeds the usePopPopBox field.
             */
            fun updateSettings(cashPopLogo: String, usePoppopBox: Boolean, passNoAD: Boolean, popAD: PopADSetting) {
                this.cashPopLogo = cashPopLogo
                this.usePopPopBox = usePoppopBox
                this.passNoAD = passNoAD
                this.popAD = popAD
            }
        }

        object AttendanceBox {
            var useAttendanceBox: Boolean = false
            var passNoAD: Boolean = false
            var popAD = PopADSetting(closeDelay = 1500, position = 0.5f, interval = 1)

            fun updateSettings(useAttendanceBox: Boolean, passNoAD: Boolean, popAD: PopADSetting) {
                this.useAttendanceBox = useAttendanceBox
                this.passNoAD = passNoAD
                this.popAD = popAD
            }
        }

        object NotificationBar {
            var use: Boolean = true
            var showGuidePopUp: Boolean = true

            /** Set by host apps that show their own (weather) notification. */
            var useHaruNotification: Boolean = false

            /**
             * useHaruNotification is left out of updateSettings, so the server never changes it.
             */
            fun updateSettings(use: Boolean, guide: Boolean) {
                this.use = use
                this.showGuidePopUp = guide
            }
        }

        object ChannelTalk {
            var use: Boolean = true
            var pluginKey: String = ""

            /**
             * pluginKey is not set here; it changes only by direct assignment.
             */
            fun updateSettings(use: Boolean) {
                this.use = use
            }
        }

        object BubbleTip {
            var dayInterval: Int = 0
            var closeInterval: Long = 0L

            fun updateSettings(dayInterval: Int, closeInterval: Long) {
                this.dayInterval = dayInterval
                this.closeInterval = closeInterval
            }
        }

        object NewsPicks {
            var use: Boolean = false

            fun updateSettings(use: Boolean) {
                this.use = use
            }
        }

        object Tutorial {
            var use: Boolean = false

            fun updateSettings(use: Boolean) {
                this.use = use
            }
        }

        /**
         * Snooze and CashScreen keep no copy in memory: their updateSettings write straight to
         * PrefRepository, and neither object offers a getter.
         */
        object Snooze {
            fun updateSettings(period: Long) {
                PrefRepository.Snooze.period = period
            }
        }

        object CashScreen {
            fun updateSettings(isDefaultOn: Boolean) {
                PrefRepository.CashScreen.isDefaultOn = isDefaultOn
            }
        }

        /**
         * Unlike the server-fed sections it has no updateSettings; each assignment writes
         * PrefRepository at once.
         */
        object Ticket {
            /** The stored switch that the ticket views read. */
            var use: Boolean
                get() = PrefRepository.Ticket.use
                set(value) { PrefRepository.Ticket.use = value }
        }

        /**
         * CashButton and FloatingButton carry the same three fields but are independent, with
         * different overlay defaults: true here, false in FloatingButton.
         */
        object CashButton {
            /** Alpha the floating cash button is drawn with. */
            var alpha: Float = 1f
            var useOverlayButton: Boolean = true
            var startPositionX: Float = -999f
            var startPositionY: Float = -999f
        }

        /** Where the overlay button starts; -999 means "not given". */
        object FloatingButton {
            var useOverlayButton: Boolean = false
            var startPositionX: Float = -999f
            var startPositionY: Float = -999f
        }

        object CashRoulette {
            /** Wheel angles that stop on a losing slot. */
            val loseAngle: List<Float> = listOf(30f, 150f, 210f, 270f, 330f)
        }

        object CPC {
            var isQuantumbitOutBrowser: Boolean = false
            var weightRewardCpcSettingList: List<RewardCPCSetting> = emptyList()

            /**
             * Each entry of the server's "order" array becomes one setting, kept in that order.
             */
            fun updateSetting(settings: List<JSONObject>) {
                // The whole list is replaced, so an empty input clears it. index is the position
                // in the input, so three entries get 0, 1 and 2. -1 is passed as the fallback for
                // messageDelay.
                this.weightRewardCpcSettingList = settings.mapIndexed { index, json ->
                    with(JSONExtension) {
                        RewardCPCSetting(
                            key = json.toStringValue("key"),
                            use = json.toBooleanValue("use"),
                            rewardAble = json.toBooleanValue("rewardAble"),
                            weight = json.toIntValue("weight"),
                            messageDelay = json.toIntValue("messageDelay", -1),
                            index = index,
                        )
                    }
                }
            }
        }

        /**
         * Network keys and placement ids start empty until updateSettings replaces them.
         */
        object Advertise {
            var network = ADNetworkSetting(
                igaWorks = ADNetworkSetting.IGAWorks(appKey = "", hashKey = ""),
                manPlus = ADNetworkSetting.ManPlus(publisherCode = "", mediaCode = ""),
                zenvitec = ADNetworkSetting.Zenvitec(nativeUnitID = "", feedUnitID = "", popUnitID = "", screenID = "", use = true),
            )
            var placement = ADPlacementSetting(
                inApp = ADPlacementSetting.InApp("", "", "", "", "", "", ""),
                cashButton = ADPlacementSetting.CashButton("", ""),
                cashTicket = ADPlacementSetting.CashTicket("", "", "", "", "", "", "", "", ""),
                rvTicket = ADPlacementSetting.RvTicket("", "", "", "", "", "", ""),
                cashBox = ADPlacementSetting.CashBox("", "", "", "", "", "", "", "", ""),
                poppopBox = ADPlacementSetting.PopPopBox("", "", "", "", "", "", "", "", ""),
                attendanceBox = ADPlacementSetting.AttendanceBox("", "", "", "", "", "", "", "", ""),
                houseBanner = ADPlacementSetting.HouseBanner("", "", ""),
            )
            var interstitialADTimeout: Long = 10_000L
            var popupADTimeout: Long = 2_000L

            /** Set when an SSP error says ads are blocked, e.g. by a private DNS. */
            var usePrivateDns: Boolean = false

            /**
             * Every parameter defaults to null, and a null leaves its field alone, so a caller can
             * change one part: updateSettings(popupLoadTimeout = 3_000L) sets only popupADTimeout.
             * usePrivateDns is never touched here.
             */
            fun updateSettings(
                adNetwork: ADNetworkSetting? = null,
                adPlacement: ADPlacementSetting? = null,
                interstitialLoadTimeout: Long? = null,
                popupLoadTimeout: Long? = null,
            ) {
                adNetwork?.let { this.network = it }
                adPlacement?.let { this.placement = it }
                interstitialLoadTimeout?.let { this.interstitialADTimeout = it }
                popupLoadTimeout?.let { this.popupADTimeout = it }
            }
        }
    }
}
