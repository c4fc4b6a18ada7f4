/*
 * Keeps one process-wide base object built from a dependency component, which injects the remote
 * config into it during construction. init must run before getInstance, and only the first init
 * call creates the object, so later calls with another component are ignored. Remote config
 * lookups use the default unit when no unit id is given.
 */
package com.zenvitec.buzzad.benefit

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.RemoteConfig
import javax.inject.Inject

class BuzzAdBenefitBase(val benefitBaseComponent: BuzzAdBenefitBaseComponent) {
    lateinit var config: BuzzAdBenefitBaseConfig
    lateinit var core: BuzzAdBenefitCore
    lateinit var postNotificationPermissionHelper: PostNotificationPermissionHelper

    var launcher: Launcher = DefaultLauncher()

    init {
        // Injection runs while the object is constructed, so buzzAdBenefitRemoteConfig is already
        // set when init hands the object out.
        benefitBaseComponent.inject(this)
    }

    @Inject
    internal lateinit var buzzAdBenefitRemoteConfig: BuzzAdBenefitRemoteConfig

    /**
     * checkNotNull turns a missing config for the resolved unit into an IllegalStateException.
     */
    fun getRemoteConfig(unitId: String?): RemoteConfig {
        // No unit id asks for the app-wide config, kept under the default unit id.
        return checkNotNull(buzzAdBenefitRemoteConfig.getUnitConfig(unitId ?: ConfigParams.DEFAULT_UNIT_ID))
    }

    companion object {
        private var instance: BuzzAdBenefitBase? = null

        @JvmStatic
        fun getInstance(): BuzzAdBenefitBase = instance ?: throw IllegalStateException("BuzzAdBenefitBase is not initialized")

        @JvmStatic
        fun init(buzzAdBenefitBaseComponent: BuzzAdBenefitBaseComponent) {
            if (instance == null) {
                instance = BuzzAdBenefitBase(buzzAdBenefitBaseComponent)
            }
        }
    }
}
