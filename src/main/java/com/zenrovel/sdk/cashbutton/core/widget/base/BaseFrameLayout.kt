/*
 * Base FrameLayout that inflates its view binding by reflection during construction and attaches
 * it as its own child. It keeps the context only weakly, and onClearView drops that reference.
 */
package com.zenrovel.sdk.cashbutton.core.widget.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType

abstract class BaseFrameLayout<B : ViewBinding> constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding: B? = null

    protected var weakContext: WeakReference<Context> = WeakReference(context)

    init {
        bindCustomView()
    }

    private fun bindCustomView() {
        // This lookup sits outside the try, so a subclass without a concrete generic argument
        // throws from the constructor.
        val type = (javaClass.genericSuperclass as ParameterizedType)
            .run { this.actualTypeArguments[0] as Class<*> }
        try {
            // Uses the three-argument inflate with attachToParent true; on failure binding stays
            // null and the view stays empty.
            this.binding = type.getDeclaredMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
                .invoke(null, LayoutInflater.from(context), this, true) as B
        } catch (e: Throwable) {
            LogTracer.e { "BaseFrameLayout -> bindCustomView exception ' $e '" }
        }
    }

    protected fun onClearView() {
        try {
            weakContext.clear()
        } catch (e: Throwable) {
            LogTracer.e { "BaseFrameLayout -> onDestroy exception ' $e '" }
        }
    }
}
