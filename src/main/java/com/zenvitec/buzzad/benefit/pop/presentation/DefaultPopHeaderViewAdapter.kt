/*
 * Both fields stay null until injection, so nothing should read them before inject has run.
 */
package com.zenvitec.buzzad.benefit.pop.presentation

import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig

/**
 * Header of the Pop feed; PopComponent.inject fills its config fields.
 */
class DefaultPopHeaderViewAdapter {
    @JvmField
    var popConfig: PopConfig? = null

    @JvmField
    var popRemoteConfig: PopRemoteConfig? = null
}
