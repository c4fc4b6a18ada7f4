/*
 * Base fragment that holds strong references to dialogs registered through addDialogView. When its
 * view is destroyed it dismisses each of them and then drops the set.
 */
package com.zenrovel.sdk.cashbutton.ui.common.base

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

abstract class AppRootFragment : Fragment() {

    /**
     * Fragment 에 적용된 DialogView 리스트
     */
    private var dialogViewSet: MutableSet<Dialog?>? = null

    private fun clearFragmentDialog() {
        LogTracer.i { "AppRootFragment@clearFragmentDialog" }

        dialogViewSet?.forEach {
            runCatching {
                // Null entries are skipped by the safe call; a failed dismiss is logged and the
                // loop goes on.
                it?.dismiss()
            }.onSuccess {
                LogTracer.i { "AppRootFragment@clearFragmentDialog dialog::dismiss" }
            }.onFailure {
                LogTracer.e { "AppRootFragment@clearFragmentDialog::error: $it" }
            }
        }
        runCatching {
            dialogViewSet?.clear()
            // The set is nulled, so registrations after the view is recreated start a new set.
            dialogViewSet = null
        }
    }

    /**
     * Fragment 에 호출된 DialogView 적용
     */
    fun addDialogView(dialog: Dialog?) {
        runCatching {
            // A duplicate makes add return false, which is not null, so only a missing set takes
            // the run branch.
            dialogViewSet?.add(dialog) ?: run {
                dialogViewSet = mutableSetOf(dialog)
            }
        }.onSuccess {
            LogTracer.i { "AppRootFragment@addDialogView { ViewSet-Count: ${dialogViewSet?.size}" }
        }.onFailure {
            LogTracer.e { "AppRootFragment@addDialogView::error: $it" }
        }
    }

    override fun onDestroyView() {
        LogTracer.i { "AppRootFragment@onDestroyView" }

        super.onDestroyView()
        runCatching {
            this.clearFragmentDialog()
        }.onFailure {
            LogTracer.e { "AppRootFragment@onDestroyView::error: $it" }
        }
    }
}
