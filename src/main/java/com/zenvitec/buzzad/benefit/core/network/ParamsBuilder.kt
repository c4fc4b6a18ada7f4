/*
 * Collects campaign request form fields in insertion order, fills device-derived values on demand,
 * then strips blanks before handing Retrofit a plain map. Callers chain add, categories, queryKey
 * and userProfile, then call compact and build. A key set twice keeps its first position but takes
 * its last value.
 */
package com.zenvitec.buzzad.benefit.core.network

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import java.util.Locale
import java.util.TimeZone

/**
 * The form parameters of a campaign request. A key added without a value takes it from the
 * device; compact() drops the keys whose value is null or empty.
 */
class ParamsBuilder(private val context: Context) {
    /**
     * Values stay nullable so that a missing device value or profile field can be set now and
     * dropped later.
     */
    private val params = LinkedHashMap<String, String?>()

    /**
     * Each entry carries its wire name. Entries with no case in deviceValue, such as UnitId or
     * PlaceType, need the two-argument add.
     */
    enum class Key(val key: String) {
        Anonymous("anonymous"),
        AppId("app_id"),
        AppVersionCode("app_version_code"),
        AppVersionName("app_version_name"),
        DeviceName("device_name"),
        Locale("locale"),
        OsVersion("os_version"),
        PlaceType("place_type"),
        SdkVersion("sdk_version"),
        Size("size"),
        TimeZone("timezone"),
        Types("types"),
        UnitId("unit_id"),
        UserAgent("user_agent"),
    }

    /**
     * For a key without a device value, such as AppId, this stores null, which build then drops.
     */
    fun add(key: Key): ParamsBuilder = add(key, deviceValue(key))

    fun add(key: Key, value: String?): ParamsBuilder = apply { params[key.key] = value }

    fun categories(categories: String?): ParamsBuilder = apply { params["categories"] = categories }

    fun queryKey(queryKey: String?): ParamsBuilder = apply { params["query_key"] = queryKey }

    /**
     * The user's ids and profile; no profile adds nothing.
     */
    fun userProfile(userProfile: UserProfile?): ParamsBuilder = apply {
        if (userProfile == null) return@apply
        params["publisher_user_id"] = userProfile.userId
        params["ifa"] = userProfile.adId
        // A device id of 0 becomes null, so 0 is never sent; 12345 is sent as "12345".
        params["device_id"] = userProfile.userDeviceId.takeIf { it != 0L }?.toString()
        params["gender"] = userProfile.gender
        params["birth_year"] = userProfile.birthYear?.toString()
    }

    /**
     * Also drops empty strings, which build on its own would still send.
     */
    fun compact(): ParamsBuilder = apply { params.values.removeAll { it.isNullOrEmpty() } }

    /**
     * Keeps only non-null values, so the !! cannot throw.
     */
    fun build(): Map<String, String> = params.filterValues { it != null }.mapValues { it.value!! }

    private fun deviceValue(key: Key): String? = when (key) {
        Key.AppVersionCode -> packageInfo()?.let { @Suppress("DEPRECATION") it.versionCode.toString() }
        Key.AppVersionName -> packageInfo()?.versionName
        Key.DeviceName -> Build.MODEL
        Key.Locale -> Locale.getDefault().toString()
        Key.OsVersion -> Build.VERSION.RELEASE
        Key.SdkVersion -> SDK_VERSION_CODE.toString()
        Key.TimeZone -> TimeZone.getDefault().id
        // If the WebView user agent call throws, the JVM http.agent property is used instead, and
        // that may itself be null.
        Key.UserAgent -> try { WebSettings.getDefaultUserAgent(context) } catch (e: Exception) { System.getProperty("http.agent") }
        else -> null
    }

    /**
     * Any lookup failure yields null, which leaves both version keys unset.
     */
    private fun packageInfo() = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: Exception) {
        null
    }

    companion object {
        /** Matches the version code sent in the SDK's request headers. */
        private const val SDK_VERSION_CODE = 44502
    }
}
