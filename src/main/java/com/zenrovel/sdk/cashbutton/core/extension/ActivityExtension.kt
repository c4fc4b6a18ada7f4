/*
 * Helpers that let SDK screens run work only while an activity is alive, start other activities
 * with optional transitions, show a temporary in-layout snack bar and read intent extras. The
 * WeakReference variants first resolve the referent and then apply the same not-finishing check,
 * so a cleared or finishing activity silently skips the block.
 */
package com.zenrovel.sdk.cashbutton.core.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.CustomSnackBarType
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.slideDown
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.slideUp
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import java.lang.ref.WeakReference

/**
 * A null receiver counts as not alive, so callers get false instead of a crash.
 */
internal fun Activity?.isAlive(): Boolean {
    return !(this?.isFinishing ?: true)
}

/**
 * Unlike the activity variants, there is no liveness check here: the block runs whenever the
 * reference still holds a context.
 */
internal fun WeakReference<Context>?.isAvailableFromContext(block: Context.() -> Unit) {
    this?.get()?.apply { block() }
}

internal fun WeakReference<Activity>?.isAvailableFromActivity(block: Activity.() -> Unit) {
    this?.get()?.apply {
        if (isAlive()) {
            block()
        }
    }
}

internal fun WeakReference<AppCompatActivity>?.isAvailableFromAppCompatActivity(block: AppCompatActivity.() -> Unit) {
    this?.get()?.apply {
        if (isAlive()) {
            block()
        }
    }
}

internal fun WeakReference<AppRootActivity>?.isAvailableFromAppRootActivity(block: AppRootActivity.() -> Unit) {
    this?.get()?.apply {
        if (isAlive()) {
            block()
        }
    }
}

internal fun Activity?.isAvailable(block: Activity.() -> Unit) {
    this?.apply {
        if (isAlive()) {
            block()
        }
    }
}

/**
 * Skips finish when the activity is already finishing, so repeated calls are harmless.
 */
internal fun Activity.safeFinish() {
    if (isAlive() == true) {
        this?.finish()
    }
}

internal fun Activity.start(
    intent: Intent,
    transition: Pair<Int, Int>? = null,
    close: Boolean = false,
    options: Bundle? = null
) {
    startActivity(intent, options)

    // The transition is applied right after the start call so that it affects this launch. Close
    // then finishes the caller after the new activity has been started.
    transition?.run {
        overridePendingTransition(first, second)
    }

    if (close) finish()
}

internal fun Activity.startResult(
    intent: Intent,
    requestCode: Int,
    transition: Pair<Int, Int>? = null,
    options: Bundle? = null
) {
    startActivityForResult(intent, requestCode, options)

    transition?.run {
        overridePendingTransition(first, second)
    }

}

internal fun Activity.startResult(
    intent: Intent,
    transition: Pair<Int, Int>? = null,
    options: ActivityOptionsCompat? = null
) {
    try {
        // Only an AppBaseActivity with a launcher starts anything. For any other activity the
        // transition is still applied. Launch errors are logged and swallowed.
        val baseActivity = if( this is AppBaseActivity<*>) this else null
        baseActivity?.activityResultLauncher?.launch(intent, options)

        transition?.run {
            overridePendingTransition(first, second)
        }
    } catch (e: Exception) {
        LogTracer.e { "error : ${e.message}" }
    }
}

internal fun Activity.showSnackBar(
    message: String,
    length: CustomSnackBarType = CustomSnackBarType.LENGTH_SHORT,
    callback: () -> Unit = {}
) {
    // Adds an inflated view to the window content instead of using the platform snack bar. It
    // returns quietly when there is no content view.
    val containerView = findViewById<ViewGroup>(android.R.id.content) ?: return
    val parentLayout = layoutInflater.inflate(R.layout.avtcb_ly_component_custom_snackbar, null) as ViewGroup

    containerView.addView(parentLayout)
    parentLayout.findViewById<TextView>(R.id.avt_cp_csb_bottom_sheet_message).text = message

    // Posting waits for the added view to be attached before it slides up. After length.duration
    // milliseconds it slides down, is removed, and only then does the callback run.
    containerView.post {
        parentLayout.slideUp {
            Handler(mainLooper).postDelayed({
                parentLayout.slideDown {
                    containerView.removeView(parentLayout)
                    callback()
                }
            }, length.duration)
        }
    }
}

internal fun Activity.showSnackBar(
    messageResID: Int,
    length: CustomSnackBarType = CustomSnackBarType.LENGTH_SHORT,
    callback: () -> Unit = {}
) {
    showSnackBar(message = getString(messageResID), length = length, callback = callback)
}

@SuppressLint("BatteryLife")
internal fun Activity.startIgnoreBatteryOptimizationSetting(
    requestCode: Int
) {
    // The package URI names this app in the system's battery-optimization exemption prompt. The
    // result comes back through onActivityResult with requestCode.
    Intent().apply {
        data = Uri.parse("package:$packageName")
        action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        startActivityForResult(this, requestCode)
    }
}

/**
 * The primitive getters return the Bundle default (false or 0) when the key is absent. They return
 * null only when there are no extras.
 */
internal fun Activity.extraBoolean(key: String): Boolean? = intent?.extras?.getBoolean(key)
internal fun Activity.extraFloat(key: String): Float? = intent?.extras?.getFloat(key)
internal fun Activity.extraInt(key: String): Int? = intent?.extras?.getInt(key)
internal fun Activity.extraLong(key: String): Long? = intent?.extras?.getLong(key)
internal fun Activity.extraString(key: String): String? = intent?.extras?.getString(key)

internal fun <T : Parcelable> Activity.extraParcel(key: String): T? = intent?.extras?.getParcelable(key)

internal fun <T : Parcelable> Bundle.extraParcel(key: String): T? = getParcelable(key)
