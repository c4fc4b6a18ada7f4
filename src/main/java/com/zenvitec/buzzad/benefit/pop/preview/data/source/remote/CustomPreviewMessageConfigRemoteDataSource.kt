/*
 * Fetches the custom preview message config over HTTP through the Retrofit client and reports the
 * result to a listener asynchronously. Every local-storage method throws, so fetchConfig is the
 * only usable call.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.remote

import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomPreviewMessageConfigRemoteDataSource(
    private val httpClient: CustomPreviewMessageHttpClient
) : CustomPreviewMessageConfigDataSource {

    override fun deleteConfig() {
        throw IllegalStateException("Can't deleteConfig")
    }

    override fun fetchConfig(unitId: String, onUpdatedListener: CustomPreviewMessageConfigDataSource.OnFetchedListener) {
        // enqueue runs the request off the calling thread and invokes the callback later, so
        // fetchConfig returns before the listener is called.
        httpClient.fetchConfig(unitId).enqueue(object : Callback<CustomPreviewMessageConfig> {
            override fun onFailure(call: Call<CustomPreviewMessageConfig>, t: Throwable) {
                onUpdatedListener.onFail()
            }

            override fun onResponse(call: Call<CustomPreviewMessageConfig>, response: Response<CustomPreviewMessageConfig>) {
                if (response.isSuccessful) {
                    onUpdatedListener.onSuccess(response.body())
                } else {
                    onUpdatedListener.onSuccess(null)
                }
            }
        })
    }

    override fun loadConfig(): CustomPreviewMessageConfig? {
        throw IllegalStateException("Can't fetchConfig")
    }

    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig) {
        throw IllegalStateException("Can't saveConfig")
    }

}
