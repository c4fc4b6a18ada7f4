/*
 * Reads an on/off flag from the app manifest meta-data and keeps it as a process-wide switch for
 * Pixelog output; allowLog stays false until retrieveLog runs.
 */
package com.zenrovel.cashblock.library.pixel

import android.app.Application
import android.content.pm.PackageManager
import com.zenrovel.cashblock.domain.basement.block.BlockConfigType

object PixelSettings {
    const val SourceName = "CASH-BLOCK"
    const val LOGGABLE = "cashblock.pixelog"

    var allowLog: Boolean = false
        private set

    fun retrieveLog(application: Application) {
        val logGuesses = try {
            val info = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            val metaData = info.metaData.get(BlockConfigType.CONFIG_LOG.value)?.toString().orEmpty()
            metaData.ifEmpty { null }
        } catch (e: Exception) {
            null
        }
        // Case-insensitive: "TRUE" enables logging, while a missing key, a lookup exception or a
        // value such as "yes" leaves it off.
        this.allowLog = (logGuesses ?: "false").lowercase().equals("true")
        if (this.allowLog) {
            Pixelog.print(msg = { "Pixelog Initialized" }, sourceName = SourceName)
        }
    }
}
