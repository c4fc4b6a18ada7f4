/*
 * Keeps the notification schedule in a DataStore and decides when to fetch remote settings and
 * when to notify. fetchPushHoursOption requests a PushRemoteConfig. On a usable reply, the config
 * is stored as JSON and its hours become the hours option; otherwise a built-in three-entry config
 * is stored the same way. Either way the last-fetched time is updated. needToNotify checks a
 * separate list written by setPushHours, and setLastNotifiedAt must be called after notifying so
 * needToNotify and needToClearNotification see it.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.notification.data.source.remote.PushHttpClient
import com.zenvitec.buzzad.benefit.presentation.notification.data.source.remote.PushParams
import com.zenvitec.buzzad.benefit.presentation.notification.domain.Injection
import com.zenvitec.lib.BuzzLog
import com.google.gson.Gson
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

class PushRepository(
    private val dataStore: DataStore,
    private val pushHourParser: PushHourParser
) {
    val TAG = PushRepository::class.java.simpleName

    /**
     * These three values are read from the BuzzAdBenefitBase singleton once, when the repository
     * is constructed.
     */
    val appId: String = BuzzAdBenefitBase.getInstance().core.appId

    val authManager: AuthManager = BuzzAdBenefitBase.getInstance().core.authManager

    val retrofit: PushHttpClient =
        Injection.getRetrofit().create(PushHttpClient::class.java)

    // 마지막으로 원격 설정 가져온 시간을 기록하는 키
    private val PREF_KEY_LAST_FETCHED_AT = "com.zenvitec.buzzad.benefit.presentation.notification.PREF_KEY_LAST_FETCHED_AT"

    // 마지막으로 알림을 보낸 시간을 기록하는 키. System.currentTimeMillis()를 사용한 Long 값을 가진다.
    private val KEY_NOTI_PLUS_LAST_NOTIFIED_AT = "com.zenvitec.buzzad.benefit.presentation.notification.KEY_NOTI_PLUS_LAST_NOTIFIED_AT"

    // 원격으로 가져온 알림 설정 시간 목록을 String으로 저장하는 키. fetch한 시간 목록이 여기에 저장되면, 사용할 시간 목록은 KEY_NOTI_PLUS_HOURS 키에 저장된다.
    private val KEY_NOTI_PLUS_HOURS_OPTION = "com.zenvitec.buzzad.benefit.presentation.notification.KEY_NOTI_PLUS_HOURS_OPTION"

    // 사용자가 설정한 시간 목록을 String으로 저장하는 키
    private val KEY_NOTI_PLUS_HOURS = "com.zenvitec.buzzad.benefit.presentation.notification.KEY_NOTI_PLUS_HOURS"

    /**
     * Holds the whole PushRemoteConfig as a JSON string; setPushRemoteConfig writes it and the
     * pushRemoteConfig getter parses it back.
     */
    private val KEY_NOTI_PLUS_REMOTE_CONFIG =
        "com.zenvitec.buzzad.benefit.presentation.notification.KEY_NOTI_PLUS_REMOTE_CONFIG"

    // 푸시 허용 유무를 지정 하는 키, 기본값 false
    private val KEY_NOTI_PLUS_ENABLED = "com.zenvitec.buzzad.benefit.presentation.notification.KEY_NOTI_PLUS_ENABLED"

    //Milli second 단위로 fetch 하는 주기 결정.
    private val FETCH_INTERVAL_MILLIS = 24 * 3600000L
    /**
     * Null when no fetch time was ever stored, which needToFetch treats as a reason to fetch at
     * once.
     */
    private val lastFetchedAt: Long?
        get() = dataStore.get(PREF_KEY_LAST_FETCHED_AT, Long::class.java)

    /**
     * A fetch is needed if nothing was ever fetched. Otherwise it is needed only when more than
     * FETCH_INTERVAL_MILLIS (86,400,000 ms, one day) has passed and the stored hours option is
     * non-empty. For example, a last fetch 25 hours ago with option "9 17" gives true, but the
     * same with an empty option gives false.
     */
    fun needToFetch(): Boolean {
        val lastFetchedAt = lastFetchedAt
        if (lastFetchedAt == null) {
            BuzzLog.d(TAG, "BuzzAdPush needToFetch true")
            return true
        }
        val now = System.currentTimeMillis()
        val needToFetch = ((lastFetchedAt + FETCH_INTERVAL_MILLIS) < now) && pushHoursOption.isNotEmpty()
        BuzzLog.d(TAG, "BuzzAdPush needToFetch $needToFetch")
        return needToFetch
    }

    private fun setLastFetchedAt(lastFetchedAt: Long) {
        dataStore.set(PREF_KEY_LAST_FETCHED_AT, lastFetchedAt)
    }

    fun fetchPushHoursOption(context: Context, onFetchResultListener: OnFetchResultListener) {
        BuzzLog.d(TAG, "BuzzAdPush fetchPushHoursOption")
        val userProfile = authManager.getUserProfile()
        val pushExtraParams = PushParams(context, appId, userProfile)

        // The call is enqueued, so the callbacks run later. Each call ends in exactly one of
        // onFetchSuccess or onFetchFail on the listener.
        retrofit.fetchConfig(pushExtraParams.toMap()).enqueue(object : Callback<PushRemoteConfig> {
            override fun onResponse(call: Call<PushRemoteConfig>, response: Response<PushRemoteConfig>) {
                if (response.isSuccessful) {
                    val pushRemoteConfig = response.body()
                    BuzzLog.d(TAG, "BuzzAdPush pushRemoteConfig = $pushRemoteConfig")
                    // A reply with a null body or no configs is handled like a failure: the
                    // defaults are stored and onFetchFail is reported.
                    if (pushRemoteConfig == null || pushRemoteConfig.configs.isNullOrEmpty()) {
                        BuzzLog.e(TAG, "Fetch notifications empty response")
                        applyDefaultRemoteConfig()
                        onFetchResultListener.onFetchFail()
                        return
                    }

                    // Saving also stamps the last-fetched time, so needToFetch stays false for the
                    // next day.
                    savePushRemoteConfig(pushRemoteConfig)
                    onFetchResultListener.onFetchSuccess()
                } else {
                    BuzzLog.e(TAG, "Fetch notifications empty response")
                    // applyDefaultRemoteConfig also stamps the last-fetched time, so needToFetch
                    // does not ask for a retry after a failure until the interval passes again.
                    applyDefaultRemoteConfig()
                    onFetchResultListener.onFetchFail()
                }
            }

            override fun onFailure(call: Call<PushRemoteConfig>, t: Throwable) {
                BuzzLog.e(TAG, "Failed to fetch notifications.", t)
                applyDefaultRemoteConfig()
                onFetchResultListener.onFetchFail()
            }
        })
    }

    /**
     * True when nothing was recorded (stored value at or below 0), or when the last notification
     * fell on a different day of year or a different hour. Only those two fields are compared. For
     * example, a last notification on day 100 at 17:05 gives false for (100, 17) and true for
     * (100, 21).
     */
    private fun isNotNotifiedInHour(dayOfYear: Int, hour: Int): Boolean {
        val lastNotifiedAt = lastNotifiedAt
        if (lastNotifiedAt <= 0) {
            return true
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = lastNotifiedAt
        return calendar.get(Calendar.DAY_OF_YEAR) != dayOfYear || calendar.get(Calendar.HOUR_OF_DAY) != hour
    }

    /**
     * Returns -1 when no notification time was ever stored.
     */
    private val lastNotifiedAt: Long
        get() = dataStore.get(KEY_NOTI_PLUS_LAST_NOTIFIED_AT, Long::class.java) ?: -1L

    /**
     * Parsed fresh from the stored string on every read, and empty when nothing is stored.
     */
    val pushHoursOption: List<Int>
        get() = pushHourParser.convertFormattedStringToHours(pushHoursOptionString)

    private val pushHoursOptionString: String
        get() = dataStore.get(KEY_NOTI_PLUS_HOURS_OPTION, String::class.java) ?: ""

    /**
     * Also stamps the last-fetched time, which restarts the one-day fetch interval.
     */
    fun setPushHoursOption(pushHoursOption: String) {
        dataStore.set(KEY_NOTI_PLUS_HOURS_OPTION, pushHoursOption)
        setLastFetchedAt(System.currentTimeMillis())
    }

    fun getPushHours(): String {
        return dataStore.get(KEY_NOTI_PLUS_HOURS, String::class.java) ?: ""
    }

    /**
     * Stored as a space-separated string, so [9, 21] becomes "9 21". This also stamps the
     * last-fetched time, just as setPushHoursOption does.
     */
    fun setPushHours(hours: List<Int>) {
        dataStore.set(
            KEY_NOTI_PLUS_HOURS,
            pushHourParser.convertHoursToFormattedString(hours)
        )
        setLastFetchedAt(System.currentTimeMillis())
    }

    /**
     * True only when the current hour is in the user's list and no notification was recorded in
     * this hour of this day. For example, with "9 17 21" at 17:20 and the last notification
     * yesterday, it gives true; after setLastNotifiedAt it gives false until 21:00.
     */
    fun needToNotify(): Boolean {
        val pushHourListString = getPushHours()
        val hourList = pushHourParser.convertFormattedStringToHours(pushHourListString)
        val calendar = Calendar.getInstance()
        val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        for (h in hourList) {
            if (hour == h && isNotNotifiedInHour(dayOfYear, hour)) {
                BuzzLog.d(TAG, "BuzzAdPush needToNotify true")
                return true
            }
        }
        BuzzLog.d(TAG, "BuzzAdPush needToNotify false")
        return false
    }

    /**
     * With no recorded notification, the stored -1 makes the difference far larger than one hour,
     * so this returns true. Otherwise it turns true once more than 3,600,000 ms have passed since
     * the last notification.
     */
    fun needToClearNotification(): Boolean {
        return (System.currentTimeMillis() - lastNotifiedAt) > 60 * 60 * 1000L
    }

    /**
     * Call this right after notifying, so needToNotify returns false for the rest of this hour.
     */
    fun setLastNotifiedAt() {
        dataStore.set(KEY_NOTI_PLUS_LAST_NOTIFIED_AT, Calendar.getInstance().timeInMillis)
    }

    /**
     * Returns null when nothing is stored; otherwise the stored string is parsed with a new Gson
     * on each read.
     */
    val pushRemoteConfig: PushRemoteConfig?
        get() {
            val remoteConfigInfo = dataStore.get(KEY_NOTI_PLUS_REMOTE_CONFIG, String::class.java)
            return if (remoteConfigInfo != null) {
                Gson().fromJson(remoteConfigInfo, PushRemoteConfig::class.java)
            } else null
        }

    private fun savePushRemoteConfig(pushRemoteConfig: PushRemoteConfig) {
        // The config is serialized with Gson and wrapped in a JSONObject, so it is stored through
        // the same setPushRemoteConfig path as the defaults.
        val pushRemoteConfigJsonObject = JSONObject(Gson().toJson(pushRemoteConfig))
        setPushRemoteConfig(pushRemoteConfigJsonObject)
        val pushHoursStringBuffer = StringBuilder("")
        // Hours are read back from the stored config
        val remoteConfigs = this.pushRemoteConfig?.configs
        if (remoteConfigs != null) {
            for (remoteConfig in remoteConfigs) {
                pushHoursStringBuffer.append(remoteConfig.hour)
                pushHoursStringBuffer.append(" ")
            }
        }
        // trim drops the trailing space left by the loop, so hours 9 and 17 give "9 17".
        setPushHoursOption(pushHoursStringBuffer.trim().toString())
    }

    /**
     * Runs on every failed, unsuccessful or empty fetch. It stores this fixed three-entry config
     * the same way savePushRemoteConfig stores a fetched one, reading it back to derive the hours
     * option.
     */
    private fun applyDefaultRemoteConfig() {
        val pushRemoteConfigString =
            "{\n" +
                    "    \"configs\": [\n" +
                    "        {\n" +
                    "            \"title\": \"리워드 광고 구독하기\",\n" +
                    "            \"description\": \"오직 한 시간, 너무 쉬운 포인트 쌓기 참여하세요!\",\n" +
                    "            \"schedule_hour_minute\": \"09:00\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"title\": \"리워드 광고 구독하기\",\n" +
                    "            \"description\": \"오직 한 시간, 너무 쉬운 포인트 쌓기 참여하세요!\",\n" +
                    "            \"schedule_hour_minute\": \"17:00\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"title\": \"리워드 광고 구독하기\",\n" +
                    "            \"description\": \"오직 한 시간, 너무 쉬운 포인트 쌓기 참여하세요!\",\n" +
                    "            \"schedule_hour_minute\": \"21:00\"\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}"
        val pushRemoteConfig = JSONObject(pushRemoteConfigString)
        setPushRemoteConfig(pushRemoteConfig)
        val pushHoursStringBuffer = StringBuilder("")
        this.pushRemoteConfig?.let {
            val remoteConfigs = it.configs
            if (remoteConfigs != null) {
                for (remoteConfig in remoteConfigs) {
                    pushHoursStringBuffer.append(remoteConfig.hour)
                    pushHoursStringBuffer.append(" ")
                }
            }
        }
        setPushHoursOption(pushHoursStringBuffer.trim().toString())
    }

    /**
     * Overwrites any previously stored config; the hours option is left unchanged here.
     */
    fun setPushRemoteConfig(configJsonObject: JSONObject) {
        dataStore.set(KEY_NOTI_PLUS_REMOTE_CONFIG, configJsonObject.toString())
    }

    /**
     * A missing value counts as disabled.
     */
    fun isPushEnabled(): Boolean {
        val pushAgreedBoolean = dataStore.get(KEY_NOTI_PLUS_ENABLED, Boolean::class.java)
        return pushAgreedBoolean ?: false
    }

    fun setPushEnabled(enable: Boolean) {
        dataStore.set(KEY_NOTI_PLUS_ENABLED, enable)
    }

    /**
     * onFetchFail covers transport failures as well as unsuccessful or empty replies, and each
     * case is reported after the defaults have been stored.
     */
    interface OnFetchResultListener {
        fun onFetchSuccess()
        fun onFetchFail()
    }
}
