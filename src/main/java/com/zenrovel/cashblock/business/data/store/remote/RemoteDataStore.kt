/*
 * Persists the remote-setting values (a Long setting version, an Int SDK version and a JSON
 * block-setting string) in a private SharedPreferences file, with instances obtained through the
 * companion's SingletonContextHolder. Writers are private, so callers change values only through
 * update, which writes just the non-null arguments. Getters read preferences on every access and
 * default to 0, 0 and "{}" when a key is absent.
 */
package com.zenrovel.cashblock.business.data.store.remote

import android.content.Context
import android.content.SharedPreferences
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder

internal class RemoteDataStore private constructor(
    private val context: Context,
) {

    companion object : SingletonContextHolder<RemoteDataStore>(::RemoteDataStore)

    private val preferenceName = "cash-block:preference:remote-setting"
    /**
     * Lazy, so the preferences file is opened on the first read or write rather than at
     * construction.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        this.context.getSharedPreferences(this.preferenceName, Context.MODE_PRIVATE)
    }

    // keys
    private val VERSION = "version"
    private fun setVersion(value: Long) {
        this.sharedPreferences.edit().apply {
            putLong(this@RemoteDataStore.VERSION, value)
            apply()
        }
    }

    private val SDK_VERSION = "sdk:version"
    private fun setSdkVersion(value: Int) {
        this.sharedPreferences.edit().apply {
            putInt(this@RemoteDataStore.SDK_VERSION, value)
            apply()
        }
    }

    private val BLOCK_SETTING = "block:setting"
    private fun setBlockSettings(value: String) {
        this.sharedPreferences.edit().apply {
            putString(this@RemoteDataStore.BLOCK_SETTING, value)
            apply()
        }
    }

    // getter
    val version: Long
        get() = this.sharedPreferences.getLong(this.VERSION, 0L)

    val sdkVersion: Int
        get() = this.sharedPreferences.getInt(this.SDK_VERSION, 0)

    /**
     * getString is nullable, so both the key default and the elvis give callers an empty JSON
     * object instead of null.
     */
    val blockSettings: String
        get() = this.sharedPreferences.getString(this.BLOCK_SETTING, "{}") ?: "{}"

    // update
    fun update(
        sdkVersion: Int? = null,
        settingVersion: Long? = null,
        blockSetting: String? = null,
    ) {
        // Each non-null argument is a separate edit with its own asynchronous apply, so a call
        // with all three arguments makes three independent writes rather than one combined commit.
        sdkVersion?.let { this.setSdkVersion(it) }
        settingVersion?.let { this.setVersion(it) }
        blockSetting?.let { this.setBlockSettings(it) }
    }

}
