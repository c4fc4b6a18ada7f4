/*
 * Persists the SDK's settings, user profile, counters and timestamps in one private
 * SharedPreferences file, and exposes each group as a nested object of typed properties. Every
 * property getter and setter goes through the singleton returned by getInstance. That call needs a
 * Context: either makeInstance ran first or CashButtonSetting.appContext is non-null. Setters
 * write through apply, so the in-memory value changes at once and the disk write happens later,
 * while Account, IsNew, Ticket and RvTicket clear their keys with commit. Several getters also
 * write, because an expired timestamp is reset to 0 as a side effect of reading it.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

import com.zenrovel.sdk.cashbutton.support.JSONExtension.untilWithIndex
import android.content.Context
import android.content.SharedPreferences
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.banking.BankingRecentlyEntity
import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.widget.dashboard.DashboardOfferWallItemEntity
import com.zenrovel.sdk.cashbutton.core.widget.dashboard.ResDashboardOfferWall
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import org.joda.time.DateTime
import org.joda.time.Days
import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor is private, so only the companion's getInstance and makeInstance create the
 * object. The context is used only to open the preferences file and is not kept as a field.
 */
internal class PrefRepository private constructor(context: Context) {

    /**
     * Every nested object stores its keys in this single file, so key strings must stay unique
     * across objects. The prefixes such as "account:", "tips:" and "config:" keep them apart,
     * though the prefix does not always match the object name. MODE_PRIVATE limits the file to
     * this app.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("zenrovel-cash-button:preferences", Context.MODE_PRIVATE)

    /**
     * The typed getters return the given default when the key is absent. SharedPreferences throws
     * ClassCastException when a key holds a value of another type, so each key must always be
     * written with the same putX that reads it.
     */
    private fun getBoolean(name: String, defaultValue: Boolean = false): Boolean {
        return this.sharedPreferences.getBoolean(name, defaultValue)
    }

    private fun getFloat(name: String, defaultValue: Float = 0f): Float {
        return this.sharedPreferences.getFloat(name, defaultValue)
    }

    private fun getInt(name: String, defaultValue: Int = 0): Int {
        return this.sharedPreferences.getInt(name, defaultValue)
    }

    private fun getLong(name: String, defaultValue: Long = 0): Long {
        return this.sharedPreferences.getLong(name, defaultValue)
    }

    /**
     * With a non-null default, SharedPreferences returns either the stored text or that default;
     * the elvis keeps the result non-null in every case. Wherever the default is left at "", an
     * empty result stands for both "never stored" and "stored empty".
     */
    private fun getString(name: String, defaultValue: String = ""): String {
        return this.sharedPreferences.getString(name, defaultValue) ?: ""
    }

    /**
     * Reports whether the key exists, even when the stored value equals the getter's default. It
     * is the only way to tell "never written" from "written with 0 or false". CashButton,
     * FloatingButton and Tips use it for that.
     */
    private fun has(name: String): Boolean {
        return this.sharedPreferences.contains(name)
    }

    /**
     * Each putX opens its own editor and applies it, so two setters in a row make two separate
     * edits, not one transaction. Reads in this process see each value at once, and the disk write
     * runs in the background.
     */
    private fun putBoolean(name: String, value: Boolean) {
        this.sharedPreferences.edit().putBoolean(name, value).apply()
    }

    private fun putFloat(name: String, value: Float) {
        this.sharedPreferences.edit().putFloat(name, value).apply()
    }

    private fun putInt(name: String, value: Int) {
        this.sharedPreferences.edit().putInt(name, value).apply()
    }

    private fun putLong(name: String, value: Long) {
        this.sharedPreferences.edit().putLong(name, value).apply()
    }

    private fun putString(name: String, value: String) {
        this.sharedPreferences.edit().putString(name, value).apply()
    }

    /**
     * Calls clear on 23 groups in the listed order. App, BuzzBenefit, TouchTicket, Platform,
     * Invite, Temp, PointTheme, AppInfo, Config, EmulatorDetect, FloatingButton and CashMore are
     * not touched. Each group's clear removes only the keys it lists, so some keys inside cleared
     * groups survive; the group comments name them. A group added later needs its own line here to
     * be reset with the others.
     */
    fun clearAccounts() {
        LogTracer.e { "$NAME -> clearAccounts" }

        OfferWall.clear()
        Account.clear()
        IsNew.clear()
        Ticket.clear()
        RvTicket.clear()
        CashButtonAdvertise.clear()
        BankTransfer.clear()
        Tips.clear()
        CashBox.clear()
        PopPopBox.clear()
        AttendanceBox.clear()
        NotificationBar.clear()
        Log.clear()
        CashButton.clear()
        Snooze.clear()
        Device.clear()
        NewsPick.clear()
        PopupNotice.clear()
        Tutorial.clear()
        PopupAttendanceMission.clear()
        DashBoard.clear()
        RandomReward.clear()
        CashScreen.clear()
    }

    /**
     * Removes every key in the file at once. That includes the App credentials and all groups that
     * clearAccounts leaves alone. Afterwards App.isInitialized reads false until updateAppData
     * runs again.
     */
    fun clearAll() {
        this.sharedPreferences.edit().clear().apply()
    }

    /**
     * Opens one editor per name and applies each separately; a name that is not stored is simply
     * ignored. The caller must pass the exact stored key strings, for example Snooze.SNOOZE_PERIOD
     * or the public NotificationBar constants, because the private constants are not reachable
     * from outside.
     */
    fun removeAll(names: Array<String>) {
        names.forEach {
            this.sharedPreferences.edit().remove(it).apply()
        }
    }


    /**
     * Holds the app id and secret used to identify the host app. clearAccounts does not call this
     * clear, so the credentials outlive a per-user reset; only App.clear, clearAll or removeAll
     * remove them.
     */
    object App {

        private const val APP_ID = "app:app-id"
        private const val APP_SECRET = "app:app-secret"

        var appID: String
            get() = getInstance().getString(APP_ID)
            set(value) = getInstance().putString(APP_ID, value)

        var appSecret: String
            get() = getInstance().getString(APP_SECRET)
            set(value) = getInstance().putString(APP_SECRET, value)


        /**
         * True only when both values are non-empty. Because getString maps a missing key to "",
         * storing an id without a secret, or the reverse, still reads as not initialized.
         */
        val isInitialized: Boolean
            get() = (appID.isNotEmpty() && appSecret.isNotEmpty())

        /**
         * Writes the id first and then the secret, as two separately applied edits rather than one
         * transaction.
         */
        fun updateAppData(appId: String, appSecret: String) {
            this.appID = appId
            this.appSecret = appSecret
        }

