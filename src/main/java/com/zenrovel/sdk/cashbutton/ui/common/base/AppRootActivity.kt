/*
 * Base activity that tracks dialogs shown from it through weak references and dismisses them when
 * it is destroyed. It then clears entries in AppConstants.DialogSet under its class name. finish
 * also turns off the exit transition animation.
 */
package com.zenrovel.sdk.cashbutton.ui.common.base

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.lang.ref.WeakReference

abstract class AppRootActivity : AppCompatActivity() {

    /**
     * Activity Class Name
     */
    private val clazzName: String = this::class.java.simpleName

    /**
     * Activity 에 적용된 DialogView 리스트
     */
    private var dialogViewSet: MutableSet<WeakReference<Dialog?>>? = null

    private fun clearActivityDialogView() {
        LogTracer.i { "AppRootActivity@clearActivityDialogView" }

        dialogViewSet?.forEach {
            // Each dismiss runs in its own runCatching, so one failure is logged and the remaining
            // dialogs are still dismissed; references already collected are skipped.
            runCatching {
                it.get()?.apply {
                    with(PlatformExtension) {
                        this@apply.dismiss()
                    }
                }
            }.onSuccess {
                LogTracer.i { "AppRootActivity@clearActivityDialogView dialog::dismiss" }
            }.onFailure {
                LogTracer.e { "AppRootActivity@clearActivityDialogView::error: $it" }
            }
        }
        runCatching {
            dialogViewSet?.clear()
            // The set is set to null, so a later addDialogView creates a new one.
            dialogViewSet = null
        }
    }

    /**
     * Activity 에 호출된 DialogView 적용
     */
    fun addDialogView(dialog: Dialog?) {
        runCatching {
            // add returns a Boolean, so the run branch only fires when the set is null; a null
            // dialog is stored as a reference to null.
            dialogViewSet?.add(WeakReference(dialog)) ?: run {
                dialogViewSet = mutableSetOf(WeakReference(dialog))
            }
        }.onSuccess {
            LogTracer.i { "AppRootActivity@addDialogView { ViewSet-Count: ${dialogViewSet?.size}" }
        }.onFailure {
            LogTracer.e { "AppRootActivity@addDialogView::error: $it" }
        }
    }

    override fun finish() {
        LogTracer.i { "AppRootActivity@finish" }
        super.finish()
        // Zero for both animations removes the closing transition; this is called right after
        // super.finish.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        LogTracer.i { "AppRootActivity@onDestroy" }

        super.onDestroy()

        // Each cleanup is wrapped on its own, so a failure here still lets the DialogSet clear
        // run.
        runCatching {
            this.clearActivityDialogView()
        }.onFailure {
            LogTracer.e { "AppRootActivity@onDestroy#clearActivityDialogView::error: $it" }
        }
        runCatching {
            AppConstants.DialogSet.clear(clazzName = clazzName)
        }.onFailure {
            LogTracer.e { "AppRootActivity@onDestroy#AppConstants.DialogSet.clear::error: $it" }
        }
    }
}
