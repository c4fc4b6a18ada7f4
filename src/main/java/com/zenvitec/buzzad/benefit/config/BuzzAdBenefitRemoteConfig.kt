/*
 * Looks up a unit's remote configuration by unit id; the result may be null.
 */
package com.zenvitec.buzzad.benefit.config

import com.zenvitec.lib.config.RemoteConfig

interface BuzzAdBenefitRemoteConfig {
    fun getUnitConfig(unitId: String): RemoteConfig?
}
