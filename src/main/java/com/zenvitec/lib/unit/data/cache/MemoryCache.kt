/*
 * A map of values by key, guarded by the instance's lock: both get and put synchronize on it, so
 * threads see each other's writes.
 */
package com.zenvitec.lib.unit.data.cache

/**
 * Values kept in memory for this process, by key.
 */
class MemoryCache<T> {
    private val values = HashMap<String, T>()

    @Synchronized
    fun get(key: String): T? = values[key]

    @Synchronized
    fun put(key: String, value: T) {
        values[key] = value
    }
}
