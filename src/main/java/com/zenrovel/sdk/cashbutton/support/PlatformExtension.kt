/*
 * Null-check, activity-lifecycle, unit-conversion and package-query helpers as extension functions
 * on a stateless object. The multi-argument helpers run their block only when every argument is
 * non-null, and the activity helpers only when the activity is not finishing. The context helpers
 * read manifest meta-data, asset files, package info and power or system settings. Most lookups
 * return null or a fixed fallback string instead of propagating exceptions.
 */
package com.zenrovel.sdk.cashbutton.support

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.io.InputStream
import java.nio.charset.Charset

object PlatformExtension {

    /**
     * Lets callers write PlatformExtension { ... }; the block runs at once, inline.
     */
    inline operator fun invoke(block: () -> Unit) = block()

    inline fun <T> T.produce(block: T.() -> Unit) = block()

    /**
     * Inside block the first argument is the receiver and the second a parameter; if any argument
     * is null nothing runs.
     */
    inline fun <T1, T2> produce2(p1: T1?, p2: T2?, block: T1.(T2) -> Unit) {
        if (p1 != null && p2 != null) {
            block(p1, p2)
        }
    }

    inline fun <T1, T2, T3> produce3(p1: T1?, p2: T2?, p3: T3?, block: T1.(T2, T3) -> Unit) {
        if (p1 != null && p2 != null && p3 != null) {
            block(p1, p2, p3)
        }
    }

    /**
     * Gives null when any argument is null, so a null result can also come from block itself.
     */
    inline fun <T1, T2, R> let2(p1: T1?, p2: T2?, block: T1.(T2) -> R): R? {
        return if (p1 != null && p2 != null) block(p1, p2) else null
    }

    inline fun <T1, T2, T3, R> let3(p1: T1?, p2: T2?, p3: T3?, block: T1.(T2, T3) -> R): R? {
        return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
    }

    /** Runs block with this activity while it is not finishing. */
    inline fun <T : Activity> T.alive(block: (T) -> Unit) {
        if (!this.isFinishing) block(this)
    }

    /**
     * Same check as alive, but the activity is the block's receiver rather than its argument.
     */
    inline fun <T : Activity> T.whenAlive(block: T.() -> Unit) {
        if (!this.isFinishing) block()
    }

    /** A null or finishing activity skips block. */
    inline fun <T : Activity> T?.isAliveOrNot(block: (T) -> Unit) {
        if (this != null && !this.isFinishing) block(this)
    }

    /**
     * The block's result is returned, or null when the receiver is null.
     */
    inline fun <T, R> T?.whenNotNull(block: T.() -> R): R? = this?.let { block(it) }

    fun Any?.hasValue(): Boolean = this != null

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> Any?.castTo(): T? = this as? T

    val View.isVisible: Boolean
        get() = this.visibility == View.VISIBLE

    val Context.glide: RequestManager
        get() = Glide.with(this)

    fun glideRequestOptions(): RequestOptions = RequestOptions()

    /**
     * Divides by screen density; for example, 10 at density 2.0 gives 5.0.
     */
    val Int.toDP: Float
        get() = this / Resources.getSystem().displayMetrics.density

    /**
     * Multiplies by density and adds 0.5 with no truncation, so 10 at density 2.0 gives 20.5.
     */
    val Int.toPX: Float
        get() = this * Resources.getSystem().displayMetrics.density + 0.5f

    val Float.toDP: Float
        get() = this / Resources.getSystem().displayMetrics.density

    val Float.toPX: Float
        get() = this * Resources.getSystem().displayMetrics.density + 0.5f

    /**
     * Throws when the key is missing or empty; the callback gets the value only when one exists.
     */
    fun Context.verifyMetaValue(keyName: String, callback: ((String) -> Unit) = {}) {
        this.metaValue(keyName)?.let { callback(it) } ?: throw Exception("AndroidManifest:$keyName is null or empty")
    }

    /**
     * Same lookup as verifyMetaValue, but a missing value silently skips the callback.
     */
    fun Context.verifyMetaValueChoice(keyName: String, callback: ((String) -> Unit) = {}) {
        this.metaValue(keyName)?.let { callback(it) }
    }

    fun Context.metaValue(keyName: String): String? {
        return try {
            // An empty string is mapped to null, and any exception, including a null meta-data
            // bundle, also yields null.
            this.packageManager.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA).metaData.getString(keyName, "")?.ifEmpty {
                null
            }
        } catch (ignore: Exception) {
            null
        }
    }

    @Suppress("DEPRECATION")
    fun Context.assetText(fileName: String): String? {
        return try {
            val am: AssetManager = this.assets
            val `is`: InputStream = am.open(fileName)
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            String(buffer, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            // Failures are logged and reported as null rather than thrown.
            LogTracer.e { "Context.assetText -> Exception -> { e:${e.message} }" }
            null
        }
    }

    fun Context.partnerAppPackageName(): String = try {
        this.packageName
    } catch (e: Exception) {
        "com.zenrovel.sdk.cashbutton.support"
    }

    /**
     * A failed package lookup returns a fixed fallback string.
     */
    fun Context.partnerAppVersionName(): String = try {
        this.packageManager.getPackageInfo(this.packageName, 0).versionName
    } catch (e: Exception) {
        "2.1.0.229"
    }

    fun Context.partnerAppVersionCode(): String = try {
        // Below API 28 the int versionCode is used; from 28 on, longVersionCode is used. Either
        // way the result is returned as a string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            this.packageManager.getPackageInfo(this.packageName, 0).versionCode.toString()
        } else {
            this.packageManager.getPackageInfo(this.packageName, 0).longVersionCode.toString()
        }
    } catch (e: Exception) {
        "229"
    }

    fun Context.isIgnoringBatteryOptimizations(): Boolean {
        val pm = this.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(this@isIgnoringBatteryOptimizations.packageName)
    }

    /**
     * "always_finish_activities" 옵션이 활성화 상태인지 검증하는 기능입니다.
     *
     * @return true 활성화됨.
     */
    fun Context.isAlwaysFinishActivitiesEnabled(): Boolean = Settings.Global.getInt(this.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0

    /**
     * Reports whether the device is interactive, not just whether the display is lit.
     */
    fun Context.isScreenOn(): Boolean {
        val powerManager = this.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isInteractive
    }
}
