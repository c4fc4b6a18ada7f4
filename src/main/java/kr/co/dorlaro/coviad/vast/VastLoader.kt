/*
 * Fetches a VAST document over HTTP and hands the parsed VastAd to a ParsingListener. buildUrl
 * turns AdConfig2 fields and the device's OS version, model and language into query parameters.
 * load enqueues that URL on an OkHttp client and parses the reply with VastParser into a fresh
 * VastAd. Network, status and parse failures all end in onError; otherwise onSuccess gets the ad.
 * setCertVendor only affects URLs built by later load calls.
 */
package kr.co.dorlaro.coviad.vast

import android.os.Build
import kr.co.dorlaro.coviad.AdConfig2
import kr.co.dorlaro.coviad.VastParser
import kr.co.dorlaro.coviad.vast.model.Tracking
import kr.co.dorlaro.coviad.vast.model.VastAd
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

class VastLoader(
    private val config: AdConfig2,
    private val originVastUrl: String
) {

    private val httpClient: OkHttpClient
    init {
        // A timeout reaches the listener as an IOException through onFailure.
        httpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .writeTimeout(3, TimeUnit.SECONDS)
            .build()
    }

    private var certVendor: Map<*, *>? = null

    interface ParsingListener {
        fun onSuccess(vastAd: VastAd)
        fun onError(e: IOException)
    }

    /**
     * Optional parameters are left out when unset: age unless it is above zero, and gender and
     * adid unless they are empty. originVastUrl must carry no query string, because the first
     * parameter is joined with '?'.
     */
    private fun buildUrl(): String {
        var url = originVastUrl
        url += "?type=${config.type}"
        url += "&pcode=${config.pcode}"
        url += "&category=${config.category}"
        url += "&dty=${config.dty}"
        url += "&browser=${config.browser}"
        if (config.age > 0)
            url += "&age=${config.age}"

        if (config.gender.isNotEmpty())
            url += "&gender=${config.gender}"

        if (config.adid.isNotEmpty())
            url += "&adid=${config.adid}"

        if (certVendor != null) {
            // Writes 2 into the shared config's state, a change that outlives this call.
            config.state = 2
            url += "&aeft=${config.state}"
        }

        url += "&d_osv=${Build.VERSION.RELEASE}"
        url += "&d_model=${Build.MODEL}"
        url += "&d_language=${Locale.getDefault().language}"

        return url
    }

    fun load(parsingListener: ParsingListener) {
        val vastUrl = buildUrl()
        val request = Request.Builder()
            .url(vastUrl)
            .build()

        val call = httpClient.newCall(request)
        // enqueue returns at once, and both callbacks run later on an OkHttp worker thread, not
        // the caller's.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                parsingListener.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // A non-2xx reply, or a body that cannot be read or parsed, is reported
                    // through onError.
                    if (!response.isSuccessful) {
                        parsingListener.onError(IOException("Unexpected code $response"))
                        return@use
                    }

                    val vastAd = VastAd()
                    try {
                        val responseBody = response.body!!
                        val responseText = responseBody.string()

                        VastParser(responseText, vastAd).parse2()
                    } catch (e: Exception) {
                        // Wraps other exceptions so that onError's IOException type covers them.
                        parsingListener.onError(e as? IOException ?: IOException(e))
                        return@use
                    }

                    if (config.playtype == "ctp") {
                        // VastAd always creates the "start" list, so the !! cannot fail here;
                        // start trackers whose URL contains that host string are pointed at
                        // playTypeCtpUrl.
                        vastAd.creative.trackEvents["start"]!!.forEach { tracking: Tracking ->
                            if (tracking.url.contains("ads.example"))
                                tracking.url = vastAd.playTypeCtpUrl
                        }
                    }

                    parsingListener.onSuccess(vastAd)
                }
            }
        })
    }

    fun setCertVendor(certVendor: Map<*, *>) {
        this.certVendor = certVendor
    }

}
