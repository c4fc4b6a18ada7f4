/*
 * Base fragment that inflates its view binding by reflection from the subclass's generic type
 * argument, keeps a weak reference to the host activity and a Glide request manager, and releases
 * both when its view is torn down. onCreateView runs the inflation, which calls
 * onCompleteViewBinding only after a binding exists. The available property then reports whether
 * the view is still usable: the fragment is not destroyed, the activity is held and not finishing,
 * and the binding is set. Dialog cleanup comes from AppRootFragment through the super calls.
 */
package com.zenrovel.sdk.cashbutton.ui.common.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType

abstract class AppBaseFragment<B : ViewBinding> : AppRootFragment() {

    /**
     * ViewName
     */
    private val viewName: String by lazy { this::class.java.simpleName }

    /**
     * WeakReference of Activity
     */
    protected var weakActivity: WeakReference<Activity>? = null

    /**
     * Glider
     */
    protected var glider: RequestManager? = null

    /**
     * Destroyed
     */
    private var isDestroyed = false

    /**
     * 외부에서 접근 가능하도록 ViewBinding 인스턴스 작성
     */
    var binding: B? = null

    @Suppress("UNCHECKED_CAST")
    private fun bindViewFragment(inflater: LayoutInflater, container: ViewGroup?) {
        // The type argument is read from the subclass's declared superclass; for example, class
        // Foo : AppBaseFragment<FooBinding>() yields FooBinding at index 0.
        val type = this.javaClass.genericSuperclass as ParameterizedType

        val viewBindingClass = type.actualTypeArguments[0] as Class<*>
        try {
            // ViewBinding classes have a static inflate(LayoutInflater, ViewGroup, boolean);
            // Boolean::class.java is the primitive boolean type, so it matches that signature.
            val bindMethod = viewBindingClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java,
            )
            // The receiver is null because inflate is static; attachToParent is false because the
            // fragment manager attaches the returned root itself.
            binding = bindMethod.invoke(null, inflater, container, false) as B
            LogTracer.i { "$viewName@bindViewFragment { type: $type, bindMethod: '$bindMethod' }" }

            // This is reached only after binding is assigned; if the lookup or the call throws,
            // the error is logged, binding keeps its previous value and onCompleteViewBinding is
            // skipped.
            this.onCompleteViewBinding()
        } catch (e: Exception) {
            LogTracer.e { "$viewName@bindViewFragment::exception # ${e.cause}, # ${e.message}" }
        }
    }

    /**
     * ViewBinding::inflate 에 대한 완료를 외부로부터 받는다.
     */
    abstract fun onCompleteViewBinding()

    /**
     * 현재Activity 가 액티비티 현재 상태가 정해져 있다면 해당 액티비이 Null 체크에 따라 적용한다.
     */
    val available: Boolean
        get() {
            // isDestroyed is never reset, so once onDestroy has run this is always false.
            if (this.isDestroyed) return false
            return try {
                // After onDestroyView clears the binding and the activity reference, this yields
                // false until the next onCreateView.
                return (weakActivity?.get()?.isFinishing == false) && (binding != null)
            } catch (e: Throwable) {
                LogTracer.e { "$viewName -> getAvailable::exception: $e" }
                false
            }
        }

    // <editor-fold defaultstate="collapsed" desc="Method::LifeCycle">

    override fun onCreate(savedInstanceState: Bundle?) {
        LogTracer.i { "$viewName@onCreate" }

        super.onCreate(savedInstanceState)
        // Activity
        weakActivity = WeakReference(activity)
        // Glider
        weakActivity?.get()?.apply {
            // glider stays null when the activity fails isAlive or appContext is null; it is built
            // from the application context, not the activity.
            if (isAlive()) {
                CashButtonSetting.appContext?.apply {
                    glider = Glide.with(this)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogTracer.i { "$viewName@onCreateView" }

        // Activity
        weakActivity = WeakReference(activity)

        // The activity is captured again just above because onDestroyView clears the reference,
        // and a view recreated later needs it back.
        bindViewFragment(inflater = inflater, container = container)

        // This returns null when inflation failed, so the fragment then has no view.
        return binding?.root
    }

    override fun onDestroy() {
        LogTracer.i { "$viewName@onDestroy" }

        super.onDestroy()

        runCatching {
            this.isDestroyed = true
        }
    }

    override fun onDestroyView() {
        LogTracer.i { "$viewName@onDestroyView" }

        super.onDestroyView()

        runCatching {
            // super.onDestroyView has already dismissed the registered dialogs. The reference is
            // cleared rather than replaced, so available stays false.
            binding = null
            weakActivity?.clear()
        }
    }

    // </editor-fold>
}
