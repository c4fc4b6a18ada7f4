/*
 * Attendance box button that shows itself only when the attendance box feature is enabled, and
 * then only if forced or if the box can be claimed while the coin balance is exactly 0. It also
 * switches its background and quantity label between on and off states. The constructor runs
 * updateAttendanceBoxAvailable once with defaults. Callers run it again after the stored data
 * changes, and can pass forceShow or a callback that receives the visibility result.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.util.AttributeSet

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseButtonView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentAttendanceBoxButtonBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class AttendanceBoxButtonView : BaseButtonView<AvtcbLyComponentAttendanceBoxButtonBinding> {
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        this.updateAttendanceBoxAvailable()
    }

    /**
     * The click handler goes through setOnClickWithDebounce, so callback runs only for clicks that
     * pass the debounce.
     */
    fun action(callback: () -> Unit) {
        this.setOnClickWithDebounce { callback() }
    }

    fun updateAttendanceBoxAvailable(
        forceShow: Boolean = false,
        callback: (isShow: Boolean) -> Unit = {},
    ) {
        // Starting from false keeps the view hidden whenever useAttendanceBox is off, even with
        // forceShow true, because the forced case is only evaluated inside the branch.
        var isShow = false
        if (AppConstants.Setting.AttendanceBox.useAttendanceBox) {
            val isAvailable = AppDataStore.AttendanceBox.isAvailable
            // 강제 노출이거나, 출석 박스를 받을 수 있고 코인 잔액이 0일 때만 노출
            isShow = (forceShow || (isAvailable && AppDataStore.Coin.balance == 0))

            // Styling follows isAvailable, not isShow, so a forced show of an unclaimable box uses
            // the off drawable and the empty quantity text.
            this.binding?.avtCpCabblAttendanceBoxFrame?.setBackgroundResource(
                if (isAvailable) {
                    R.drawable.avtcb_vd_attendance_box_button
                } else {
                    R.drawable.avtcb_vd_attendance_box_button_off
                }
            )
            this.binding?.avtCpCabblAttendanceBoxQuantity?.text = if (isAvailable) {
                this.context.getString(R.string.zenrovel_string_box_button_quantity)
            } else {
                this.context.getString(R.string.zenrovel_string_box_button_quantity_empty)
            }
        }

        LogTracer.i {
            "AttendanceBoxButtonView -> forceShow : $forceShow, isShow : $isShow" +
                    " useAttendanceBox -> ${AppConstants.Setting.AttendanceBox.useAttendanceBox} , isAvailable -> ${AppDataStore.AttendanceBox.isAvailable}" +
                    " AppDataStore.Coin.balance : ${AppDataStore.Coin.balance}"
        }

        // If binding is null the styling calls are skipped, but visibility is still applied here.
        this@AttendanceBoxButtonView.toVisible(isShow)
        // The callback receives the same value just applied to visibility, and only after the view
        // has been shown or hidden.
        callback(isShow)
    }

    companion object {
        internal const val NAME = "AttendanceBoxButtonView"
    }
}
