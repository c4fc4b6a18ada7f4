/*
 * Runs the attendance mission shown by the cash button. It decides from login state, settings and
 * stored preferences whether the user guide overlay or the mission popup may appear, sends mission
 * requests through ApiMission, and relies on the callback classes to write results back and open
 * the popup dialog. The fetch path is show, then a RequestMission callback, then
 * saveParticipateDateTime and showMissionPopup. The action path is action, then a
 * RequestMissionAction callback, then the same two steps before the caller's callback runs. These
 * steps share PrefRepository.PopupAttendanceMission, which both this object and the callbacks read
 * and write.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.ResMission
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiMission
import com.zenrovel.sdk.cashbutton.core.widget.dialog.AttendanceMissionPopupDialog
import com.zenrovel.sdk.cashbutton.core.widget.popup.AttendanceUserGuidePopupLayout
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.CashButtonLayout
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.joda.time.DateTime

object AttendanceMissionHelper {
    private const val sourceName = "AttendanceMissionHelper"

    /**
     * True only when login is verified, the cash button is on and not being inspected, attendance
     * missions exist, isCashButton holds, the guide is switched on and showGuideDateTime is
     * exactly 0L. The checks run in the order written; the first one that fails is logged and the
     * result is false. Because setGuideShowDate stores a non-zero time, this stays false for as
     * long as that value is kept.
     */
    internal val hasGuidePopup: Boolean
        get() {
            if (CashButtonSetting.loginVerified.not()) {
                LogTracer.i { "$sourceName@hasGuidePopup !CashButtonSetting.loginVerified" }
            } else if (CashButtonSetting.cashButtonStatus.not()) {
                LogTracer.i { "$sourceName@hasGuidePopup !CashButtonSetting.cashButtonStatus" }
            } else if (CashButtonSetting.inspecting) {
                LogTracer.i { "$sourceName@hasGuidePopup CashButtonSetting.inspecting" }
            } else if (AppConstants.Setting.Mission.attendance.isEmpty()) {
                LogTracer.i { "$sourceName@hasGuidePopup AppConstants.Setting.Mission.attendance.isEmpty()" }
            } else if (CashButtonSetting.isCashButton.not()) {
                LogTracer.i { "$sourceName@hasGuidePopup !CashButtonSetting.isCashButton" }
            } else {
                // With the guide switched off nothing is logged here, and control falls through to
                // false.
                if (AppConstants.Setting.Mission.guideSetting.attendance.show) {
                    LogTracer.i { "$sourceName@hasGuidePopup AppConstants.Setting.Mission.guideSetting.attendance.show(${PrefRepository.PopupAttendanceMission.showGuideDateTime})" }
                    return (PrefRepository.PopupAttendanceMission.showGuideDateTime == 0L)
                }
            }
            return false
        }

    /**
     * True only if no exclusion applies. The exclusions are, in order: inspection, a stored
     * completed mission, an empty attendance setting, isShowToday, and login type LOGIN_TYPE1 or
     * LOGIN_TYPE2. Only the first exclusion that matches is logged.
     */
    internal val hasPopup: Boolean
        get() {
            if (CashButtonSetting.inspecting) {
                LogTracer.i { "$sourceName@hasPopup CashButtonSetting.inspecting" }
            } else if (PrefRepository.PopupAttendanceMission.isCompleted) {
                LogTracer.i { "$sourceName@hasPopup PrefRepository.PopupAttendanceMission.isCompleted" }
            } else if (AppConstants.Setting.Mission.attendance.isEmpty()) {
                LogTracer.i { "$sourceName@hasPopup AppConstants.Setting.Mission.attendance.isEmpty()" }
            } else if (PrefRepository.PopupAttendanceMission.isShowToday) {
                LogTracer.i { "$sourceName@hasPopup PrefRepository.PopupAttendanceMission.isShowToday" }
            } else if (CashButtonSetting.loginType == LoginType.LOGIN_TYPE1 || CashButtonSetting.loginType == LoginType.LOGIN_TYPE2) {
                LogTracer.i { "$sourceName@hasPopup CashButtonSetting.loginType(${CashButtonSetting.loginType})" }
            } else {
                return true
            }
            return false
        }

    /**
     * Stores the current time plus dayInterval days, in epoch milliseconds. With dayInterval 3,
     * the stored value is three days past now. Any value other than 0L makes hasGuidePopup return
     * false.
     */
    internal fun setGuideShowDate() {
        LogTracer.i { "$sourceName@setGuideShowDate() { dayInterval:  ${AppConstants.Setting.Mission.guideSetting.attendance.dayInterval} }" }
        PrefRepository.PopupAttendanceMission.showGuideDateTime =
            DateTime().plusDays(AppConstants.Setting.Mission.guideSetting.attendance.dayInterval).millis
    }

    /**
     * Looks only at the direct children of viewGroup and stops at the first
     * AttendanceUserGuidePopupLayout. If there is none, it returns false.
     */
    internal fun dismissGuidePopup(viewGroup: ViewGroup): Boolean {
        var showGuideSuccessful = false
        for (rootIndex in 0 until viewGroup.childCount) {
            val rootChild = viewGroup.getChildAt(rootIndex)
            if (rootChild is AttendanceUserGuidePopupLayout) {
                rootChild.hide()
                rootChild.removeView(rootChild)
                showGuideSuccessful = rootChild.visibility == View.VISIBLE
                break
            }
        }
        return showGuideSuccessful
    }

    /**
     * Reports false to the callback at once when hasGuidePopup is false. Otherwise it builds the
     * guide layout, passes 500 to show, and leaves the callback to that layout. The default
     * callback ignores its argument.
     */
    internal fun showGuidePopup(
        parentView: CashButtonLayout, activity: Activity,
        customCashButtonView: View? = null,
        callback: ((isSuccessful: Boolean) -> Unit) = { isSuccessful -> }
    ) = when {
        this.hasGuidePopup.not() -> {
            callback.invoke(false)
        }
        else -> {
            AttendanceUserGuidePopupLayout(
                activity = activity,
                parentView = parentView,
                customCashButtonView = customCashButtonView,
                callback = callback
            ).show(500)
        }
    }

    // Marks the mission as completed with a participation day two months back
    internal fun attendanceMissionForceComplete() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // The formatter uses the default locale and time zone, and Z writes the numeric UTC
        // offset.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        // Calendar.add on MONTH clamps the day, so a 31st moved back into a 30-day month becomes
        // the 30th.
        calendar.add(Calendar.MONTH, -2)
        // With isCompleted set, hasPopup returns false, so action makes no request until
        // saveParticipateDateTime stores a different state.
        PrefRepository.PopupAttendanceMission.run {
            isCompleted = true
            participatedDay = dateFormat.format(calendar.time).toString()
        }
    }

    /**
     * A null fragment makes this a no-op: no request is sent. The same fragment fills both
     * callback arguments, so the toast and the popup both go through it.
     */
    private fun requestMission(rootFragment: AppRootFragment?) {
        rootFragment?.let { root ->
            ApiMission.getUser(
                response = RequestMissionFragmentCallback(root, root)
            )
        }
    }

    /**
     * None of the show overloads checks hasPopup. The popup appears whenever the response holds
     * mission states and the activity is alive.
     */
    internal fun show(rootFragment: AppRootFragment?) = this.requestMission(rootFragment)

    private fun requestMission(rootActivity: AppRootActivity) {
        ApiMission.getUser(
            response = RequestMissionActivityCallback(rootActivity)
        )
    }

    internal fun show(rootActivity: AppRootActivity) = this.requestMission(rootActivity)

    private fun requestMission(rootActivity: Activity) {
        ApiMission.getUser(
            response = RequestMissionCallback(rootActivity)
        )
    }

    internal fun show(rootActivity: Activity) = this.requestMission(rootActivity)

    /**
     * A FragmentActivity argument fits only the Activity overload of requestMission, so the
     * response goes to RequestMissionCallback.
     */
    internal fun show(rootActivity: FragmentActivity) = this.requestMission(rootActivity)

    /**
     * isCompleted is always overwritten with the response value. participatedDay changes only when
     * participateDateTime is non-null; otherwise it keeps its earlier text.
     */
    internal fun saveParticipateDateTime(mission: ResMission) {
        PrefRepository.PopupAttendanceMission.apply {
            isCompleted = mission.isComplete
            mission.participateDateTime?.let {
                participatedDay = it.toString()
            }
        }
    }

    /**
     * Does nothing unless the fragment and its activity exist and isAlive is true. The dialog is
     * built inside runOnUiThread, which runs at once when already on the UI thread. If create
     * returns null, no dialog shows.
     */
    internal fun showMissionPopup(
        rootFragment: AppRootFragment?,
        mission: ResMission,
        callback: (() -> Unit) = {}
    ) {
        if (rootFragment?.activity?.isAlive() == true && rootFragment != null) {
            rootFragment.activity?.runOnUiThread {
                AttendanceMissionPopupDialog.create(
                    rootFragment = rootFragment,
                    resMission = mission,
                    popupAction = object : AttendanceMissionPopupDialog.IPopupAction {
                        override fun onAction(actionType: AttendanceMissionPopupDialog.PopupActionType) {
                            // Only DISMISS stamps showDay with the current time as an ISO string.
                            // Every action type, DISMISS or not, then runs callback.
                            if (actionType == AttendanceMissionPopupDialog.PopupActionType.DISMISS) {
                                PrefRepository.PopupAttendanceMission.run {
                                    showDay = DateTime().toString()
                                }
                            }
                            callback.invoke()
                        }
                    }
                )?.show()
            }
        }
    }

    /**
     * Activity form of the popup, with the same liveness gate, UI thread step and DISMISS
     * handling; create receives the activity instead of a fragment.
     */
    internal fun showMissionPopup(
        rootActivity: Activity,
        mission: ResMission,
        callback: (() -> Unit) = {}
    ) {
        if (rootActivity.isAlive()) {
            rootActivity.runOnUiThread {
                AttendanceMissionPopupDialog.create(
                    activity = rootActivity,
                    resMission = mission,
                    popupAction = object : AttendanceMissionPopupDialog.IPopupAction {
                        override fun onAction(actionType: AttendanceMissionPopupDialog.PopupActionType) {
                            if (actionType == AttendanceMissionPopupDialog.PopupActionType.DISMISS) {
                                PrefRepository.PopupAttendanceMission.run {
                                    showDay = DateTime().toString()
                                }
                            }
                            callback.invoke()
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * The action callbacks run callback directly on failure or on an empty response, and otherwise
     * hand it to showMissionPopup.
     */
    private fun requestMissionAction(
        rootActivity: AppRootActivity,
        callback: (() -> Unit)
    ) {
        ApiMission.postAction(
            response = RequestMissionActionActivityCallback(rootActivity, callback)
        )
    }

    private fun requestMissionAction(
        rootActivity: Activity,
        callback: (() -> Unit)
    ) {
        ApiMission.postAction(
            response = RequestMissionActionCallback(rootActivity, callback)
        )
    }

    /**
     * When hasPopup is false, callback runs synchronously and no request is sent.
     */
    internal fun action(rootActivity: AppRootActivity, callback: (() -> Unit)) {
        when {
            this.hasPopup -> this.requestMissionAction(rootActivity, callback)
            else -> callback.invoke()
        }
    }

    internal fun action(rootActivity: Activity, callback: (() -> Unit)) {
        when {
            this.hasPopup -> this.requestMissionAction(rootActivity, callback)
            else -> callback.invoke()
        }
    }

    /**
     * RequestGiveRewardCallback shows the failure or reward message and updates stored state
     * around forwarding the result to callback.
     */
    internal fun requestGiveReward(
        activity: Activity,
        giveID: String,
        callback: IEnvelopeCallback<ResMission>
    ) {
        ApiMission.postGive(
            giveID = giveID,
            response = RequestGiveRewardCallback(
                callback = callback,
                activity = activity
            )
        )
    }
}
