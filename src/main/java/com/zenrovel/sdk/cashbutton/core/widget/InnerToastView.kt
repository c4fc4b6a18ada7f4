/*
 * Shows a toast with the custom layout avtcb_ly_toast_view and either a plain string or a string
 * resource as its text. Both overloads do the same work: a null context does nothing, the toast is
 * built and inflated with the application context, and the duration is short unless isShowLong is
 * true.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.zenrovel.sdk.cashbutton.R

object InnerToastView {

    fun show(context: Context?, message: String, isShowLong: Boolean = false) {
        context?.let {
            Toast(it.applicationContext).apply {
                duration = if (isShowLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                // Inflated with no parent, so the root view is used as built, without parent
                // layout params.
                view = LayoutInflater.from(it.applicationContext).inflate(R.layout.avtcb_ly_toast_view, null).apply {
                    findViewById<TextView>(R.id.toast_text).text = message
                }
            }.show()
        }
    }

    fun show(context: Context?, @StringRes message: Int, isShowLong: Boolean = false) {
        context?.let {
            Toast(it.applicationContext).apply {
                duration = if (isShowLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                view = LayoutInflater.from(it.applicationContext).inflate(R.layout.avtcb_ly_toast_view, null).apply {
                    findViewById<TextView>(R.id.toast_text).setText(message)
                }
            }.show()
        }
    }
}
