/*
 * Holds developer and maintenance flags read from metadata values, and the host app's version
 * code, version name, name and package name, each computed on first access and then cached. The
 * companion holder supplies one shared instance.
 */
package com.zenrovel.cashblock.domain.support.utility

import android.content.Context
import com.zenrovel.cashblock.domain.basement.block.BlockConfigType
import com.zenrovel.cashblock.domain.support.extension.getHostAppName
import com.zenrovel.cashblock.domain.support.extension.getHostAppVersionCode
import com.zenrovel.cashblock.domain.support.extension.getHostAppVersionName
import com.zenrovel.cashblock.domain.support.extension.getHostPackageName
import com.zenrovel.cashblock.domain.support.extension.metaDataValue
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder

class SupportUtility private constructor(context: Context) {
    /**
     * Enabled only when the metadata value equals true ignoring case; a missing value or any other
     * text yields false.
     */
    val allowDeveloper: Boolean by lazy { context.metaDataValue(BlockConfigType.CONFIG_DEVELOPER.value)?.lowercase() == "true" }

    val allowMaintenance: Boolean by lazy { context.metaDataValue(BlockConfigType.CONFIG_MAINTENANCE.value)?.lowercase() == "true" }

    val appVersionCode: String by lazy { context.getHostAppVersionCode() }

    val appVersionName: String by lazy { context.getHostAppVersionName() }

    val appName: String by lazy { context.getHostAppName() }

    val appPackageName: String by lazy { context.getHostPackageName() }

    /**
     * With the constructor private, callers get the shared object via
     * SupportUtility.instance(context).
     */
    companion object : SingletonContextHolder<SupportUtility>(creator = { context -> SupportUtility(context) })
}
