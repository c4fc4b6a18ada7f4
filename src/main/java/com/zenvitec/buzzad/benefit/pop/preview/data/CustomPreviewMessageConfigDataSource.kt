/*
 * loadConfig answers directly with a nullable config, while fetchConfig answers through
 * OnFetchedListener, whose success may carry null.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig

/**
 * Where the custom preview message config comes from: the server (fetch) or the device (load, save,
 * delete).
 */
interface CustomPreviewMessageConfigDataSource {
    fun deleteConfig()

    fun fetchConfig(unitId: String, onUpdatedListener: OnFetchedListener)

    fun loadConfig(): CustomPreviewMessageConfig?

    fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig)

    interface OnFetchedListener {
        fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?)

        // onFail takes no argument, so a listener gets no cause.
        fun onFail()
    }
}
