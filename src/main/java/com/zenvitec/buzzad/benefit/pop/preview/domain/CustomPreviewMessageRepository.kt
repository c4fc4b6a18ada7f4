/*
 * Defines the contract that decides whether a Pop custom preview message may show and what it
 * shows. It combines a config that is fetched per unit and saved with impression, click and
 * last-shown-time counters, which are checked against a timestamp in milliseconds.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig

/**
 * The custom preview message config and the counters that limit how often it shows.
 */
interface CustomPreviewMessageRepository {
    fun canShowCustomPreviewMessage(timestampInMillis: Long): Boolean
    fun getCustomPreviewMessageConfig(): CustomPreviewMessageConfig?
    fun getIconUrl(): String?
    fun getLandingUrl(): String?
    fun getMessage(): String?
    fun increaseClickCount()
    fun increaseImpressionCount()
    fun isValidPeriodAndTime(timestampInMillis: Long, customPreviewMessageConfig: CustomPreviewMessageConfig): Boolean
    fun resetFrequencyCappingCountIfNeeded()
    fun saveLastShownTime(lastShownTime: Long)
    fun shouldUpdate(): Boolean
    fun fetchConfig(unitId: String, onFetchedListener: OnFetchedListener)
    fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig?)

    interface OnFetchedListener {
        // This is the only callback, and the config it receives may be null.
        fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?)
    }
}
