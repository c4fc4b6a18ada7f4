// Stand-in for the Kakao AdFit SDK's tracking-URL sender (ad tracking is an ad service, not served
// by any registry): it requests each URL once with a GET on a worker thread.
package com.kakao.adfit.tracking

import android.content.Context
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class TrackerSender private constructor() {
    fun send(urls: List<String>) {
        for (url in urls) {
            executor.execute {
                try {
                    val c = URL(url).openConnection() as HttpURLConnection
                    c.connectTimeout = 10000
                    c.readTimeout = 10000
                    c.responseCode
                    c.disconnect()
                } catch (e: Exception) {
                    Log.w("AdFitTracker", "tracker not sent: $url ($e)")
                }
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        private val INSTANCE = TrackerSender()

        @JvmStatic
        fun from(context: Context): TrackerSender = INSTANCE
    }
}
