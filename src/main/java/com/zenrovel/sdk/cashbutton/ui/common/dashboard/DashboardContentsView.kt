/*
 * A FrameLayout that inflates a dashboard layout and passes lifecycle and refresh calls on to its
 * child widgets: bottom tab menu, dashboard container, linear banner, bubble tips and random
 * reward view. init(activity) must run first, because it stores the activity and wires the tab and
 * dashboard callbacks. Until then the weak reference is null, so every method that checks the
 * activity does nothing. Most public methods get the activity, check isAlive, then call one child
 * widget, all inside runCatching so any exception is swallowed. A tab selection opens
 * AvtDashBoardMainActivity, and a dashboard item selection goes through MainMenuHelper and records
 * the item code.
 */
package com.zenrovel.sdk.cashbutton.ui.common.dashboard

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.widget.bottomtab.IBottomTabCallback
import com.zenrovel.sdk.cashbutton.core.widget.dashboard.IDashboardCallback
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCashbuttonDashboardContentViewBinding
import com.zenrovel.sdk.cashbutton.ui.cashmore.MainMenuHelper
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import java.lang.ref.WeakReference

class DashboardContentsView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        const val NAME = "Dashboard#ContentsView"
    }

    /**
     * Held weakly so this view does not keep the activity alive; when get() returns null, the
     * guarded methods become no-ops.
     */
    private var weakActivity: WeakReference<Activity>? = null
    /**
     * Set by DashboardCallback.onSelected to the code of the last chosen item; it starts empty.
     */
    var selectItemCode: String = ""

    /**
     * Assigned once in the initializer and attached to this view, since attachToParent is true;
     * nothing in this class sets it back to null.
     */
    private var leakView: AvtcbLyCashbuttonDashboardContentViewBinding? = null

    init {
        leakView = AvtcbLyCashbuttonDashboardContentViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun init(activity: Activity) {
        weakActivity = WeakReference(activity)
        leakView?.avtCpBaseBottomTabMenuView?.setCallback(activity, TabCallback())
        leakView?.avtCpBaseLyDashboardContainer?.callbackDashboard = DashboardCallback()
        // Deferred with post so the reward view is hidden and moved to its start offset on a later
        // main-thread turn; animationYPoint stays 0 until that runs.
        leakView?.avtCpRandomRewardView?.post {
            animationYPoint = context.resources.getDimensionPixelSize(com.zenrovel.sdk.cashbutton.R.dimen.avt_cp_base_Button_margin_bottom).toFloat()
            leakView?.avtCpRandomRewardView?.alpha = 0f
            leakView?.avtCpRandomRewardView?.y = animationYPoint
        }
        // slides the reward view in while the dashboard contents slide up and fade out
        leakView?.avtCpRandomRewardView?.animationCallback = {
            leakView?.avtCpRandomRewardView?.alpha = it
            leakView?.avtCpRandomRewardView?.y = animationYPoint - (animationYPoint * it)
            leakView?.avtCpLyDashboardContentsView?.y = -(animationYPoint * it)
            leakView?.avtCpLyDashboardContentsView?.alpha = (1.0f - it)
        }
    }

    /**
     * Pixel offset read from the bottom-margin dimen and used by the animation callback. With 100
     * px and progress 0.5, the reward view goes to y 50 with alpha 0.5, and the contents go to y
     * -50 with alpha 0.5.
     */
    var animationYPoint: Float = 0f

    fun loadLinearView() {
        runCatching {
            weakActivity?.get()?.also { activity ->
                if (activity.isAlive()) {
                    leakView?.avtCpBaseLinearBanner?.load()
                }
            }
        }
    }

    fun loadItems() {
        runCatching {
            weakActivity?.get()?.also { activity ->
                if (activity.isAlive()) {
                    leakView?.avtCpBaseLyDashboardContainer?.loadDashboard()
                }
            }
        }
    }

    /**
     * The cash argument is not passed on, because the container refreshes its own balance; this
     * also requires that the activity is not finishing.
     */
    fun updateBalance(cash: Int) {
        runCatching {
            weakActivity?.get()?.also { activity ->
                if (activity.isAlive() && activity.isFinishing.not()) {
                    leakView?.avtCpBaseLyDashboardContainer?.updateBalance()
                }
            }
        }
    }

    fun showTips() {
        runCatching {
            weakActivity?.get()?.also { activity ->
                if (activity.isAlive()) {
                    leakView?.avtCpBaseDashboardBottomBubbletips?.show()
                }
            }
        }
    }

    fun bindTabOnMark() {
        runCatching {
            weakActivity?.get()?.also { activity ->
                if (activity.isAlive()) {
                    leakView?.avtCpBaseBottomTabMenuView?.bindTabOnMark()
                }
            }
        }
    }

    fun closeTips() {
        runCatching {
            weakActivity?.get()?.also { activity ->
                if (activity.isAlive()) {
                    leakView?.avtCpBaseDashboardBottomBubbletips?.dismiss()
                }
            }
        }
    }

    fun hide() {
        runCatching {
            weakActivity?.get()?.also { activity ->
                if (activity.isAlive()) {
                    leakView?.avtCpBaseLinearBanner?.onPause()
                    leakView?.avtCpRandomRewardView?.dismiss()
                }
            }
        }
    }

    /**
     * Resumes the banner and dashboard container, then reapplies tab marks through bindTabOnMark,
     * which checks the activity again.
     */
    fun onResume() {
        runCatching {
            weakActivity?.get()?.also { activity ->
                if (activity.isAlive()) {
                    leakView?.avtCpBaseLinearBanner?.onResume()
                    leakView?.avtCpBaseLyDashboardContainer?.onResume()
                    bindTabOnMark()
                }
            }
        }
    }

    /**
     * Unlike the other lifecycle methods, onPause and onDestroy skip the activity check, so they
     * still act after the weak reference has cleared.
     */
    fun onPause() {
        runCatching {
            leakView?.avtCpRandomRewardView?.dismiss()
        }
    }

    fun onDestroy() {
        runCatching {
            leakView?.avtCpBaseLinearBanner?.release()
        }
    }

    /**
     * Resumes the banner at once, then after 500 ms reads the weak reference again and requests a
     * reward only if the activity is still alive and is an AppRootActivity.
     */
    fun opened() {
        runCatching {
            weakActivity?.get()?.also { activity ->
                if (activity.isAlive()) {
                    leakView?.avtCpBaseLinearBanner?.onResume()
                    Handler(Looper.getMainLooper()).postDelayed({
                        weakActivity?.get()?.also { innerActivity ->
                            if (innerActivity.isAlive() && innerActivity is AppRootActivity) {
                                leakView?.avtCpRandomRewardView?.request(activity)
                            }
                        }
                    }, 500L)
                }
            }
        }
    }

    /**
     * When a tab is tapped, it opens AvtDashBoardMainActivity on that tab, then sets this menu's
     * current tab back to NONE so no tab stays selected here.
     */
    private inner class TabCallback : IBottomTabCallback {
        override fun onSelected(selectTab: BottomTabMenuType) {
            runCatching {
                weakActivity?.get()?.also { activity ->
                    if (activity.isAlive() && activity.isFinishing.not()) {
                        AvtDashBoardMainActivity.start(activity, MainParcel.createWithTab(selectTab))
                        leakView?.avtCpBaseBottomTabMenuView?.setCurrentTab(value = BottomTabMenuType.NONE)
                    }
                }
            }
        }
    }

    private inner class DashboardCallback : IDashboardCallback {

        override fun onLoaded() {
            /* Not use */
        }

        /**
         * Records itemCode in selectItemCode before landing, and passes the item type's typeName
         * as the landing type.
         */
        override fun onSelected(itemType: DashboardItemType, itemCode: String) {
            runCatching {
                weakActivity?.get()?.also { activity ->
                    if (activity.isAlive()) {
                        selectItemCode = itemCode
                        MainMenuHelper.landingTab(activity = activity, type = itemType.typeName, itemID = itemCode)
                    }
                }
            }
        }
    }
}
