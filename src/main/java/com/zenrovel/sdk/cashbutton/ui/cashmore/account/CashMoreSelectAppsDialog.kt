/*
 * Shows a full-screen list of the user's apps that cannot be cancelled, and passes the chosen
 * entry's authCode to a callback supplied by the caller. The factories register the dialog with
 * the host activity or fragment in the same way as the login dialog. The adapter is built once in
 * init with a click handler that invokes the callback and then dismisses the dialog. The list
 * contents and RecyclerView setup are applied in onPreDialogShow, which show runs only while the
 * weakly held activity is alive.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore.account

import android.app.Activity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.item.UserAppItemEntity
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtCmSelectAppsDialogBinding
import com.zenrovel.sdk.cashbutton.ui.cashmore.account.adapter.AccountListAdapter
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

internal class CashMoreSelectAppsDialog private constructor(
    activity: Activity,
    private val apps: List<UserAppItemEntity>,
    callback: (String) -> Unit
) : BaseCustomDialog<AvtCmSelectAppsDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup) {

    internal companion object {
        fun create(
            activity: Activity,
            apps: List<UserAppItemEntity>,
            callback: (String) -> Unit
        ): CashMoreSelectAppsDialog {
            val dialog = CashMoreSelectAppsDialog(activity, apps, callback)
            if (activity is AppRootActivity) {
                activity.addDialogView(dialog)
            } else {
                AppConstants.DialogSet.add(activity, dialog)
            }
            return dialog
        }

        /**
         * Returns null when the fragment is null or has no attached activity.
         */
        fun create(
            rootFragment: AppRootFragment?, apps: List<UserAppItemEntity>, callback: (String) -> Unit
        ): CashMoreSelectAppsDialog? {
            rootFragment?.activity?.let {
                val dialog = CashMoreSelectAppsDialog(it, apps, callback)
                rootFragment.addDialogView(dialog)
                return dialog
            }
            return null
        }
    }

    private val sourceName = "CashMoreSelectAppsDialog"
    private val weakActivity = WeakReference(activity)
    /**
     * Created once in init and reused every time the dialog is shown.
     */
    private var accountListAdapter: AccountListAdapter? = null

    init {
        window?.let {
            val attributes = WindowManager.LayoutParams()
            attributes.copyFrom(it.attributes)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = attributes
        }
        // The authCode is handed out before the dismiss call, so the callback runs while the
        // dialog is still showing.
        accountListAdapter = AccountListAdapter(activity) { owner ->
            callback.invoke(owner.authCode)
            this.dismiss()
        }
        setCancelable(false)
    }

    private fun onPreDialogShow() {
        weakActivity?.get()?.run {
            if (this.isAlive()) {
                // Each show reloads the apps list given to the factory and attaches a new
                // LinearLayoutManager, so repeated shows rebuild the list setup instead of relying
                // on earlier state.
                accountListAdapter?.setList(apps)
                // The layout manager takes the dialog's context, not the activity that is the
                // receiver of run.
                leakView?.avtCmSadWrapList?.setListLayoutManager(LinearLayoutManager(this@CashMoreSelectAppsDialog.context))
                // Tells RecyclerView that content changes do not alter its own size, so it can
                // skip relayout of the container.
                leakView?.avtCmSadWrapList?.setListHasFixedSize(true)
                leakView?.avtCmSadWrapList?.setListAdapter(accountListAdapter)
            }
        }
    }

    override fun show() {
        // If the activity is gone or not alive, the list is not bound and the dialog is not shown.
        weakActivity?.get()?.run {
            if (this.isAlive()) {
                onPreDialogShow()
                super.show()
            }
        }
    }


}
