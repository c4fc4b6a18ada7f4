/*
 * Adds Activity, Intent and Bundle extensions that read typed extras and start other activities.
 * The Activity readers return null when there is no intent or the intent has no extras. Both
 * launchers start the target first and then always set a transition, using zero resources when
 * none is passed.
 */
package com.zenrovel.cashblock.domain.support.extension

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

fun Activity.extraString(key: String): String? {
    val data = intent?.extras ?: return null
    return data.getString(key)
}

/**
 * Bundle.getInt gives 0 for a missing key, so null here means only that there is no intent or no
 * extras.
 */
fun Activity.extraInt(key: String): Int? {
    val data = intent?.extras ?: return null
    return data.getInt(key)
}

fun Activity.extraLong(key: String): Long? {
    val data = intent?.extras ?: return null
    return data.getLong(key)
}

fun Activity.extraFloat(key: String): Float? {
    val data = intent?.extras ?: return null
    return data.getFloat(key)
}

fun Activity.extraBoolean(key: String): Boolean? {
    val data = intent?.extras ?: return null
    return data.getBoolean(key)
}

inline fun <reified T : Parcelable> Intent.extraParcel(key: String): T? {
    return this@extraParcel.extras?.getParcelable<T>(key)
}

inline fun <reified T : Parcelable> Bundle.extraParcel(key: String): T? {
    return this.getParcelable<T>(key)
}

inline fun <reified T : Parcelable> Activity.extraParcel(key: String): T? {
    val data = intent?.extras ?: return null
    return data.getParcelable<T>(key)
}

/**
 * True only for a non-null activity that is not finishing; a null receiver counts as not alive.
 */
fun Activity?.isAlive(): Boolean = !(this?.isFinishing ?: true)

fun Activity.launch(
    intent: Intent,
    transition: Pair<Int, Int>? = null,
    close: Boolean = false,
    options: Bundle? = null,
) {
    startActivity(intent, options)
    if (transition != null) {
        overridePendingTransition(transition.first, transition.second)
    } else {
        // Zero for both resources turns off the transition animation.
        overridePendingTransition(0, 0)
    }
    if (close) {
        finish()
    }
}

fun Activity.launchFortResult(
    intent: Intent,
    requestCode: Int,
    transition: Pair<Int, Int>? = null,
    options: Bundle? = null,
) {
    startActivityForResult(intent, requestCode, options)
    if (transition != null) {
        overridePendingTransition(transition.first, transition.second)
    } else {
        overridePendingTransition(0, 0)
    }
}
