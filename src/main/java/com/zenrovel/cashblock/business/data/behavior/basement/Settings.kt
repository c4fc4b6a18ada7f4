/*
 * Keeps process-wide state for this layer: a lazily built logger and one shared BehaviorProperty.
 * retrieveProperties fills that property from the host app's version, package and manifest
 * metadata; until it runs, the property reports its placeholders and LIVE.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

import android.app.Application
import com.zenrovel.cashblock.domain.basement.block.BlockConfigType
import com.zenrovel.cashblock.domain.support.extension.getHostAppVersionCode
import com.zenrovel.cashblock.domain.support.extension.getHostAppVersionName
import com.zenrovel.cashblock.domain.support.extension.getHostPackageName
import com.zenrovel.cashblock.domain.support.extension.metaDataValue
import com.zenrovel.cashblock.library.pixel.Pixelog

internal object Settings {
    /**
     * Built on the first log call, such as the first line of DataBehaviorStartUp.onCreate.
     */
    val pixel: Pixelog by lazy { Pixelog("Business:Data:Behavior") }
    val property = BehaviorProperty()
    
    fun retrieveProperties(application: Application) {
        val appVersionCode = application.getHostAppVersionCode()
        val appVersionName = application.getHostAppVersionName()
        val packageName = application.getHostPackageName()
        val environmentValue = application.metaDataValue(key = BlockConfigType.CONFIG_ENVIRONMENT.value)
        // A missing metadata entry, or a null from BehaviorEnvironmentType.from, falls back to
        // LIVE.
        val environmentType = environmentValue?.let {
            BehaviorEnvironmentType.from(it)
        } ?: BehaviorEnvironmentType.LIVE
        // Any host lookup that returns null leaves that field's earlier value in place.
        property.updateProperty(
            environmentType = environmentType,
            appVersionCode = appVersionCode,
            appVersionName = appVersionName,
            appPackageName = packageName
        )
    }
    
}
