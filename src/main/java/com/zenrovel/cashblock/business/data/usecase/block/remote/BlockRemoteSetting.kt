/*
 * Keeps an in-memory copy of the setting version, the SDK version and the parsed
 * BlockSettingEntity, loaded from RemoteDataStore when constructed and written back through it on
 * each change. update serializes the entity with Gson before storing it, and updateVersion stores
 * the version numbers. needUpdate compares the cached values with a given version and a fixed SDK
 * value. blockRemoteSetting never returns null and falls back to a new default entity.
 */
package com.zenrovel.cashblock.business.data.usecase.block.remote

import android.content.Context
import com.zenrovel.cashblock.business.data.store.remote.RemoteDataStore
import com.zenrovel.cashblock.domain.model.remote.entity.BlockSettingEntity
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder
import com.google.gson.Gson

internal class BlockRemoteSetting private constructor(
    private val context: Context,
) {

    companion object : SingletonContextHolder<BlockRemoteSetting>(::BlockRemoteSetting)

    private val remote: RemoteDataStore by lazy { RemoteDataStore.instance(this.context) }

    // property
    private var _version: Long = 0L
    private var _sdkVersion: Int = 0
    private var _blockRemoteSetting: BlockSettingEntity? = null

    // property
    val version: Long
        get() = this._version

    val sdkVersion: Int
        get() = this._sdkVersion

    val blockRemoteSetting: BlockSettingEntity
        get() = this._blockRemoteSetting ?: BlockSettingEntity()

    // flag
    fun needUpdate(version: Long): Boolean {
        // 0 is the store's default when no version was ever saved, so a fresh install always
        // reports that an update is needed.
        if (this._version == 0L) return true
        if (this._version != version) return true
        // Any stored SDK version other than 230920 forces an update even when the setting versions
        // match; for example, a stored 0 returns true.
        if (this._sdkVersion != 230920) return true
        return false
    }

    fun update(blockSetting: BlockSettingEntity): Boolean {
        // The store is written before the in-memory field, so if serialization or the write
        // throws, the cached entity stays unchanged and false is returned.
        return runCatching {
            this.remote.update(blockSetting = Gson().toJson(blockSetting))
            this._blockRemoteSetting = blockSetting
        }.isSuccess
    }

    // update
    fun updateVersion(remoteVersion: Long? = null, sdkVersion: Int? = null) {
        if (remoteVersion != null) {
            this._version = remoteVersion
            this.remote.update(settingVersion = this._version)
        }
        if (sdkVersion != null) {
            this._sdkVersion = sdkVersion
            this.remote.update(sdkVersion = this._sdkVersion)
        }
    }

    init {
        // This init block comes after the property initializers, which run first in declaration
        // order; placed earlier, the zero initializers would overwrite the loaded values. Its
        // first access to remote also triggers the lazy store lookup.
        this._version = this.remote.version
        this._sdkVersion = this.remote.sdkVersion
        // If the stored JSON fails to parse, the cache is set to a default entity, so construction
        // does not throw.
        runCatching {
            this._blockRemoteSetting = Gson().fromJson(this.remote.blockSettings, BlockSettingEntity::class.java)
        }.onFailure {
            this._blockRemoteSetting = BlockSettingEntity()
        }
    }

}
