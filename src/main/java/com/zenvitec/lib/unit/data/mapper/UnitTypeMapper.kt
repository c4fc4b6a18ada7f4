/*
 * Matches the type name against the enum's constant names one by one; equals with ignoreCase is
 * false for a null type, so null gives UNKNOWN.
 */
package com.zenvitec.lib.unit.data.mapper

import com.zenvitec.lib.unit.domain.model.UnitType

/**
 * The server's type name, in any case; an unknown or missing one is UNKNOWN.
 */
class UnitTypeMapper {
    fun transform(type: String?): UnitType =
            UnitType.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: UnitType.UNKNOWN
}
