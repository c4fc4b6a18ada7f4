/*
 * Persists the SDK version code under one DataStore key; the getter has no backing field, so every
 * read goes to the store and sees what updateVersionCode last wrote.
 */
package com.zenvitec.buzzad.benefit.core

import com.zenvitec.buzzad.benefit.core.io.DataStore

/**
 * Remembers the SDK version the app last ran with, so an upgrade can be told apart from a fresh
 * install.
 */
class VersionContext(private val dataStore: DataStore) {
    val previousVersionCode: Int?
        get() = dataStore.get(KEY_VERSION_CODE, Int::class.java)

    fun updateVersionCode(versionCode: Int) {
        dataStore.set(KEY_VERSION_CODE, versionCode)
    }

    companion object {
        private const val KEY_VERSION_CODE = "sdk-version-code"
    }
}
