/*
 * Base dialog that inflates its view binding by reflection and wraps show and dismiss so they log
 * instead of throwing. The binding class is taken from the subclass's generic argument, and its
 * static inflate is called with the dialog's inflater.
 */
package com.zenrovel.sdk.cashbutton.core.widget.base

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

import java.lang.reflect.ParameterizedType

abstract class BaseCustomDialog<B : ViewBinding>(private val activity: Activity, private val themeResId: Int) : Dialog(activity, themeResId) {

    var leakView: B? = null
    protected set

    init {
        try {
            // The subclass must extend this class directly with a concrete binding type; otherwise
            // the cast throws, is caught, and leakView stays null.
            val method = javaClass.genericSuperclass.let { it as ParameterizedType }
                .run { this.actualTypeArguments[0] as Class<*> }
                .run {
                    getDeclaredMethod("inflate", LayoutInflater::class.java)
                }
            this.leakView = method.invoke(null, layoutInflater) as B
            leakView?.let { setContentView(it.root) } ?: LogTracer.e { "${javaClass.simpleName}@init -> 'view is null'" }
        } catch (e: Throwable) {
            LogTracer.e { "${javaClass.simpleName}@init::exception '$e'" }
        }
    }

    override fun dismiss() {
        try {
            if (this.isShowing) {
                super.dismiss()
            }
        } catch (e: Throwable) {
            LogTracer.e { "${javaClass.simpleName}@dismiss::exception '$e'" }
        }
    }

    override fun show() {
        try {
            // Shows only while activity.isAlive() holds, so a finished activity gets no window
            // from this dialog.
            if (activity.isAlive()) {
                super.show()
            }
        } catch (e: Throwable) {
            LogTracer.e { "${javaClass.simpleName}@show::exception '$e'" }
        }
    }
}