        fun clear() {
            listOf(
                APP_ID, APP_SECRET,
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Per-user profile, settings and balances, each backed by its own "account:" key except
     * userLevelUp. Strings default to "", flags to false and numbers to 0, with the exceptions
     * noted on the properties below.
     */
    object Account {

        private const val ACCESS_TOKEN = "account:access-token"
        private const val TERMS_CONTENT = "account:user-terms-content"
        private const val TERMS_TYPE = "account:user-terms-type"
        private const val USER_GROUP_NAME = "account:user-group_name"
        private const val USER_AGE_VERIFIED = "account:ad_age_verified"

        // Basic User Info
        private const val USER_ID = "account:user-id"
        private const val PROVIDER_TYPE = "account:user-provider-type"
        private const val PROVIDER_USER_ID = "account:user-provider-user-id"
        private const val EMAIL = "account:user-email"
        private const val EMAIL_VERIFIED = "account:user-email-verified"
        private const val PHONE_NUMBER = "account:user-phone-number"
        private const val PHONE_NUMBER_VERIFIED = "account:user-phone-number-verified"
        private const val NICKNAME = "account:user-nickname"
        private const val GENDER = "account:user-gender"
        private const val BIRTH_YEAR = "account:user-birthYear"
        private const val PROFILE_IMAGE_URL = "account:user-profile-image-url"
        private const val CASH = "account:user-cash"
        private const val COIN = "account:user-coin"

        // 사용자 설정
        private const val ALLOW_NOTIFICATION_BAR = "account:user-notification-bar"
        private const val ALLOW_CASHPOP_STATUS_BAR = "account:user-cashpop-status-bar"

        private const val UPDATE_ZENVITEC_PROFILE = "account:update-zenvitec-profile"

        private const val ALLOW_LOCAL_USER_INFO = "account:allow_local_user_info"
        private const val ALLOW_LOCAL_USER_INFO_CHANNELING = "account:allow_local_user_info_channeling"
        private const val ALLOW_USER_INFO_CONSENT = "account:allow_user_info_consent"

        private const val INVITE_CODE = "account:user-invite-code"
        private const val PARTNER_USER_ID = "account:partner_user-id"
        private const val ADID = "account:user-adid"
        private const val SHOW_GOOGLE_ADID_TOAST = "account:show-google_adid-toast"

        /**
         * Held only in memory: it starts as true on every process start, is never saved, and no
         * clear resets it.
         */
        var userLevelUp: Boolean = true

        var accessToken: String
            get() = getInstance().getString(ACCESS_TOKEN)
            set(value) = getInstance().putString(ACCESS_TOKEN, value)

        var nickname: String
            get() = getInstance().getString(NICKNAME)
            set(value) = getInstance().putString(NICKNAME, value)

        var userID: String
            get() = getInstance().getString(USER_ID)
            set(value) = getInstance().putString(USER_ID, value)

        var userGroupName: String
            get() = getInstance().getString(USER_GROUP_NAME)
            set(value) = getInstance().putString(USER_GROUP_NAME, value)

        /**
         * Stored as the enum's value string and rebuilt with UserProviderType.from on every read.
         * When nothing is stored, from receives "". gender at the next fields uses the same scheme
         * with UserGenderType.
         */
        var providerType: UserProviderType
            get() = UserProviderType.from(getInstance().getString(PROVIDER_TYPE))
            set(value) = getInstance().putString(PROVIDER_TYPE, value.value)

        var providerUserID: String
            get() = getInstance().getString(PROVIDER_USER_ID)
            set(value) = getInstance().putString(PROVIDER_USER_ID, value)

        var email: String
            get() = getInstance().getString(EMAIL)
            set(value) = getInstance().putString(EMAIL, value)

        var emailVerified: Boolean
            get() = getInstance().getBoolean(EMAIL_VERIFIED)
            set(value) = getInstance().putBoolean(EMAIL_VERIFIED, value)

        var phoneNumber: String
            get() = getInstance().getString(PHONE_NUMBER)
            set(value) = getInstance().putString(PHONE_NUMBER, value)

        var phoneNumberVerified: Boolean
            get() = getInstance().getBoolean(PHONE_NUMBER_VERIFIED)
            set(value) = getInstance().putBoolean(PHONE_NUMBER_VERIFIED, value)

        var gender: UserGenderType
            get() = UserGenderType.from(getInstance().getString(GENDER))
            set(value) = getInstance().putString(GENDER, value.value)

        /**
         * When nothing or "" is stored, returns the current year minus 14 as text, computed from
         * DateTime() at read time; for a current year N the result is the string for N − 14. The
         * fallback is not written back, so it follows the clock until a real value is set. The
         * stored value is returned unchanged.
         */
        var birthYear: String
            get() = if (getInstance().getString(BIRTH_YEAR).isEmpty()) "${DateTime().year - 14}" else getInstance().getString(BIRTH_YEAR)
            set(value) = getInstance().putString(BIRTH_YEAR, value)

        var profileImageUrl: String
            get() = getInstance().getString(PROFILE_IMAGE_URL)
            set(value) = getInstance().putString(PROFILE_IMAGE_URL, value)

        var cash: Int
            get() = getInstance().getInt(CASH)
            set(value) = getInstance().putInt(CASH, value)

        var coin: Int
            get() = getInstance().getInt(COIN)
            set(value) = getInstance().putInt(COIN, value)

        var termsContent: String
            get() = getInstance().getString(TERMS_CONTENT)
            set(value) = getInstance().putString(TERMS_CONTENT, value)

        var termsType: Int
            get() = getInstance().getInt(TERMS_TYPE)
            set(value) = getInstance().putInt(TERMS_TYPE, value)

        var allowNotificationBar: Boolean
            get() = getInstance().getBoolean(ALLOW_NOTIFICATION_BAR)
            set(value) = getInstance().putBoolean(ALLOW_NOTIFICATION_BAR, value)

        var allowCashPopNotificationBar: Boolean
            get() = getInstance().getBoolean(ALLOW_CASHPOP_STATUS_BAR)
            set(value) = getInstance().putBoolean(ALLOW_CASHPOP_STATUS_BAR, value)

        var isUpdateZenvitecProfile: Boolean
            get() = getInstance().getBoolean(UPDATE_ZENVITEC_PROFILE)
            set(value) = getInstance().putBoolean(UPDATE_ZENVITEC_PROFILE, value)

        var allowLocalUserInfo: Boolean
            get() = getInstance().getBoolean(ALLOW_LOCAL_USER_INFO)
            set(value) = getInstance().putBoolean(ALLOW_LOCAL_USER_INFO, value)

        var allowUserInfoConsent: Boolean
            get() = getInstance().getBoolean(ALLOW_USER_INFO_CONSENT)
            set(value) = getInstance().putBoolean(ALLOW_USER_INFO_CONSENT, value)

        var allowLocalUserInfoChanneling: Boolean
            get() = getInstance().getBoolean(ALLOW_LOCAL_USER_INFO_CHANNELING)
            set(value) = getInstance().putBoolean(ALLOW_LOCAL_USER_INFO_CHANNELING, value)

        var inviteCode: String
            get() = getInstance().getString(INVITE_CODE)
            set(value) = getInstance().putString(INVITE_CODE, value)

        var adid: String
            get() = getInstance().getString(ADID)
            set(value) = getInstance().putString(ADID, value)

        var partnerUserID: String
            get() = getInstance().getString(PARTNER_USER_ID)
            set(value) = getInstance().putString(PARTNER_USER_ID, value)

        /**
         * Reads true when never stored, unlike the other Account flags, which default to false.
         */
        var hasShowGoogleAdidToast: Boolean
            get() = getInstance().getBoolean(SHOW_GOOGLE_ADID_TOAST, true)
            set(value) = getInstance().putBoolean(SHOW_GOOGLE_ADID_TOAST, value)

        var ageVerified: Boolean
            get() = getInstance().getBoolean(USER_AGE_VERIFIED, false)
            set(value) = getInstance().putBoolean(USER_AGE_VERIFIED, value)

        /**
         * Each key is removed with commit(), a synchronous write, and failures are logged per key
         * so one failure does not stop the rest. COIN, TERMS_CONTENT, TERMS_TYPE, INVITE_CODE,
         * ADID, PARTNER_USER_ID, USER_GROUP_NAME and the ZenviTec region key are left in place.
         */
        fun clear() {
            listOf(
                ACCESS_TOKEN, USER_ID,
                PROVIDER_TYPE, PROVIDER_USER_ID, EMAIL, EMAIL_VERIFIED, PHONE_NUMBER, PHONE_NUMBER_VERIFIED,
                NICKNAME, PROFILE_IMAGE_URL,
                GENDER, BIRTH_YEAR,
                CASH,
                ALLOW_NOTIFICATION_BAR, ALLOW_CASHPOP_STATUS_BAR,
                UPDATE_ZENVITEC_PROFILE,
                ALLOW_LOCAL_USER_INFO,
                ALLOW_LOCAL_USER_INFO_CHANNELING,
                ALLOW_USER_INFO_CONSENT,
                ZenviTec.ZENVITEC_PROFILE_USERID, ZenviTec.ZENVITEC_PROFILE_BIRTH_YEAR, ZenviTec.ZENVITEC_PROFILE_GENDER,
            ).forEach { pref ->
                LogTracer.e { "$NAME -> Account -> clear { key: $pref }" }

                // runCatching turns an exception from remove or commit into a value, so the
                // forEach goes on to the next key instead of stopping.
                val error = runCatching {
                    getInstance().sharedPreferences.edit().remove(pref).commit()
                }.exceptionOrNull()

                error?.let { exception ->
                    LogTracer.e { "$NAME -> Account -> clear { key: $pref, error: ${exception.message} }" }
                }
            }
        }

        /**
         * Profile fields kept under "account:zenvitec:profile:" keys, separate from the Account
         * fields of the same names. The key constants are public so that Account.clear can list
         * three of them.
         */
        object ZenviTec {

            const val ZENVITEC_PROFILE_USERID: String = "account:zenvitec:profile:user-id"
            const val ZENVITEC_PROFILE_BIRTH_YEAR: String = "account:zenvitec:profile:birth-year"
            const val ZENVITEC_PROFILE_GENDER: String = "account:zenvitec:profile:gender"
            const val ZENVITEC_PROFILE_REGION: String = "account:zenvitec:profile:region"

            var userId: String
                get() = getInstance().getString(ZENVITEC_PROFILE_USERID)
                set(value) = getInstance().putString(ZENVITEC_PROFILE_USERID, value)

            /**
             * Stored as an Int that defaults to 0. It is unrelated to Account.birthYear, which is
             * a String under another key and has a computed fallback.
             */
            var birthYear: Int
                get() = getInstance().getInt(ZENVITEC_PROFILE_BIRTH_YEAR)
                set(value) = getInstance().putInt(ZENVITEC_PROFILE_BIRTH_YEAR, value)

            var gender: String
                get() = getInstance().getString(ZENVITEC_PROFILE_GENDER)
                set(value) = getInstance().putString(ZENVITEC_PROFILE_GENDER, value)

            var region: String
                get() = getInstance().getString(ZENVITEC_PROFILE_REGION)
                set(value) = getInstance().putString(ZENVITEC_PROFILE_REGION, value)
        }

        /**
         * True for any group name other than the exact string "iron_1". That includes "" when no
         * group is stored, for example after Account.clear, which keeps the group name anyway.
         */
        val isConditionToSeeTheDashBoardBanner: Boolean
            get() = userGroupName != "iron_1"
    }

    /**
     * Badge flags, all defaulting to false. clear removes all six keys with commit inside
     * runCatching, so it blocks the calling thread on the disk write and drops any exception
     * without logging it.
     */
    object IsNew {

        private const val CASH_BALANCE = "is-new:cash-balance"
        private const val MORE = "is-new:menu-more"
        private const val OFFERWALL = "is-new:menu-offerwall"
        private const val NEWS_PICK = "is-new:menu-news-pick"
        private const val PICK = "is-new:menu-pick"
        private const val INVENTORY = "is-new:menu-inventory"

        var cashBalance: Boolean
            get() = getInstance().getBoolean(CASH_BALANCE)
            set(value) = getInstance().putBoolean(CASH_BALANCE, value)

        var more: Boolean
            get() = getInstance().getBoolean(MORE)
            set(value) = getInstance().putBoolean(MORE, value)

        var newsPick: Boolean
            get() = getInstance().getBoolean(NEWS_PICK)
            set(value) = getInstance().putBoolean(NEWS_PICK, value)

        var offerwall: Boolean
            get() = getInstance().getBoolean(OFFERWALL)
            set(value) = getInstance().putBoolean(OFFERWALL, value)

        var pick: Boolean
            get() = getInstance().getBoolean(PICK)
            set(value) = getInstance().putBoolean(PICK, value)

        var inventory: Boolean
            get() = getInstance().getBoolean(INVENTORY)
            set(value) = getInstance().putBoolean(INVENTORY, value)

        fun clear() {
            listOf(
                OFFERWALL, NEWS_PICK, PICK, INVENTORY, MORE, CASH_BALANCE,
            ).forEach {
                runCatching {
                    getInstance().sharedPreferences.edit().remove(it).commit()
                }
            }
        }
    }

    /**
     * use reads true when never stored; quantity, receivableCount and conditionTime read 0. clear
     * removes all four keys the same way IsNew does: commit inside runCatching, with errors
     * dropped silently.
     */
    object Ticket {

        private const val USE = "cash-ticket:use"
        private const val QUANTITY = "cash-ticket:quantity"
        private const val RECEIVABLE_COUNT = "cash-ticket:receivable-count"
        private const val CONDITION_TIME = "cash-ticket:condition-time"

        var use: Boolean
            get() = getInstance().getBoolean(USE, true)
            set(value) = getInstance().putBoolean(USE, value)

        var quantity: Int
            get() = getInstance().getInt(QUANTITY)
            set(value) = getInstance().putInt(QUANTITY, value)

        var receivableCount: Int
            get() = getInstance().getInt(RECEIVABLE_COUNT)
            set(value) = getInstance().putInt(RECEIVABLE_COUNT, value)

        var conditionTime: Long
            get() = getInstance().getLong(CONDITION_TIME)
            set(value) = getInstance().putLong(CONDITION_TIME, value)

        fun clear() {
            listOf(
                USE, QUANTITY, RECEIVABLE_COUNT, CONDITION_TIME
            ).forEach {
                runCatching {
                    getInstance().sharedPreferences.edit().remove(it).commit()
                }
            }
        }
    }

    /**
     * Mirrors Ticket's receivable count and condition time under separate "cash-rv-ticket:" keys.
     * It has no use flag, and clear commits both keys the same way.
     */
    object RvTicket {

        private const val RECEIVABLE_COUNT = "cash-rv-ticket:receivable-count"
        private const val CONDITION_TIME = "cash-rv-ticket:condition-time"

        var receivableCount: Int
            get() = getInstance().getInt(RECEIVABLE_COUNT)
            set(value) = getInstance().putInt(RECEIVABLE_COUNT, value)

        var conditionTime: Long
            get() = getInstance().getLong(CONDITION_TIME)
            set(value) = getInstance().putLong(CONDITION_TIME, value)

        fun clear() {
            listOf(
                RECEIVABLE_COUNT, CONDITION_TIME,
            ).forEach {
                runCatching {
                    getInstance().sharedPreferences.edit().remove(it).commit()
                }
            }
        }
    }

    /**
     * The keys carry the "buzz-screen:" prefix while the object is named CashScreen. The strings
     * must stay as they are for data already stored to keep being read.
     */
    object CashScreen {
        private const val SCREEN_ID = "buzz-screen:unit_id"
        private const val SCREEN_IS_DEFAULT_ON = "buzz-screen:is_default_On"
        private const val SCREEN_BUBBLE_TIPS = "buzz-screen:show_bubbletips"
        private const val SCREEN_IS_ON = "buzz-screen:isOn"

        var unitID: String
            get() = getInstance().getString(SCREEN_ID)
            set(value) = getInstance().putString(SCREEN_ID, value)

        var isDefaultOn: Boolean
            get() = getInstance().getBoolean(SCREEN_IS_DEFAULT_ON, false)
            set(value) = getInstance().putBoolean(SCREEN_IS_DEFAULT_ON, value)

        var isTipShow: Boolean
            get() = getInstance().getBoolean(SCREEN_BUBBLE_TIPS, true)
            set(value) = getInstance().putBoolean(SCREEN_BUBBLE_TIPS, value)

        /**
         * When SCREEN_IS_ON was never written, falls back to isDefaultOn, which costs a second
         * read. Example: isDefaultOn true and nothing stored gives true; after isOn = false,
         * isDefaultOn no longer matters until clear removes SCREEN_IS_ON.
         */
        var isOn: Boolean
            get() = getInstance().getBoolean(SCREEN_IS_ON, isDefaultOn)
            set(value) = getInstance().putBoolean(SCREEN_IS_ON, value)

        fun clear() {
            listOf(
                SCREEN_ID, SCREEN_BUBBLE_TIPS, SCREEN_IS_ON, SCREEN_IS_DEFAULT_ON
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Popup-ad pacing values and ad flags. Only popAdIntervalCount has a non-zero default; the
     * rest read 0 or false when unset.
     */
    object CashButtonAdvertise {

        private const val INTERVAL_COUNT = "cash-button-ads:popup-ads-interval_count"
        private const val POPUP_ADS_VIEW_COUNT = "cash-button-ads:popup-ads-view-count"
        private const val CPC_ADS_ACE_ENTER_REWARD_ALLOW = "cash-button-ads:cpc-ads-reward-allow"
        private const val LAST_ADID_COOL_TIME = "cash-button-ads:last_adid_cool_time"
        private const val MEDIATION_ADS_OVER_COUNT = "cash-button-ads:cpc-ads-mediation"
        private const val IS_FIRST_ADID_CHECK = "cash-button-ads:is_first_adid_check"

        /**
         * Reads 10 when nothing is stored.
         */
        var popAdIntervalCount: Int
            get() = getInstance().getInt(INTERVAL_COUNT, 10)
            set(value) = getInstance().putInt(INTERVAL_COUNT, value)

        var popupAdsViewCount: Int
            get() = getInstance().getInt(POPUP_ADS_VIEW_COUNT)
            set(value) = getInstance().putInt(POPUP_ADS_VIEW_COUNT, value)

        var cpcAdsAceEnterRewardAllow: Boolean
            get() = getInstance().getBoolean(CPC_ADS_ACE_ENTER_REWARD_ALLOW)
            set(value) = getInstance().putBoolean(CPC_ADS_ACE_ENTER_REWARD_ALLOW, value)

        var lastAdidCoolTime: Long
            get() = getInstance().getLong(LAST_ADID_COOL_TIME)
            set(value) = getInstance().putLong(LAST_ADID_COOL_TIME, value)

        var mediationOverCount: Int
            get() = getInstance().getInt(MEDIATION_ADS_OVER_COUNT)
            set(value) = getInstance().putInt(MEDIATION_ADS_OVER_COUNT, value)

        /**
         * Removes three keys only. INTERVAL_COUNT, MEDIATION_ADS_OVER_COUNT and
         * IS_FIRST_ADID_CHECK survive, so after clearAccounts popAdIntervalCount keeps any stored
         * value instead of returning to 10.
         */
        fun clear() {
            listOf(
                POPUP_ADS_VIEW_COUNT, CPC_ADS_ACE_ENTER_REWARD_ALLOW, LAST_ADID_COOL_TIME
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }

        var isFirstAdidCheck: Boolean
            get() = getInstance().getBoolean(IS_FIRST_ADID_CHECK)
            set(value) = getInstance().putBoolean(IS_FIRST_ADID_CHECK, value)
    }

    /**
     * Keeps recent bank transfer targets as one JSON array string. Each element is an object with
     * six string fields, written by addRecentlyAccount and read back by getRecentlies.
     */
    object BankTransfer {

        private const val RECENTLY_ACCOUNTS = "bank-transfer:recently-accounts"

        /**
         * Does nothing when an entry with the same bankAccountNumber exists; the other fields are
         * not compared. Otherwise it rewrites the array as the head of getRecentlies plus the new
         * entity. Trace: stored [A, B] reads back as [B, A], so adding C stores [B, C], which
         * later reads as [C, B]. At most two entries are ever stored. Any exception is logged and
         * nothing is written.
         */
        fun addRecentlyAccount(entity: BankingRecentlyEntity) {
            try {
                val originRecentlyList = getRecentlies()
                val targetRecentlyOne = originRecentlyList.find { it.bankAccountNumber == entity.bankAccountNumber }

                if (targetRecentlyOne == null) {
                    val newRecentlyList = mutableListOf<BankingRecentlyEntity>()
                    // Takes only the head of the list from getRecentlies. Because that method
                    // reverses the stored order, the head is the last element of the stored array.
                    originRecentlyList.firstOrNull()?.let(newRecentlyList::add)
                    newRecentlyList.add(entity)

                    // The field names written here must match the ones getRecentlies reads. If one
                    // side is renamed, getString throws JSONException on read and the list comes
                    // back short.
                    val jsonArray = JSONArray()
                    newRecentlyList.forEach {
                        jsonArray.put(
                            JSONObject().apply {
                                put("bankCode", it.bankCode)
                                put("bankName", it.bankName)
                                put("bankIcon", it.bankIcon)
                                put("imageUrl", it.imageUrl)
                                put("bankAccountName", it.bankAccountName)
                                put("bankAccountNumber", it.bankAccountNumber)
                            },
                        )
                    }
                    getInstance().putString(RECENTLY_ACCOUNTS, jsonArray.toString())
                }
            } catch (e: Exception) {
                LogTracer.e { "$NAME -> BankTransfer -> addRecentlyAccount { error: ${e.message} }" }
            }
        }

        fun clear() {
            getInstance().sharedPreferences.edit().remove(RECENTLY_ACCOUNTS).apply()
        }


        /**
         * Builds a new list on each call, which is empty when nothing is stored. Each parsed
         * element is inserted at index 0, so the result is the stored array in reverse. Bad JSON
         * or a missing field throws inside the try; the error is logged and the entries parsed
         * before the failure are returned.
         */
        fun getRecentlies(): ArrayList<BankingRecentlyEntity> {
            val recentlies = arrayListOf<BankingRecentlyEntity>()

            getInstance().getString(RECENTLY_ACCOUNTS).let {
                if (it.isNotEmpty()) {
                    try {
                        JSONArray(it).untilWithIndex { jsonObject, _ ->
                            with(jsonObject) {
                                recentlies.add(
                                    index = 0,
                                    element = BankingRecentlyEntity(
                                        bankCode = getString("bankCode"),
                                        bankName = getString("bankName"),
                                        bankIcon = getString("bankIcon"),
                                        imageUrl = getString("imageUrl"),
                                        bankAccountName = getString("bankAccountName"),
                                        bankAccountNumber = getString("bankAccountNumber"),
                                    ),
                                )
                            }
                        }
                    } catch (e: Exception) {
                        LogTracer.e { "$NAME -> BankTransfer -> getRecentlies { error: ${e.message} }" }
                    }
                }
            }
            return recentlies
        }
    }

    /**
     * Visit and log timestamps, all reading 0 when unset. The keys use the "account:" prefix even
     * though they belong to this object. clear removes all four.
     */
    object Log {
        private const val ALLOW_NOTIFICATION_BAR_LOG_TIME = "account:user-notification-bar-log-time"
        private const val OFFER_WALL_VISIT_LOG_TIME = "account:user-visit_offer_wall_list-log-time"
        private const val POP_FEED_VISIT_LOG_TIME = "account:user-visit_pop_feed_list-log-time"
        private const val FEED_VISIT_LOG_TIME = "account:user-visit_feed_list-log-time"

        var feedVisitLogTime: Long
            get() = getInstance().getLong(FEED_VISIT_LOG_TIME)
            set(value) = getInstance().putLong(FEED_VISIT_LOG_TIME, value)

        var offerWallVisitLogTime: Long
            get() = getInstance().getLong(OFFER_WALL_VISIT_LOG_TIME)
            set(value) = getInstance().putLong(OFFER_WALL_VISIT_LOG_TIME, value)

        var popFeedVisitLogTime: Long
            get() = getInstance().getLong(POP_FEED_VISIT_LOG_TIME)
            set(value) = getInstance().putLong(POP_FEED_VISIT_LOG_TIME, value)

        var allowNotificationBarLogTime: Long
            get() = getInstance().getLong(ALLOW_NOTIFICATION_BAR_LOG_TIME)
            set(value) = getInstance().putLong(ALLOW_NOTIFICATION_BAR_LOG_TIME, value)

        fun clear() {
            listOf(
                OFFER_WALL_VISIT_LOG_TIME, POP_FEED_VISIT_LOG_TIME, FEED_VISIT_LOG_TIME, ALLOW_NOTIFICATION_BAR_LOG_TIME
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * showInterstitial and showPopAD read true when unset; every other flag reads false and the
     * sync time reads 0. clear leaves USE_CASH_BOX, so useCashBox keeps its value across
     * clearAccounts.
     */
    object CashBox {

        private const val SHOW_INTERSTITIAL = "cash-box:show-interstitial"
        private const val SHOW_POP_AD = "cash-box:show-pop-ad"
        private const val PASS_NO_AD = "cash-box:pass-no-ad"
        private const val USE_CASH_BOX = "cash-box:use"
        private const val AVAILABLE = "cash-box:available"
        private const val FIRST = "cash-box:first-time"

        private const val SYNC_TIME = "cash-box:sync-time"

        var showInterstitial: Boolean
            get() = getInstance().getBoolean(SHOW_INTERSTITIAL, true)
            set(value) = getInstance().putBoolean(SHOW_INTERSTITIAL, value)

        var showPopAD: Boolean
            get() = getInstance().getBoolean(SHOW_POP_AD, true)
            set(value) = getInstance().putBoolean(SHOW_POP_AD, value)

        var passNoAD: Boolean
            get() = getInstance().getBoolean(PASS_NO_AD, false)
            set(value) = getInstance().putBoolean(PASS_NO_AD, value)

        var useCashBox: Boolean
            get() = getInstance().getBoolean(USE_CASH_BOX, false)
            set(value) = getInstance().putBoolean(USE_CASH_BOX, value)

        var isAvailable: Boolean
            get() = getInstance().getBoolean(AVAILABLE, false)
            set(value) = getInstance().putBoolean(AVAILABLE, value)

        var isFirst: Boolean
            get() = getInstance().getBoolean(FIRST, false)
            set(value) = getInstance().putBoolean(FIRST, value)

        var cashBoxSyncTime: Long
            get() = getInstance().getLong(SYNC_TIME)
            set(value) = getInstance().putLong(SYNC_TIME, value)

        fun clear() {
            listOf(
                AVAILABLE, SHOW_POP_AD, SHOW_INTERSTITIAL, FIRST, PASS_NO_AD, SYNC_TIME
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Same pattern as CashBox under "pop-pop-box:" keys, plus a logo string and a reward total.
     * Here clear removes all nine keys, including the use flag.
     */
    object PopPopBox {

        private const val SHOW_INTERSTITIAL = "pop-pop-box:show-Interstitial"
        private const val SHOW_POP_AD = "pop-pop-box:show-pop-ad"
        private const val PASS_NO_AD = "pop-pop-box:pass-no-ad"
        private const val USE_POP_POP_BOX = "pop-pop-box:use"
        private const val AVAILABLE = "pop-pop-box:available"
        private const val FIRST = "pop-pop-box:first-time"
        private const val SYNC_TIME = "pop-pop-box:sync-time"

        private const val CASH_POP_LOGO = "pop-pop-box:cash-pop-logo"
        private const val CASH_POP_FEED_TOTAL_REWARD = "pop-pop-box:cash-pop-feed-total-reward"

        var showInterstitial: Boolean
            get() = getInstance().getBoolean(SHOW_INTERSTITIAL, true)
            set(value) = getInstance().putBoolean(SHOW_INTERSTITIAL, value)

        var showPopAD: Boolean
            get() = getInstance().getBoolean(SHOW_POP_AD, true)
            set(value) = getInstance().putBoolean(SHOW_POP_AD, value)

        var passNoAD: Boolean
            get() = getInstance().getBoolean(PASS_NO_AD)
            set(value) = getInstance().putBoolean(PASS_NO_AD, value)

        var usePopPopBox: Boolean
            get() = getInstance().getBoolean(USE_POP_POP_BOX)
            set(value) = getInstance().putBoolean(USE_POP_POP_BOX, value)

        var isAvailable: Boolean
            get() = getInstance().getBoolean(AVAILABLE)
            set(value) = getInstance().putBoolean(AVAILABLE, value)

        var isFirst: Boolean
            get() = getInstance().getBoolean(FIRST)
            set(value) = getInstance().putBoolean(FIRST, value)

        var poppopBoxSyncTime: Long
            get() = getInstance().getLong(SYNC_TIME)
            set(value) = getInstance().putLong(SYNC_TIME, value)

        var cashPopLogo: String
            get() = getInstance().getString(CASH_POP_LOGO)
            set(value) = getInstance().putString(CASH_POP_LOGO, value)

        var cashPopFeedTotalReward: Int
            get() = getInstance().getInt(CASH_POP_FEED_TOTAL_REWARD)
            set(value) = getInstance().putInt(CASH_POP_FEED_TOTAL_REWARD, value)

        fun clear() {
            listOf(
                AVAILABLE, FIRST, SHOW_POP_AD, SHOW_INTERSTITIAL, PASS_NO_AD, USE_POP_POP_BOX, SYNC_TIME,
                CASH_POP_LOGO, CASH_POP_FEED_TOTAL_REWARD
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Same pattern as CashBox under "attendance-box:" keys. clear removes all six, including the
     * use flag.
     */
    object AttendanceBox {

        private const val SHOW_INTERSTITIAL = "attendance-box:show-Interstitial"
        private const val SHOW_POP_AD = "attendance-box:show-pop-ad"
        private const val PASS_NO_AD = "attendance-box:pass-no-ad"
        private const val USE_ATTENDANCE_BOX = "attendance-box:use"
        private const val AVAILABLE = "attendance-box:available"
        private const val SYNC_TIME = "attendance-box:sync-time"

        var showInterstitial: Boolean
            get() = getInstance().getBoolean(SHOW_INTERSTITIAL, true)
            set(value) = getInstance().putBoolean(SHOW_INTERSTITIAL, value)

        var showPopAD: Boolean
            get() = getInstance().getBoolean(SHOW_POP_AD, true)
            set(value) = getInstance().putBoolean(SHOW_POP_AD, value)

        var passNoAD: Boolean
            get() = getInstance().getBoolean(PASS_NO_AD)
            set(value) = getInstance().putBoolean(PASS_NO_AD, value)

        var useAttendanceBox: Boolean
            get() = getInstance().getBoolean(USE_ATTENDANCE_BOX)
            set(value) = getInstance().putBoolean(USE_ATTENDANCE_BOX, value)

        var isAvailable: Boolean
            get() = getInstance().getBoolean(AVAILABLE)
            set(value) = getInstance().putBoolean(AVAILABLE, value)

        var attendanceBoxSyncTime: Long
            get() = getInstance().getLong(SYNC_TIME)
            set(value) = getInstance().putLong(SYNC_TIME, value)

        fun clear() {
            listOf(
                AVAILABLE, SHOW_POP_AD, SHOW_INTERSTITIAL, PASS_NO_AD, USE_ATTENDANCE_BOX, SYNC_TIME
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * NOTIFY_SETTING_INITIALZE and SHOW_FIRST_GUIDE_POPUP are public, so outside code can pass
     * them to removeAll. useCash and useCashNotify read true when unset; the other values read
     * false or 0.
     */
    object NotificationBar {

        private const val GUIDE_SHOW_DATE = "notification_bar:show-guide-date"
        private const val BATTERY_IGNORE_POPUP_SHOW_DATE = "notification_bar:battery_ignore_optimization"

        private const val NOTIFY_USE_CASH = "notification_bar:haru_cash_on"
        private const val NOTIFY_USE_CASH_NOTIFY = "notification_bar:haru_cash_notify_on"

        const val NOTIFY_SETTING_INITIALZE = "notification_bar:server-setting-initialize"
        const val SHOW_FIRST_GUIDE_POPUP = "notification_bar:first_guide_popup"

        // 가이드 팝업 다시보지 않기 표시여부
        var showFirstGuidePopup: Boolean
            get() = getInstance().getBoolean(SHOW_FIRST_GUIDE_POPUP)
            set(value) = getInstance().putBoolean(SHOW_FIRST_GUIDE_POPUP, value)

        // an expired date is reset to 0
        var showDateTime: Long
            get() = getInstance().getLong(GUIDE_SHOW_DATE).let {
                // Trace: a stored 5_000 with now at 6_000 writes 0 and returns 0. A future value
                // is returned as stored. A value of 0 or below fails the first test and is
                // returned unchanged, so a negative value comes back negative.
                if (it > 0 && DateTime().millis > it) {
                    getInstance().putLong(GUIDE_SHOW_DATE, 0)
                    0L
                } else {
                    it
                }
            }
            set(value) = getInstance().putLong(GUIDE_SHOW_DATE, value)

        /**
         * Uses the same expiry rule as showDateTime on its own key; reading an elapsed time writes
         * 0 back.
         */
        var showBatteryIgnorePupupDateTime: Long
            get() = getInstance().getLong(BATTERY_IGNORE_POPUP_SHOW_DATE).let {
                if (it > 0 && DateTime().millis > it) {
                    getInstance().putLong(BATTERY_IGNORE_POPUP_SHOW_DATE, 0)
                    0L
                } else {
                    it
                }
            }
            set(value) = getInstance().putLong(BATTERY_IGNORE_POPUP_SHOW_DATE, value)

        // Settings
        var useCash: Boolean
            get() = getInstance().getBoolean(NOTIFY_USE_CASH, true)
            set(value) = getInstance().putBoolean(NOTIFY_USE_CASH, value)

        var useCashNotify: Boolean
            get() = getInstance().getBoolean(NOTIFY_USE_CASH_NOTIFY, true)
            set(value) = getInstance().putBoolean(NOTIFY_USE_CASH_NOTIFY, value)

        // NotifySetting 값 설정 유무
        var initialize: Boolean
            get() = getInstance().getBoolean(NOTIFY_SETTING_INITIALZE, false)
            set(value) = getInstance().putBoolean(NOTIFY_SETTING_INITIALZE, value)

        /**
         * True when the battery popup time was never set, was stored as 0, or has passed, because
         * the getter writes 0 in that case. A stored negative value reads false.
         */
        val isExpireBatteryOptimizationShowDateTime: Boolean
            get() = showBatteryIgnorePupupDateTime == 0L

        /**
         * After this, useCash and useCashNotify read true again, initialize reads false, and both
         * expiry times read 0.
         */
        fun clear() {
            listOf(
                GUIDE_SHOW_DATE, SHOW_FIRST_GUIDE_POPUP, GUIDE_SHOW_DATE, NOTIFY_SETTING_INITIALZE,
                NOTIFY_USE_CASH, NOTIFY_USE_CASH_NOTIFY, BATTERY_IGNORE_POPUP_SHOW_DATE
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Not cleared by clearAccounts. Its own clear removes the two unit ids but leaves USE, so use
     * keeps any stored value and reads true when unset.
     */
    object BuzzBenefit {
        private const val FEED_ID = "buzz-benefit:feed_id"
        private const val POP_ID = "buzz-benefit:pop_id"

        private const val USE = "buzz-benefit:use"

        var feedUnitID: String
            get() = getInstance().getString(FEED_ID)
            set(value) = getInstance().putString(FEED_ID, value)
        var popUnitID: String
            get() = getInstance().getString(POP_ID)
            set(value) = getInstance().putString(POP_ID, value)
        var use: Boolean
            get() = getInstance().getBoolean(USE, true)
            set(value) = getInstance().putBoolean(USE, value)

        fun clear() {
            listOf(
                FEED_ID, POP_ID
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Both flags read true when unset. This group is not part of clearAccounts.
     */
    object TouchTicket {
        private const val SHOW_INTERSTITIAL = "touch-ticket:show-interstitial"
        private const val SHOW_POP_AD = "touch-ticket:show-pop-ad"

        var showInterstitial: Boolean
            get() = getInstance().getBoolean(SHOW_INTERSTITIAL, true)
            set(value) = getInstance().putBoolean(SHOW_INTERSTITIAL, value)

        var showPopAD: Boolean
            get() = getInstance().getBoolean(SHOW_POP_AD, true)
            set(value) = getInstance().putBoolean(SHOW_POP_AD, value)

        fun clear() {
            listOf(
                SHOW_INTERSTITIAL, SHOW_POP_AD
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Attendance mission popup state. The two day fields hold date text that the visibility checks
     * below parse with Joda; the guide time expires on read.
     */
    object PopupAttendanceMission {

        private const val GUIDE_SHOW_DATE = "popup-attendance:show-guide-date"
        private const val SHOW_GUIDE = "popup-attendance:show-guide"
        private const val IS_COMPLETED = "popup-attendance:mission-completed"
        private const val PARTICIPATED_DAY = "popup-attendance:participated_day"
        private const val SHOW_DAY = "popup-attendance:show-day"

        var participatedDay: String
            get() = getInstance().getString(PARTICIPATED_DAY)
            set(value) = getInstance().putString(PARTICIPATED_DAY, value)

        var showDay: String
            get() = getInstance().getString(SHOW_DAY)
            set(value) = getInstance().putString(SHOW_DAY, value)

        var showGuideDateTime: Long
            get() = getInstance().getLong(GUIDE_SHOW_DATE).let {
                // Uses the same expiry rule as NotificationBar.showDateTime: an elapsed positive
                // value is overwritten with 0 and read as 0.
                if (it > 0 && DateTime().millis > it) {
                    getInstance().putLong(GUIDE_SHOW_DATE, 0)
                    0L
                } else {
                    it
                }
            }
            set(value) = getInstance().putLong(GUIDE_SHOW_DATE, value)

        var isShowGuidePopup: Boolean
            get() = getInstance().getBoolean(SHOW_GUIDE)
            set(value) = getInstance().putBoolean(SHOW_GUIDE, value)

        var isCompleted: Boolean
            get() = getInstance().getBoolean(IS_COMPLETED)
            set(value) = getInstance().putBoolean(IS_COMPLETED, value)

        /**
         * Joda's DateTime(Object) parses an ISO-8601 string and throws IllegalArgumentException
         * for other text; the isNotEmpty check keeps "" from being parsed. Both sides are
         * formatted as yyyy:MM:dd in the default zone, so any time on the same calendar day
         * matches, whatever the hour.
         */
        val isShowToday: Boolean
            get() {
                if (showDay.isNotEmpty()) {
                    val currentFromFormat = DateTime().toString("yyyy:MM:dd")
                    val showDayFormat = DateTime(showDay).toString("yyyy:MM:dd")

                    if (showDayFormat.compareTo(currentFromFormat) == 0) {
                        return true
                    }
                }
                return false
            }

        /**
         * While the mission is not completed, always returns true. Otherwise elapsedDays is the
         * whole days from participatedDay to now plus one: the same day gives 1, 13 full days give
         * 14 and stay visible, and 14 full days give 15 and hide it. participatedDay must then
         * hold ISO text, since "" makes DateTime throw.
         */
        val isAttendanceMissionVisibleToProfile: Boolean
            get() {
                if (isCompleted.not()) return true

                val currentTime = DateTime()
                val elapsedTime = DateTime(participatedDay)
                val elapsedDays = Days.daysBetween(elapsedTime, currentTime).days + 1

                return (elapsedDays <= 14)
            }

        fun clear() {
            listOf(
                SHOW_DAY, IS_COMPLETED, PARTICIPATED_DAY, SHOW_GUIDE, GUIDE_SHOW_DATE
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Three lists stored as comma-joined strings, newest first and capped at 100 entries each.
     * Each add method reads the list, prepends the item, trims it and writes the whole string
     * back.
     */
    object PopupNotice {

        private const val POPUP_ALL_DAY = "popup-notice:all-day"
        private const val POPUP_ONE_DAY = "popup-notice:one-day"
        private const val POPUP_ONE_TIME = "popup-notice:one-time"

        private fun setAllDays(value: List<String>) =
            getInstance().putString(POPUP_ALL_DAY, value.joinToString(separator = ","))

        private fun setOneDays(value: List<String>) =
            getInstance().putString(POPUP_ONE_DAY, value.joinToString(separator = ","))

        private fun setOneTimes(value: List<String>) =
            getInstance().putString(POPUP_ONE_TIME, value.joinToString(separator = ","))

        /**
         * Splitting "" yields [""], and the filter removes it, so an unset key reads as an empty
         * list; the other two lists work the same way.
         */
        val allDays: List<String>
            get() =
                getInstance().getString(POPUP_ALL_DAY).split(",").filter { it != "" }

        /**
         * Prepends the item and keeps the first 100 entries. For example, a full list of 100 plus
         * one item has 101 entries, and the oldest, at index 100, is dropped. Duplicates are not
         * checked, so an item added twice appears twice.
         */
        fun addAllDays(item: String) = allDays.toMutableList().let {
            it.add(index = 0, element = item)
            setAllDays(value = if (it.size > 100) it.subList(fromIndex = 0, toIndex = 100) else it)
        }

        val oneDays: List<String>
            get() =
                getInstance().getString(POPUP_ONE_DAY).split(",").filter { it != "" }

        /**
         * Stores the item prefixed with today's date as yyyyMMdd in the default zone and a colon,
         * so each entry records the day it was added. The same 100-entry cap applies.
         */
        fun addOneDays(item: String) = oneDays.toMutableList().let {
            it.add(index = 0, element = "${DateTime().toString("yyyyMMdd")}:$item")
            setOneDays(value = if (it.size > 100) it.subList(fromIndex = 0, toIndex = 100) else it)
        }

        val oneTimes: List<String>
            get() =
                getInstance().getString(POPUP_ONE_TIME).split(",").filter { it != "" }

        fun addOneTime(item: String) = oneTimes.toMutableList().let {
            it.add(index = 0, element = item)
            setOneTimes(value = if (it.size > 100) it.subList(fromIndex = 0, toIndex = 100) else it)
        }

        fun clear() {
            listOf(
                POPUP_ONE_TIME, POPUP_ONE_DAY, POPUP_ALL_DAY
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * isFirst reads true until it is set to false; clear brings it back to true.
     */
    object Tutorial {

        private const val SHOW_TUTORIAL_FIRST = "tutorial_guide:show-tutorial-first"

        var isFirst: Boolean
            get() = getInstance().getBoolean(SHOW_TUTORIAL_FIRST, true)
            set(value) = getInstance().putBoolean(SHOW_TUTORIAL_FIRST, value)

        fun clear() {
            listOf(
                SHOW_TUTORIAL_FIRST
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * clear leaves five keys in place: the cash-button retry expiry, the overlay tips, the
     * cash-ticket first guide, the feed tips and the attendance daily guide. Those keep their
     * values across clearAccounts.
     */
    object Tips {

        private const val SHOW_NEWS_PICK_TIPS = "tips:show-news-pick-tips"
        private const val SHOW_NOTIFY_TIPS = "tips:show-notify-tips"
        private const val SHOW_NOTIFY_TIPS_MESSAGE = "tips:message-notify-tips"
        private const val SHOW_CASH_BUTTON_TIPS = "tips:show-cash-button-tips"
        private const val SHOW_CASH_BUTTON_TIPS_RETRY_EXPIRE_DATE = "tips:show-cash-button-tips-retry-expire-date"
        private const val SHOW_CASH_BUTTON_OVERLAY_TIPS = "tips:show-cash-button-overlay-tips"
        private const val SHOW_CASH_BUTTON_FIRST_GUIDE_TIPS = "tips:show-cash-button-first-guide-tips"
        private const val SHOW_CASH_TICKET_FIRST_GUIDE_TIPS = "tips:show-cash-ticket-first-guide-tips"
        private const val SHOW_DASH_BOARD_EMPTY_COIN_COUNT = "tips:show-dash-board-empty-coin"
        private const val SHOW_OFFERWALL_TOTALREWARD_BOARD_EMPTY_COIN_EXPIRE_DATE = "tips:show-bottom-offerwall-total-reward"

        private const val SHOW_FEED_TIPS = "tips:show-feed"
        private const val SHOW_CASH_BOX_TIPS_DATE = "tips:show-cash-box-tips_date"
        private const val SHOW_POP_POP_BOX_TIPS_DATE = "tips:show-pop-pop-box-tips_date"
        private const val SHOW_ATTENDANCE_BOX_TIPS_DATE = "tips:show-attendance-box-tips_date"
        private const val SHOW_ATTENDANCE_BOX_DAILY_GUIDE_TIPS = "tips:show-attendance-box-daily-guide-tips"

        var showNewsPickTips: Boolean
            get() = getInstance().getBoolean(SHOW_NEWS_PICK_TIPS, true)
            set(value) = getInstance().putBoolean(SHOW_NEWS_PICK_TIPS, value)

        var showFeedTips: Boolean
            get() = getInstance().getBoolean(SHOW_FEED_TIPS, true)
            set(value) = getInstance().putBoolean(SHOW_FEED_TIPS, value)

        var showNotifyTips: Boolean
            get() = getInstance().getBoolean(SHOW_NOTIFY_TIPS, false)
            set(value) = getInstance().putBoolean(SHOW_NOTIFY_TIPS, value)

        var messageNotifyTips: String
            get() = getInstance().getString(SHOW_NOTIFY_TIPS_MESSAGE)
            set(value) = getInstance().putString(SHOW_NOTIFY_TIPS_MESSAGE, value)

        var showCashButtonTips: Boolean
            get() = getInstance().getBoolean(SHOW_CASH_BUTTON_TIPS, true)
            set(value) = getInstance().putBoolean(SHOW_CASH_BUTTON_TIPS, value)

        // an expired date is reset to 0; a missing or non-positive value reads as 0
        var showCashButtonTipsRetryExpireDateTime: Long
            get() = getInstance().getLong(SHOW_CASH_BUTTON_TIPS_RETRY_EXPIRE_DATE, -1L).let {
                // Trace: a missing key returns the -1 default and reads as 0 without writing
                // anything, so hasShowCashButtonTipsRetryExpireDateTime stays false. A past
                // positive value is overwritten with 0 and reads 0. A future value is returned as
                // stored. A stored negative or 0 reads 0 and is left as it is.
                if (it > 0 && DateTime().millis > it) {
                    getInstance().putLong(SHOW_CASH_BUTTON_TIPS_RETRY_EXPIRE_DATE, 0)
                    0L
                } else if (it > 0) {
                    it
                } else {
                    0L
                }
            }
            set(value) = getInstance().putLong(SHOW_CASH_BUTTON_TIPS_RETRY_EXPIRE_DATE, value)

        var showCashButtonOverlayTips: Boolean
            get() = getInstance().getBoolean(SHOW_CASH_BUTTON_OVERLAY_TIPS, true)
            set(value) = getInstance().putBoolean(SHOW_CASH_BUTTON_OVERLAY_TIPS, value)

        var showCashButtonFirstGuideTips: Boolean
            get() = getInstance().getBoolean(SHOW_CASH_BUTTON_FIRST_GUIDE_TIPS, true)
            set(value) = getInstance().putBoolean(SHOW_CASH_BUTTON_FIRST_GUIDE_TIPS, value)

        var showCashTicketFirstGuideTips: Boolean
            get() = getInstance().getBoolean(SHOW_CASH_TICKET_FIRST_GUIDE_TIPS, true)
            set(value) = getInstance().putBoolean(SHOW_CASH_TICKET_FIRST_GUIDE_TIPS, value)

        var showDashBoardEmptyCoinTipsCount: Int
            get() = getInstance().getInt(SHOW_DASH_BOARD_EMPTY_COIN_COUNT)
            set(value) = getInstance().putInt(SHOW_DASH_BOARD_EMPTY_COIN_COUNT, value)

        /**
         * Holds a day-of-year number, 1 to 366 once set, and showCashBoxTips compares it with
         * today's. The default 0 never matches, so the tip shows until a day is stored. Only the
         * day of year is compared, so 45 stored matches day 45 of any year. The pop-pop and
         * attendance tips follow the same rule.
         */
        var showCashBoxTipsDateTime: Int
            get() = getInstance().getInt(SHOW_CASH_BOX_TIPS_DATE, 0)
            set(value) = getInstance().putInt(SHOW_CASH_BOX_TIPS_DATE, value)

        val showCashBoxTips: Boolean
            get() = showCashBoxTipsDateTime != DateTime.now().dayOfYear().get()

        var showPopPopBoxTipDateTime: Int
            get() = getInstance().getInt(SHOW_POP_POP_BOX_TIPS_DATE, 0)
            set(value) = getInstance().putInt(SHOW_POP_POP_BOX_TIPS_DATE, value)

        val showPopPopBoxTips: Boolean
            get() = showPopPopBoxTipDateTime != DateTime.now().dayOfYear().get()

        var showAttendanceBoxTipDateTime: Int
            get() = getInstance().getInt(SHOW_ATTENDANCE_BOX_TIPS_DATE, 0)
            set(value) = getInstance().putInt(SHOW_ATTENDANCE_BOX_TIPS_DATE, value)

        val showAttendanceBoxTips: Boolean
            get() = showAttendanceBoxTipDateTime != DateTime.now().dayOfYear().get()

        var showAttendanceBoxDailyGuideTips: Boolean
            get() = getInstance().getBoolean(SHOW_ATTENDANCE_BOX_DAILY_GUIDE_TIPS, false)
            set(value) = getInstance().putBoolean(SHOW_ATTENDANCE_BOX_DAILY_GUIDE_TIPS, value)

        var showOfferwallTotalRewardDateTime: Int
            get() = getInstance().getInt(SHOW_OFFERWALL_TOTALREWARD_BOARD_EMPTY_COIN_EXPIRE_DATE)
            set(value) = getInstance().putInt(SHOW_OFFERWALL_TOTALREWARD_BOARD_EMPTY_COIN_EXPIRE_DATE, value)

        fun clear() {
            listOf(
                SHOW_CASH_BUTTON_TIPS,
                SHOW_CASH_BOX_TIPS_DATE,
                SHOW_CASH_BUTTON_FIRST_GUIDE_TIPS,
                SHOW_DASH_BOARD_EMPTY_COIN_COUNT,
                SHOW_NEWS_PICK_TIPS,
                SHOW_NOTIFY_TIPS,
                SHOW_NOTIFY_TIPS_MESSAGE,
                SHOW_POP_POP_BOX_TIPS_DATE,
                SHOW_ATTENDANCE_BOX_TIPS_DATE,
                SHOW_OFFERWALL_TOTALREWARD_BOARD_EMPTY_COIN_EXPIRE_DATE,
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }

        /**
         * A presence check that ignores the stored value. It becomes true once anything is stored,
         * including the 0 the getter writes on expiry. Tips.clear does not remove this key, so it
         * stays true after clearAccounts.
         */
        val hasShowCashButtonTipsRetryExpireDateTime: Boolean
            get() = getInstance().has(SHOW_CASH_BUTTON_TIPS_RETRY_EXPIRE_DATE)

        /**
         * True once the stored count reaches 30: 29 gives false and 30 gives true. The count reads
         * 0 when unset.
         */
        val hasShowEmptyCoinTips: Boolean
            get() = showDashBoardEmptyCoinTipsCount >= 30

        /**
         * Uses the same day-of-year comparison as showCashBoxTips, against
         * showOfferwallTotalRewardDateTime, whose key defaults to 0.
         */
        val hasOfferWallTotalRewardTips: Boolean
            get() = showOfferwallTotalRewardDateTime != DateTime.now().dayOfYear().get()
    }

    /**
     * Crash text and a sync time. Not part of clearAccounts; its own clear leaves INNER_CRASH_LOG
     * in place.
     */
    object Platform {

        private const val CRASH_LOG = "crash:log"
        private const val INNER_CRASH_LOG = "crash:inner-log"

        private const val SYNC_TIME_NOTIFY_SERVICE = "sync-time:notify-service"

        var crashLog: String
            get() = getInstance().getString(CRASH_LOG)
            set(value) = getInstance().putString(CRASH_LOG, value)

        var innerCrashLog: String
            get() = getInstance().getString(INNER_CRASH_LOG)
            set(value) = getInstance().putString(INNER_CRASH_LOG, value)

        var syncTimeNotifyService: Long
            get() = getInstance().getLong(SYNC_TIME_NOTIFY_SERVICE)
            set(value) = getInstance().putLong(SYNC_TIME_NOTIFY_SERVICE, value)

        fun clear() {
            listOf(
                CRASH_LOG, SYNC_TIME_NOTIFY_SERVICE
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Has no clear method and is not part of clearAccounts; only clearAll or removeAll remove the
     * message.
     */
    object Invite {

        private const val CUSTOM_MESSAGE = "invite_friend:custom-message"

        var customMessage: String
            get() = getInstance().getString(CUSTOM_MESSAGE)
            set(value) = getInstance().putString(CUSTOM_MESSAGE, value)
    }

    /**
     * Inside Temp, NAME is this object's own private key and shadows the companion's NAME log tag.
     * When unset, the getter returns the fixed Korean default string.
     */
    object Temp {

        private const val NAME = "temp:sync"

        var syncLog: String
            get() = getInstance().getString(NAME, "캐시")
            set(value) = getInstance().putString(NAME, value)
    }

    /**
     * NAME here is also a private key that shadows the companion's log tag. The name falls back to
     * the same fixed string as Temp.syncLog, and each icon id falls back to a bundled drawable.
     */
    object PointTheme {

        private const val NAME = "point-theme:name"
        private const val STROKE_ICON_RES_ID = "point-theme:stroke_icon_res_id"
        private const val FILL_ICON_RES_ID = "point-theme:fill_icon_res_id"
        private const val MARK_ICON_RES_ID = "point-theme:mark_icon_res_id"
        private const val POP_ICON_RES_ID = "point-theme:pop_icon_res_id"
        private const val POP_REWARD_READY_ICON_RES_ID = "point-theme:pop_reward_ready_icon_res_id"

        var name: String
            get() = getInstance().getString(NAME, "캐시")
            set(value) = getInstance().putString(NAME, value)

        var strokeIconResId: Int
            get() = getInstance().getInt(STROKE_ICON_RES_ID, 0).let {
                // A stored 0 and a missing key both mean "use the default", because getInt
                // defaults to 0 and Android never uses 0 as a resource id. Setting 0 therefore
                // restores the bundled drawable. popIconResId and popRewardReadyIconResId fall
                // back to the same drawable.
                if (it == 0) R.drawable.avtcb_coin_stroke_unit else it
            }
            set(value) = getInstance().putInt(STROKE_ICON_RES_ID, value)

        var fillIconResId: Int
            get() = getInstance().getInt(FILL_ICON_RES_ID, 0).let {
                if (it == 0) R.drawable.avtcb_coin_fill_unit else it
            }
            set(value) = getInstance().putInt(FILL_ICON_RES_ID, value)

        var markIconResId: Int
            get() = getInstance().getInt(MARK_ICON_RES_ID, 0).let {
                if (it == 0) R.drawable.avtcb_coin_mark_c_unit else it
            }
            set(value) = getInstance().putInt(MARK_ICON_RES_ID, value)

        var popIconResId: Int
            get() = getInstance().getInt(POP_ICON_RES_ID, 0).let {
                if (it == 0) R.drawable.avtcb_pop_bt_icon_c else it
            }
            set(value) = getInstance().putInt(POP_ICON_RES_ID, value)

        var popRewardReadyIconResId: Int
            get() = getInstance().getInt(POP_REWARD_READY_ICON_RES_ID, 0).let {
                if (it == 0) R.drawable.avtcb_pop_bt_icon_c else it
            }
            set(value) = getInstance().putInt(POP_REWARD_READY_ICON_RES_ID, value)

        fun clear() {
            listOf(
                NAME, STROKE_ICON_RES_ID, FILL_ICON_RES_ID, MARK_ICON_RES_ID, POP_ICON_RES_ID, POP_REWARD_READY_ICON_RES_ID
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Name and SDK type strings, reading "" when unset. Neither has a clear, and neither is part
     * of clearAccounts.
     */
    object AppInfo {

        private const val APP_NAME = "app-info:app-name"
        private const val SDK_TYPE = "app-info:sdk-type"

        var name: String
            get() = getInstance().getString(APP_NAME)
            set(value) = getInstance().putString(APP_NAME, value)

        var sdkType: String
            get() = getInstance().getString(SDK_TYPE)
            set(value) = getInstance().putString(SDK_TYPE, value)
    }

    /**
     * The stored id reads "" when unset, and hasShowDeviceInfo reads true. clearAccounts removes
     * both, so the id must be stored again after a reset.
     */
    object Device {

        private const val ANDROID_ID = "device:android-id"

        /*
        * Device Info Check
        * */
        private const val SHOW_DEVICE_INFO_TOAST = "device:show_device_info_toast"

        var androidId: String
            get() = getInstance().getString(ANDROID_ID)
            set(value) = getInstance().putString(ANDROID_ID, value)

        var hasShowDeviceInfo: Boolean
            get() = getInstance().getBoolean(SHOW_DEVICE_INFO_TOAST, true)
            set(value) = getInstance().putBoolean(SHOW_DEVICE_INFO_TOAST, value)

        fun clear() {
            listOf(
                ANDROID_ID, SHOW_DEVICE_INFO_TOAST
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    object Config {

        private const val VERSION = "config:version-preference"

        /**
         * Reads 229 when unset. Config is not part of clearAccounts, so only its own clear or
         * clearAll return it to that default.
         */
        var version: Int
            get() = getInstance().getInt(VERSION, 229)
            set(value) = getInstance().putInt(VERSION, value)

        fun clear() {
            listOf(
                VERSION
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Not part of clearAccounts. Its clear removes three keys; the raw API response value and the
     * app-setting response version survive.
     */
    object EmulatorDetect {

        private const val DETECT_DEVICE_INFO = "emulator-detect:detect_device_info"
        private const val IS_DETECT_COMPLETED = "emulator-detect:is_detect_completed"

        private const val DEVICE_API_RESPONSE_VERSION = "emulator-detect:device_api_response_version"
        private const val DEVICE_API_RESPONSE_RAW_VALUE = "emulator-detect:device_api_response_raw_value"

        private const val DEVICE_APP_SETTING_RESPONSE_VERSION = "emulator-detect:deviceAppSettingResponseVersion"

        var detectDeviceInfo: String
            get() = getInstance().getString(DETECT_DEVICE_INFO, "")
            set(value) = getInstance().putString(DETECT_DEVICE_INFO, value)


        var isDetectCompleted: Boolean
            get() = getInstance().getBoolean(IS_DETECT_COMPLETED, false)
            set(value) = getInstance().putBoolean(IS_DETECT_COMPLETED, value)

        var deviceApiResponseVersion: String
            get() = getInstance().getString(DEVICE_API_RESPONSE_VERSION, "")
            set(value) = getInstance().putString(DEVICE_API_RESPONSE_VERSION, value)

        var deviceApiResponseRawValue: String
            get() = getInstance().getString(DEVICE_API_RESPONSE_RAW_VALUE, "")
            set(value) = getInstance().putString(DEVICE_API_RESPONSE_RAW_VALUE, value)


        var deviceAppSettingResponseVersion: String
            get() = getInstance().getString(DEVICE_APP_SETTING_RESPONSE_VERSION, "")
            set(value) = getInstance().putString(DEVICE_APP_SETTING_RESPONSE_VERSION, value)


        fun clear() {
            listOf(
                IS_DETECT_COMPLETED, DEVICE_API_RESPONSE_VERSION, DETECT_DEVICE_INFO
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    object Snooze {

        private const val SNOOZE_EXPIRE_DATE = "config:snooze-expire-date"
        /**
         * Public and declared as val rather than const, so outside code can read the key string,
         * for example to pass it to removeAll.
         */
        val SNOOZE_PERIOD = "config:snooze-period"

        private const val SNOOZE_INFINITY_ON = "config:snooze-infinity_on"
        /**
         * A period equal to this value turns on infinity mode. While the infinity flag is on,
         * snoozeExpireDate also returns this value.
         */
        const val infinityPeriodCondition = 1_000L

        var period: Long
            get() = getInstance().getLong(SNOOZE_PERIOD)
            set(value) = getInstance().putLong(SNOOZE_PERIOD, value)

        /**
         * Trace: with the infinity flag on, returns 1_000 no matter what is stored. Otherwise a
         * stored time that has passed is overwritten with 0 and read as 0, a future time is
         * returned as stored, and a missing or non-positive value reads 0.
         */
        var snoozeExpireDate: Long
            get() {
                val result = getInstance().getLong(SNOOZE_EXPIRE_DATE)

                return if (isSnoozeInfinityOn) {
                    infinityPeriodCondition
                } else {
                    if (result > 0) {
                        if (DateTime().millis > result) {
                            getInstance().putLong(SNOOZE_EXPIRE_DATE, 0)
                            0
                        } else {
                            result
                        }
                    } else {
                        0
                    }
                }
            }
            set(value) {
                // The flag is derived from the current period before the value is stored, so
                // period must be set before snoozeExpireDate. Example: period 1_000, then expiry
                // 5, turns the flag on and later reads return 1_000. Setting 0, or any value while
                // the period differs from 1_000, turns the flag off.
                isSnoozeInfinityOn = (isInfinityMode && value > 0)
                getInstance().putLong(SNOOZE_EXPIRE_DATE, value)
            }

        val isInfinityMode
            get() = (period == infinityPeriodCondition)

        var isSnoozeInfinityOn: Boolean
            get() = getInstance().getBoolean(SNOOZE_INFINITY_ON, false)
            set(value) = getInstance().putBoolean(SNOOZE_INFINITY_ON, value)

        fun clear() {
            listOf(
                SNOOZE_INFINITY_ON, SNOOZE_PERIOD, SNOOZE_EXPIRE_DATE
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * The saved button position plus an animation start time. clear removes all three keys.
     */
    object CashButton {

        private const val ANIMATION_START_TIME = "cash-button:animation_start_time"

        private const val POSITION_X = "config:cashbutton-position-x"
        private const val POSITION_Y = "config:cashbutton-position-y"

        /**
         * True only when both coordinates are stored. getPositionX and getPositionY return -999f
         * for a missing coordinate; this check tells "missing" apart from a stored -999f.
         */
        fun getHasPositionValue() =
            (getInstance().has(POSITION_X) && getInstance().has(POSITION_Y))

        fun getHasPositionX() =
            getInstance().has(POSITION_X)

        fun getHasPositionY() =
            getInstance().has(POSITION_Y)

        fun getPositionX(): Float = getInstance().getFloat(POSITION_X, -999f)

        /**
         * Logs each write at info level before storing it; setPositionY does the same.
         */
        fun setPositionX(value: Float) {
            LogTracer.i { "$NAME -> CashButton -> setPositionX { value: $value }" }
            getInstance().putFloat(POSITION_X, value)
        }

        fun getPositionY(): Float = getInstance().getFloat(POSITION_Y, -999f)

        fun setPositionY(value: Float) {
            LogTracer.i { "$NAME -> CashButton -> setPositionY { value: $value }" }
            getInstance().putFloat(POSITION_Y, value)
        }

        fun getAnimStartTime(): Long {
            return getInstance().getLong(ANIMATION_START_TIME)
        }

        fun setAnimStartTime(animStartTime: Long) {
            getInstance().putLong(ANIMATION_START_TIME, animStartTime)
        }

        fun clear() {
            listOf(
                POSITION_X, POSITION_Y, ANIMATION_START_TIME
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Keys are built by appending "-" and the tag: the tag "Main" gives
     * "config:FloatingButton-position-x-Main". The object has no clear and is not part of
     * clearAccounts, so positions stay until clearAll or removeAll with the exact built key.
     */
    object FloatingButton {

        private const val POSITION_X = "config:FloatingButton-position-x"
        private const val POSITION_Y = "config:FloatingButton-position-y"

        fun hasPositionValue(activityTag: String) =
            (getInstance().has("$POSITION_X-$activityTag") && getInstance().has("$POSITION_Y-$activityTag"))

        fun getPositionX(activityTag: String): Float =
            getInstance().getFloat("$POSITION_X-$activityTag", -999f)

        fun setPositionX(activityTag: String, positionX: Float) {
            getInstance().putFloat("$POSITION_X-$activityTag", positionX)
        }

        fun getPositionY(activityTag: String): Float =
            getInstance().getFloat("$POSITION_Y-$activityTag", -999f)

        fun setPositionY(activityTag: String, positionY: Float) {
            getInstance().putFloat("$POSITION_Y-$activityTag", positionY)
        }
    }

    object RandomReward {

        private const val DISPLAY_INTERVAL = "random_reward:display-interval"
        private const val SNOOZE_DATE = "random_reward:snooze-date"

        /**
         * Trace: a missing, 0 or negative value returns 0 without writing. A past time is
         * overwritten with 0 and returns 0. A future time is returned as stored. Unlike
         * NotificationBar's expiry getters, a negative value never comes back. snoozeDate follows
         * the same steps on its own key.
         */
        var displayInterval: Long
            get() {
                val interval = getInstance().getLong(DISPLAY_INTERVAL)
                if (interval <= 0) return 0
                return if (DateTime().millis > interval) {
                    getInstance().putLong(DISPLAY_INTERVAL, 0)
                    0
                } else {
                    interval
                }
            }
            set(value) = getInstance().putLong(DISPLAY_INTERVAL, value)

        var snoozeDate: Long
            get() {
                val interval = getInstance().getLong(SNOOZE_DATE)
                if (interval <= 0) return 0
                return if (DateTime().millis > interval) {
                    getInstance().putLong(SNOOZE_DATE, 0)
                    0
                } else {
                    interval
                }
            }
            set(value) = getInstance().putLong(SNOOZE_DATE, value)

        /**
         * isExpireDisplayInterval is true when the interval is missing, non-positive or has
         * passed. isSnoozed is true only while snoozeDate holds a future time.
         */
        val isExpireDisplayInterval get() = displayInterval == 0L

        val isSnoozed get() = snoozeDate > 0L

        fun clear() {
            listOf(
                SNOOZE_DATE, DISPLAY_INTERVAL
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * A single guide-popup flag that reads false when unset. It is not part of clearAccounts.
     */
    object CashMore {

        private const val IS_SHOW_GUIDE_POPUP = "cash-more:is-show-guide-popup"

        var isShowedGuidePopup: Boolean
            get() = getInstance().getBoolean(IS_SHOW_GUIDE_POPUP)
            set(value) = getInstance().putBoolean(IS_SHOW_GUIDE_POPUP, value)

        fun clear() {
            listOf(IS_SHOW_GUIDE_POPUP).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Cached dashboard offer-wall JSON, the day it was stored, and a JSON array of advertise ids
     * the user joined.
     */
    object DashBoard {

        private const val OFFERWALL_LIST = "dash-board:offerwalls"
        private const val OFFERWALL_LIST_EXPIRE = "dash-board:offerwalls_expire"
        private const val OFFERWALL_PARTICIPATE_LIST = "dash-board:participate_offerwalls"
        private const val SHOW_DAY = "dash-board:show-day"

        /**
         * Returned by offerWalls when nothing is stored, and written back by resetOfferwalls.
         */
        const val defaultOfferwalls = "{}"

        var offerWalls: String
            get() = getInstance().getString(OFFERWALL_LIST, defaultOfferwalls)
            set(value) = getInstance().putString(OFFERWALL_LIST, value)

        var firstShowDay: String
            get() = getInstance().getString(SHOW_DAY)
            set(value) = getInstance().putString(SHOW_DAY, value)

        var offerWallShowDay: String
            get() = getInstance().getString(OFFERWALL_LIST_EXPIRE)
            set(value) = getInstance().putString(OFFERWALL_LIST_EXPIRE, value)

        /**
         * Parses the stored text into a new JSONArray on every read, so changes to the returned
         * array are lost unless the string is written back, as addParticipateOfferWalls does.
         * Malformed text makes the JSONArray constructor throw JSONException.
         */
        val participateOfferWalls: JSONArray
            get() = JSONArray(participateOfferWallsToString)

        var participateOfferWallsToString: String
            get() = getInstance().getString(OFFERWALL_PARTICIPATE_LIST, "[]")
            set(value) = getInstance().putString(OFFERWALL_PARTICIPATE_LIST, value)

        /**
         * A read, append and write with no duplicate check: calling it twice with the same id
         * stores the id twice.
         */
        fun addParticipateOfferWalls(advertiseID: String) {
            val participateOfferWalls = this.participateOfferWalls
            participateOfferWalls.put(advertiseID)
            this.participateOfferWallsToString = participateOfferWalls.toString()
        }

        /**
         * True whenever offerWallShowDay differs from today's yyyyMMdd in the default zone,
         * including when it was never set.
         */
        val offerWallsDataExpire: Boolean
            get() = offerWallShowDay != DateTime().toString("yyyyMMdd")


        /**
         * Parses the stored offerWalls into ResDashboardOfferWall, keeps the items whose itemID
         * differs, and adds advertiseID to the participate list once for each matching item. The
         * stored string is rewritten from originOfferWalls.toString() even when nothing matched;
         * in that case the participate list is unchanged.
         */
        fun removeOfferWalls(advertiseID: String) {
            LogTracer.i { "$NAME -> DashBoard -> removeOfferWalls { advertiseID: $advertiseID }" }
            val originOfferWalls = ResDashboardOfferWall()
            val newOfferWalls = mutableListOf<DashboardOfferWallItemEntity>()

            originOfferWalls.parser(offerWalls)
            LogTracer.i { "$NAME -> DashBoard -> removeOfferWalls { offerWalls: $originOfferWalls }" }
            originOfferWalls.dashboardOfferWallItems.forEach { item ->
                val itemID = item.itemID
                if (itemID == advertiseID) {
                    LogTracer.i { "$NAME -> DashBoard -> removeOfferWalls -> removed { itemID: $itemID }" }
                    addParticipateOfferWalls(advertiseID)
                } else {
                    newOfferWalls.add(item)
                }
            }
            LogTracer.i { "$NAME -> DashBoard -> removeOfferWalls { remain: ${newOfferWalls.count()} }" }
            originOfferWalls.dashboardOfferWallItems = newOfferWalls
            offerWalls = originOfferWalls.toString()
        }

        fun resetOfferwalls() {
            offerWalls = defaultOfferwalls
        }

        fun clear() {
            listOf(
                OFFERWALL_PARTICIPATE_LIST, OFFERWALL_LIST_EXPIRE, OFFERWALL_LIST, SHOW_DAY
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Hidden sections and items as comma-joined strings, plus an external flag that reads true
     * when unset. clear removes all three keys.
     */
    object OfferWall {

        private const val SECTION_HIDDEN = "offerwall:tab-section-hidden"
        private const val ITEM_HIDDEN = "offerwall:item-hidden"
        private const val SECTION_USE_EXTERNAL = "offerwall:external"

        /**
         * Held only in memory: it is never saved, and clear does not reset it.
         */
        var outList: String = ""
        const val MAX_HIDDEN_ITEM = 1000

        /**
         * An empty array stores "", which reads back as an empty array because the filter drops
         * the lone "" that split returns. hiddenItems works the same way.
         */
        var hiddenSections: Array<String>
            set(value) = getInstance().putString(SECTION_HIDDEN, value.joinToString(","))
            get() = getInstance().getString(SECTION_HIDDEN).split(",").filter { it != "" }.toTypedArray()

        var hiddenItems: Array<String>
            set(value) = getInstance().putString(ITEM_HIDDEN, value.joinToString(","))
            get() = getInstance().getString(ITEM_HIDDEN).split(",").filter { it != "" }.toTypedArray()

        var useExternal: Boolean
            get() = getInstance().getBoolean(SECTION_USE_EXTERNAL, true)
            set(value) = getInstance().putBoolean(SECTION_USE_EXTERNAL, value)

        fun clear() {
            listOf(
                SECTION_HIDDEN, ITEM_HIDDEN, SECTION_USE_EXTERNAL
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    /**
     * Assigning the list replaces the whole stored string. An unset key reads as an empty list,
     * following the same split-and-filter rule as OfferWall.
     */
    object NewsPick {
        private const val REWARED = "news-pick:read-content"

        var rewarded: List<String>
            get() = getInstance().getString(REWARED, "").split(",").filter { it != "" }
            set(value) = getInstance().putString(REWARED, value.joinToString(","))

        fun clear() {
            listOf(
                REWARED
            ).forEach {
                getInstance().sharedPreferences.edit().remove(it).apply()
            }
        }
    }

    companion object {

        const val NAME = "PrefRepository"

        @Volatile
        private var instance: PrefRepository? = null

        /**
         * Double-checked locking: the unlocked read returns an existing instance, and the check
         * inside the lock keeps two threads from each building one. If makeInstance never ran and
         * appContext is null, the !! throws NullPointerException. Every property in the nested
         * objects goes through this call.
         */
        fun getInstance(): PrefRepository = instance ?: synchronized(this) {
            instance ?: PrefRepository(context = CashButtonSetting.appContext!!).also { instance = it }
        }

        /**
         * Does nothing when an instance already exists, so the first call, or an earlier
         * getInstance, decides which Context opens the file, and later contexts are ignored.
         */
        fun makeInstance(context: Context) {

            instance ?: synchronized(this) {
                instance ?: PrefRepository(context = context).also { instance = it }
            }
        }
    }
}
