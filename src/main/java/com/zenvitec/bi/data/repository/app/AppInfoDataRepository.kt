/*
 * getStoredAppInfo reads the JSON that storeAppInfo wrote, and fetchAppInfo asks the server
 * through a Volley queue. Both report through the same listener: onAppInfoLoaded on success,
 * onFailure otherwise. fetchAppInfo stores nothing, so a caller that wants the result kept must
 * pass it to storeAppInfo. fromJson is the shared parser; the two paths differ only in where
 * creationTime comes from.
 */
package com.zenvitec.bi.data.repository.app

import android.content.SharedPreferences
import android.net.Uri
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.zenvitec.bi.domain.AppInfoRepository
import com.zenvitec.bi.entity.AppInfo
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The app's BI settings, kept in shared preferences and fetched from the base server
 * (GET /bi/v1/app_info?app_id=&guid=).
 */
class AppInfoDataRepository(private val sharedPreferences: SharedPreferences,
                            private val requestQueue: RequestQueue) : AppInfoRepository {

    override fun getStoredAppInfo(listener: AppInfoRepository.OnAppInfoLoadedListener) {
        val stored = sharedPreferences.getString(KEY_APP_INFO, null)
        val appInfo = try {
            // The stored creation_time is kept, so the settings' age survives a restart. A missing
            // or mistyped field throws into the catch below.
            stored?.let { JSONObject(it) }?.let { fromJson(it, it.getLong("creation_time")) }
        } catch (e: JSONException) {
            null
        }
        if (appInfo == null) listener.onFailure() else listener.onAppInfoLoaded(appInfo)
    }

    override fun fetchAppInfo(appId: String, eventGuid: String?, listener: AppInfoRepository.OnAppInfoLoadedListener) {
        val uri = Uri.parse(ServerUrlSettings.get(ServerDomain.BASE, "/bi/v1/app_info").url).buildUpon()
                .appendQueryParameter("app_id", appId)
        // guid is added only when known, so the query is either app_id=A&guid=G or just app_id=A.
        eventGuid?.let { uri.appendQueryParameter("guid", it) }
        requestQueue.add(JsonObjectRequest(Request.Method.GET, uri.build().toString(), null,
                Response.Listener { response ->
                    val appInfo = try {
                        // The requested appId is written into the response so that fromJson finds
                        // app_id. The creation time is the moment the reply arrived.
                        fromJson(response.put("app_id", appId), System.currentTimeMillis())
                    } catch (e: JSONException) {
                        null
                    }
                    if (appInfo == null) listener.onFailure() else listener.onAppInfoLoaded(appInfo)
                },
                Response.ErrorListener { listener.onFailure() }))
    }

    override fun storeAppInfo(appInfo: AppInfo) {
        val json = JSONObject()
                .put("app_id", appInfo.appId)
                .put("api_key", appInfo.apiKey)
                .put("event_guid", appInfo.eventGuid)
                .put("period", appInfo.period)
                .put("filter", JSONArray(appInfo.filter ?: emptySet<String>()))
                .put("creation_time", appInfo.creationTime)
        // apply writes to disk asynchronously, and a later read in getStoredAppInfo sees the
        // in-memory value at once.
        sharedPreferences.edit().putString(KEY_APP_INFO, json.toString()).apply()
    }

    @Throws(JSONException::class)
    private fun fromJson(json: JSONObject, creationTime: Long): AppInfo {
        val filter = HashSet<String>()
        // A missing filter array gives an empty set, never null.
        json.optJSONArray("filter")?.let { array ->
            for (i in 0 until array.length()) filter.add(array.getString(i))
        }
        return AppInfo(json.getString("app_id"), json.getString("api_key"), json.getString("event_guid"),
                json.getInt("period"), filter, creationTime)
    }

    companion object {
        private const val KEY_APP_INFO = "bi-app-info"
    }
}
