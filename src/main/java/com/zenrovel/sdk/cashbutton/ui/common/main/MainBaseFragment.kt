/*
 * Base class for the dashboard tabs. In onCreate it captures the hosting AvtDashBoardMainActivity,
 * when that is the host, and exposes the dashboard's loading dialog through it. The dashboard
 * calls the open receive methods, which do nothing unless a tab overrides them.
 */
package com.zenrovel.sdk.cashbutton.ui.common.main

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment
import java.lang.ref.WeakReference

/**
 * A tab of the dashboard: holds the dashboard activity weakly and receives the events the
 * dashboard passes on to every tab.
 */
abstract class MainBaseFragment<B : ViewBinding> : AppBaseFragment<B>() {

    /**
     * The reference is weak so a tab never keeps the dashboard alive. It stays null when the tab
     * is hosted elsewhere, which also makes loadingDialog null.
     */
    var weakParentActivity: WeakReference<AvtDashBoardMainActivity>? = null

    /** The dashboard's loading dialog, shared by its tabs. */
    val loadingDialog: LoadingDialog?
        get() = weakParentActivity?.get()?.loadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? AvtDashBoardMainActivity)?.let { weakParentActivity = WeakReference(it) }
    }

    /** Events the dashboard received while it was available. */
    open fun receiveFlowerObserver(action: FlowerAction, extras: Bundle) {}

    open fun receiveHaruNotificationSetting() {}
}
