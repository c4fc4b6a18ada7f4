/*
 * Read-only lookup of string values by key; a missing key yields null.
 */
package com.zenvitec.lib.config.domain.model

class Config(private val entities: Map<String, String>) {
    fun getValue(key: String): String? {
        return entities[key]
    }
}
