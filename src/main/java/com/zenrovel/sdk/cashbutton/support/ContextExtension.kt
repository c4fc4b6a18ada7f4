/*
 * Shows toasts from a context with an optional follow-up action and checks runtime permissions;
 * neither helper keeps state.
 */
package com.zenrovel.sdk.cashbutton.support

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Toast and permission helpers for a context.
 */
object ContextExtension {

    /** callback runs once the toast has been hidden (at once before Android 11). */
    fun Context.showToast(message: String, length: Int = Toast.LENGTH_SHORT, callback: () -> Unit = {}) {
        val toast = Toast.makeText(this, message, length)
        // Toast.Callback exists only from Android 11, so on older versions callback runs straight
        // after show while the toast is still on screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            toast.addCallback(object : Toast.Callback() {
                override fun onToastHidden() = callback()
            })
            toast.show()
        } else {
            toast.show()
            callback()
        }
    }

    fun Context.showToast(@StringRes resId: Int, length: Int = Toast.LENGTH_SHORT, callback: () -> Unit = {}) =
        showToast(getString(resId), length, callback)

    /**
     * Asks ContextCompat for the current grant state; it does not request the permission.
     */
    fun Context.isGrantedPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
