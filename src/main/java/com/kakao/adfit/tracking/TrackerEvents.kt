/*
 * Sorts tracking URLs from a JSON array of event objects into five lists by event type. Each
 * entry's type picks its list, and its URL is appended there.
 */
package com.kakao.adfit.tracking

import java.util.ArrayList
import java.util.Locale
import org.json.JSONArray

class TrackerEvents() {
    val renderedUrls: ArrayList<String> = ArrayList<String>()
    val viewableUrls: ArrayList<String> = ArrayList<String>()
    val exposeUrls: ArrayList<String> = ArrayList()
    val clickUrls: ArrayList<String> = ArrayList()
    val hideUrls: ArrayList<String> = ArrayList()

    /**
     * Entries that are not JSON objects are skipped. The type is lowercased with the English
     * locale, so "Click" and "CLICK" both land in clickUrls. A type outside the five is dropped,
     * and a URL listed twice is added twice.
     */
    constructor(events: JSONArray) : this() {
        val length = events.length()
        for (index in 0 until length) {
            val obj = events.optJSONObject(index) ?: continue
            val type = obj.optString("type") ?: continue
            val url = obj.optString("url") ?: continue
            when {
                type.lowercase(Locale.ENGLISH) == "rendered" -> renderedUrls.add(url)
                type.lowercase(Locale.ENGLISH) == "viewable" -> viewableUrls.add(url)
                type.lowercase(Locale.ENGLISH) == "expose" -> exposeUrls.add(url)
                type.lowercase(Locale.ENGLISH) == "click" -> clickUrls.add(url)
                type.lowercase(Locale.ENGLISH) == "hide" -> hideUrls.add(url)
            }
        }
    }
}
