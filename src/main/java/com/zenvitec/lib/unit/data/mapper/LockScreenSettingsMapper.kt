/*
 * Maps the server's lock-screen settings to the domain model; a missing response and a missing
 * active flag both mean inactive.
 */
package com.zenvitec.lib.unit.data.mapper

import com.zenvitec.lib.apiclient.feature.unit.LockScreenSettingsResponse
import com.zenvitec.lib.unit.domain.model.LockScreenSettings

class LockScreenSettingsMapper {
    fun transform(response: LockScreenSettingsResponse?): LockScreenSettings =
            LockScreenSettings(response?.active ?: false)
}
