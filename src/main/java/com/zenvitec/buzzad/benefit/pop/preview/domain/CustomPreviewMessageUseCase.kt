/*
 * Gives callers one entry point to the custom preview message repository for the injected pop
 * unit. Most methods forward straight to the repository. Only updateConfig adds logic: it fetches
 * a fresh config for unitId when the repository reports that one is due, then saves whatever comes
 * back.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig

class CustomPreviewMessageUseCase(
    @PopUnitId private val unitId: String,
    private val repository: CustomPreviewMessageRepository) {

    val TAG = "CustomPreviewMsgApiUseCase"

    fun canShowCustomPreviewMessage(timestampInMillis: Long): Boolean {
        return repository.canShowCustomPreviewMessage(timestampInMillis)
    }

    fun getCustomPreviewMessageConfig(): CustomPreviewMessageConfig? {
        return this.repository.getCustomPreviewMessageConfig()
    }

    fun getIconUrl(): String? {
        return this.repository.getIconUrl()
    }

    fun getLandingUrl(): String? {
        return this.repository.getLandingUrl()
    }

    fun getMessage(): String? {
        return repository.getMessage()
    }

    fun increaseClickCount() {
        return this.repository.increaseClickCount()
    }

    fun increaseImpressionCount() {
        return this.repository.increaseImpressionCount()
    }

    fun isValidPeriodAndTime(timestampInMillis: Long,customPreviewMessageConfig: CustomPreviewMessageConfig): Boolean {
        return repository.isValidPeriodAndTime(timestampInMillis,customPreviewMessageConfig)
    }

    fun resetFrequencyCappingCountIfNeeded() {
        return this.repository.resetFrequencyCappingCountIfNeeded()
    }

    fun setLastShownTime(lastShownTime: Long) {
        return this.repository.saveLastShownTime(lastShownTime)
    }

    /**
     * Does nothing unless repository.shouldUpdate() returns true. Otherwise the fetch runs, and
     * its outcome is handled only by the onSuccess override below.
     */
    fun updateConfig() {
        if(this.repository.shouldUpdate()) {
            this.repository.fetchConfig(unitId, object : CustomPreviewMessageRepository.OnFetchedListener {
                // The config parameter is nullable, and it is passed to saveConfig without a null
                // check, so a null result reaches the repository's save as well.
                override fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?) {
                    repository.saveConfig(customPreviewMessageConfig)
                }
            })
        }
    }
}
