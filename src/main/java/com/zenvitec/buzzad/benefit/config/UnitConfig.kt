package com.zenvitec.buzzad.benefit.config

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.Launcher

/**
 * Configuration of one ad unit (feed, pop, push, ...), looked up by type or unit id.
 */
interface UnitConfig {
    val unitId: String
    val launcher: Launcher?
    fun onInitialized(context: Context)
}
