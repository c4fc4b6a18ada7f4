/*
 * Storage contract behind AuthManager's profile; PreferenceStore implements it over
 * SharedPreferences.
 */
package com.zenvitec.buzzad.benefit.core.io

/**
 * Key-value store of the SDK. Values come back as the class asked for, or null when the key is
 * absent or holds another type.
 */
interface DataStore {
    fun <T> get(key: String, clazz: Class<T>): T?
    fun set(key: String, value: Any?): Boolean
    fun delete(key: String)
}
