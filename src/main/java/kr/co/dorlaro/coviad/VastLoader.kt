package kr.co.dorlaro.coviad

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.concurrent.TimeUnit
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class VastLoader {

    /**
     * Each loader instance has its own client, and these timeouts bound both the config request
     * and the VAST requests made from it.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(3, TimeUnit.SECONDS)
        .writeTimeout(3, TimeUnit.SECONDS)
        .build()

    private val config: AdConfig2

    constructor(coviConfig: AdConfig2) {
        this.config = coviConfig
    }

    /**
     * An unknown type throws CoviException, which load() does not catch, so the exception reaches
     * load's caller before any request is made; configs built by the Builder only carry "dev" or
     * "prod".
     */
    private fun buildConfigUrl(): String {
        val baseUrl = when (config.type) {
            "dev" -> devConfigUrl
            "prod" -> prodConfigUrl
            else -> throw CoviException("type에 정의되지 않은 값을 설정했습니다.")
        }
        val urlWithType = "$baseUrl?type=${config.type}"
        return "$urlWithType&pcode=${config.pcode}"
    }

    /**
     * Any type other than "dev" maps to the production VAST URL, which is used when the config
     * gives no usable vastUrl.
     */
    private fun buildVastUrl(): String = when (config.type) {
        "dev" -> devVastUrl
        else -> prodVastUrl
    }

    /**
     * The config and VAST server URLs by type: a setting, so that a run can point them at its own
     * server.
     */
    companion object {
        @JvmStatic var devConfigUrl = "https://vast-platform.beta.example/vast-cfg/config.ad"
        @JvmStatic var prodConfigUrl = "https://vast-cfg.example/vast/config.ad"
        @JvmStatic var devVastUrl = "https://vast-platform.beta.example/vast/vast.ad"
        @JvmStatic var prodVastUrl = "https://cnp-vast.example/vast/vast.ad"
    }

    fun load(loadListener: LoadListener): Unit {
        val configUrl = buildConfigUrl()

        val request = Request.Builder()
            .url(configUrl)
            .build()

        // This is computed before the request is sent, so the callback has a fallback URL ready.
        val defaultVastUrl = buildVastUrl()

        client.newCall(request).enqueue(object : Callback {

            // A network failure is logged and reported to the listener as a load failure.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                loadListener.onLoadFailure(VastAdError("E999", "기타 오류 : $e"))
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // A config response that is not 2xx still loads the default VAST URL, with no
                    // passback.
                    if (!response.isSuccessful) {
                        loadVast(loadListener, defaultVastUrl, "")
                        return
                    }
                    // string() reads the whole body into memory, and response.use closes the
                    // response afterwards.
                    val body = response.body!!
                    val json = body.string()
                    try {
                        val configObject = JSONObject(json)

                        var vastUrl = defaultVastUrl

                        // getString throws if a key is missing; the catch below reports it to the
                        // listener as a load failure.
                        val configVastUrl = configObject.getString("vastUrl")
                        // A relative or empty vastUrl, such as "/vast.ad", is ignored and the
                        // default URL is kept.
                        if (configVastUrl.startsWith("http://") || configVastUrl.startsWith("https://")) {
                            vastUrl = configVastUrl
                        }

                        var passbackUrl = configObject.getString("vastPassbackUrl")
                        // An empty passback URL means no retry later, because dispatchResult only
                        // tries the passback when the URL is not blank.
                        if (!passbackUrl.startsWith("http://") && !passbackUrl.startsWith("https://")) {
                            passbackUrl = ""
                        }

                        val vastSource = configObject.getString("vastSource")

                        // Any other vastSource value is reported to the listener as a load failure.
                        if (vastSource == "covi") {
                            loadVast(loadListener, vastUrl, passbackUrl)
                        } else {
                            loadListener.onLoadFailure(VastAdError("E999", "기타 오류 : vastSource=$vastSource"))
                        }
                    } catch (e: JSONException) {
                        loadListener.onLoadFailure(VastAdError("E999", "기타 오류 : $e"))
                    }
                }
            }
        })
    }

    private fun loadVast(
        loadListener: LoadListener,
        vastUrl: String,
        passbackUrl: String,
        certVendorMap: Map<String, Int?>? = null,
    ) {
        val vastLoader = kr.co.dorlaro.coviad.vast.VastLoader(config, vastUrl)
        certVendorMap?.let { vastLoader.setCertVendor(it) }
        // The outer loader is passed along so the callback can reuse its config for the passback
        // request.
        vastLoader.load(VastLoadCallback(loadListener, passbackUrl, this))
    }

    /**
     * Receives the main VAST result and chooses between reporting success, retrying once with the
     * passback URL, and reporting failure.
     */
    class VastLoadCallback : kr.co.dorlaro.coviad.vast.VastLoader.ParsingListener {
        private val loadListener: LoadListener
        private val passbackUrl: String
        private val vastLoader: VastLoader

        constructor(
            loadListener: LoadListener,
            passbackUrl: String,
            vastLoader: VastLoader,
        ) {
            this.loadListener = loadListener
            this.passbackUrl = passbackUrl
            this.vastLoader = vastLoader
        }

        override fun onError(e: IOException) {
            val error = VastAdError("E999", "기타 오류 : $e")
            loadListener.onLoadFailure(error)
        }

        override fun onSuccess(vastAd: VastAd) {
            // Switch to the main thread
            Handler(Looper.getMainLooper()).post {
                dispatchResult(vastAd, loadListener, passbackUrl, vastLoader)
            }
        }

        private fun dispatchResult(
            vastAd: VastAd, loadListener: LoadListener, passbackUrl: String, vastLoader: VastLoader,
        ) {
            if (vastAd.error.errorCode == "E000") { // 성공
                loadListener.onLoadSuccess(vastAd)
            } else { // 실패 시 패스백 부르기
                if (passbackUrl.isNotBlank()) {
                    // The passback request reuses the same config and gets its own listener, so a
                    // failed passback ends the chain with no further retry.
                    kr.co.dorlaro.coviad.vast.VastLoader(vastLoader.config, passbackUrl).load(object : kr.co.dorlaro.coviad.vast.VastLoader.ParsingListener {
                        override fun onError(e: IOException) {
                            val error = VastAdError("E999", "기타 오류 : $e")
                            loadListener.onLoadFailure(error)
                        }

                        override fun onSuccess(vastAd: VastAd) {
                            // Switch to the main thread
                            Handler(Looper.getMainLooper()).post {
                                notifyListener(vastAd, loadListener)
                            }
                        }

                        private fun notifyListener(
                            vastAd: VastAd,
                            loadListener: LoadListener,
                        ) {
                            if (vastAd.error.errorCode == "E000") {
                                vastAd.isActive = false // 활성화 상태를 비활성화로 변경
                                loadListener.onLoadSuccess(vastAd)
                            } else { // 패스백 광고 불러오기 실패
                                loadListener.onLoadFailure(vastAd.error)
                            }
                        }
                    })
                } else {
                    // With no passback URL, the error from the main VAST result is reported.
                    loadListener.onLoadFailure(vastAd.error)
                }
            }
        }
    }

    /**
     * Failures from the config stage are reported on OkHttp's callback thread, not the main
     * thread, while VAST successes are posted to the main thread.
     */
    interface LoadListener {
        fun onLoadSuccess(vastAd: kr.co.dorlaro.coviad.vast.model.VastAd)
        fun onLoadFailure(vastAdError: VastAdError)
    }
}
