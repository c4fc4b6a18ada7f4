package com.zenvitec.buzzad.benefit.config

/**
 * Configuration of one ad unit (feed, pop, push, ...), looked up by type or unit id.
 */
interface UnitConfig {
    val unitId: String
}
