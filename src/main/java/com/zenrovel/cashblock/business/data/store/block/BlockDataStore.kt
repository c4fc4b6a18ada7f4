/*
 * Keeps the block app credentials, user session fields, access token and metadata in one private
 * SharedPreferences file, and exposes each as a property whose getter reads its key with a
 * fallback default. Setters are private, so outside code writes only through update, which stores
 * each non-null argument. Sessions are cleared through sessionClear or sessionClearAsync; both
 * remove the user, token and age keys and keep app id, app secret and metadata. Instances come
 * only from the companion, which receives the private constructor.
 */
package com.zenrovel.cashblock.business.data.store.block

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zenrovel.cashblock.business.data.store.block.Settings.pixel
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.domain.model.user.entity.UserGender
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder

internal class BlockDataStore private constructor(private val context: Context) {
    companion object : SingletonContextHolder<BlockDataStore>(::BlockDataStore)

    private val sourceName = "BlockDataStore"
    private val preferenceName = "cash-block:preference:block-setting"
    /**
     * Opened lazily on first property access; the file name above must stay the same, or values
     * stored earlier will no longer be found.
     */
    private val preference: SharedPreferences by lazy {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    }
    private val BLOCK_APP_ID = "block-app-id"
    private val BLOCK_APP_SECRET = "block-app-secret"
    private val BLOCK_USER_ID = "block-user-id"
    private val BLOCK_USER_GENDER = "block-user-gender"
    private val BLOCK_USER_BIRTH_YEAR = "block-user-birth-year"
    private val BLOCK_SDK_USER_ID = "block-sdk-user-id"
    private val BLOCK_USER_AGE_VERIFIED = "block-user-age-verified"
    private val BLOCK_ACCESS_TOKEN = "block-access-token"
    private val BLOCK_META_DATA = "block-meta-data"

    // out access
    var blockAccessToken: String
        get() {
            // A missing key yields an empty string, so an empty token means none is stored.
            return preference.getString(BLOCK_ACCESS_TOKEN, "") ?: ""
        }
        private set(value) {
            preference.edit { putString(BLOCK_ACCESS_TOKEN, value) }
        }

    var blockAppId: String
        get() = preference.getString(BLOCK_APP_ID, "").orEmpty()
        private set(value) {
            preference.edit { putString(BLOCK_APP_ID, value) }
        }

    var blockAppSecret: String
        get() = preference.getString(BLOCK_APP_SECRET, "").orEmpty()
        private set(value) {
            preference.edit { putString(BLOCK_APP_SECRET, value) }
        }

    var blockMetaData: String
        get() = preference.getString(BLOCK_META_DATA, "").orEmpty()
        private set(value) {
            preference.edit { putString(BLOCK_META_DATA, value) }
        }

    var blockSdkUserId: String
        get() = preference.getString(BLOCK_SDK_USER_ID, "").orEmpty()
        private set(value) {
            preference.edit { putString(BLOCK_SDK_USER_ID, value) }
        }

    /**
     * A missing key is read as -1 and passed to AgeVerifiedType.from, so after a session clear
     * this holds whatever from returns for -1.
     */
    var blockUserAgeVerifiedType: AgeVerifiedType
        get() = AgeVerifiedType.from(
            preference.getInt(BLOCK_USER_AGE_VERIFIED, -1)
        )
        private set(value) {
            preference.edit { putInt(BLOCK_USER_AGE_VERIFIED, value.value) }
        }

    var blockUserBirthYear: Int
        get() = preference.getInt(BLOCK_USER_BIRTH_YEAR, 0)
        private set(value) {
            preference.edit { putInt(BLOCK_USER_BIRTH_YEAR, value) }
        }

    /**
     * A missing or cleared gender falls back to "M" before UserGender.from, so a cleared store
     * still yields the gender mapped from "M".
     */
    var blockUserGender: UserGender
        get() = UserGender.from(
            preference.getString(BLOCK_USER_GENDER, "M") ?: "M"
        )
        private set(value) {
            preference.edit { putString(BLOCK_USER_GENDER, value.value) }
        }

    var blockUserId: String
        get() = preference.getString(BLOCK_USER_ID, "").orEmpty()
        private set(value) {
            preference.edit { putString(BLOCK_USER_ID, value) }
        }

    fun sessionClear() {
        try {
            // Each key is removed in its own editor and applied separately. A Throwable from any
            // key stops the loop and leaves later keys in place, and it is logged instead of
            // rethrown.
            arrayOf(BLOCK_USER_ID, BLOCK_USER_GENDER, BLOCK_USER_BIRTH_YEAR, BLOCK_SDK_USER_ID, BLOCK_ACCESS_TOKEN, BLOCK_USER_AGE_VERIFIED).forEach { key ->
                preference.edit().apply {
                    remove(key)
                    pixel.info(sourceName = sourceName) { "sessionClear[$key] removed" }
                }.apply()
            }
        } catch (e: Throwable) {
            pixel.error(e, sourceName = sourceName) { "clear" }
        }
        // Reads each cleared field back through its getter, so the log shows the defaults now
        // returned; the token prints only when empty and is otherwise masked as "****".
        pixel.info(sourceName = sourceName) { """
            sessionClear check {
            |   blockUserId: $blockUserId,
            |   blockUserGender: $blockUserGender
            |   blockUserBirthYear: $blockUserBirthYear,
            |   blockSdkUserId: $blockSdkUserId,
            |   blockAccessToken: ${blockAccessToken.takeIf { it.isEmpty() } ?: "****"},
            |   blockUserAgeVerifiedType: $blockUserAgeVerifiedType
            }
            """.trimIndent() }
    }

    /**
     * Removes the same six keys without per-key logging. Because complete sits in finally, it runs
     * after an Exception too, and it can run before apply has written the removals to disk.
     */
    fun sessionClearAsync(complete: () -> Unit = {}) {
        try {
            arrayOf(BLOCK_USER_ID, BLOCK_USER_GENDER, BLOCK_USER_BIRTH_YEAR, BLOCK_SDK_USER_ID, BLOCK_ACCESS_TOKEN, BLOCK_USER_AGE_VERIFIED).forEach { key ->
                preference.edit().apply { remove(key) }.apply()
            }
        } catch (e: Exception) {
            pixel.error(e, sourceName = sourceName) { "clear" }
        } finally {
            complete()
        }
    }

    fun update(
        blockAppId: String? = null,
        blockAppSecret: String? = null,
        blockUserId: String? = null,
        blockUserGender: UserGender? = null,
        blockUserBirthYear: Int? = null,
        blockSdkUserId: String? = null,
        blockAccessToken: String? = null,
        blockUserAgeVerifiedType: AgeVerifiedType? = null,
        blockMetaData: String? = null
    ) {

        // Null arguments leave stored values untouched, so a field cannot be removed here; passing
        // "" stores an empty string, which the string getters read the same as a missing key.
        blockAppId?.let { this.blockAppId = it }
        blockAppSecret?.let { this.blockAppSecret = it }

        blockUserId?.let { this.blockUserId = it }
        blockUserGender?.let { this.blockUserGender = it }
        blockUserBirthYear?.let { this.blockUserBirthYear = it }
        blockSdkUserId?.let { this.blockSdkUserId = it }
        blockAccessToken?.let { this.blockAccessToken = it }
        blockUserAgeVerifiedType?.let { this.blockUserAgeVerifiedType = it }
        blockMetaData?.let { this.blockMetaData = it }
    }

}
