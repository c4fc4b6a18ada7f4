/*
 * Shows a single bubble hint picked from the BubbleTipsHelper flags. The message text and the end
 * padding are chosen using the same priority order as status. show() first checks for inspection
 * mode, an active tutorial and whether any tip exists. Only then does it set the text, make the
 * view visible and run a short bouncing scale-in. dismiss() hides the view and calls
 * BubbleTipsHelper.closeWithCondition(). The label's current text also works as state: show()
 * skips when it already matches the message, and dismiss() clears it.
 */
package com.zenrovel.sdk.cashbutton.core.widget.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.BounceInterpolator
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.BubbleTipsHelper
import com.zenrovel.sdk.cashbutton.core.common.TutorialHelper
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentDashBoardBubbleToolTipsBinding
import com.zenrovel.sdk.cashbutton.support.AnimationExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class DashBoardBubbleTips(
    context: Context,
    attrs: AttributeSet? = null
) : BaseFrameLayout<AvtcbLyComponentDashBoardBubbleToolTipsBinding>(context, attrs) {
    companion object {
        const val NAME = "DashBoardBubbleTips"
    }

    init {
        // The view starts hidden, and show() is the only method here that makes it visible.
        visibility = View.GONE
        binding?.avtCpBaseIvBubbleTipsClose?.setOnClickListener { dismiss() }
    }

    internal enum class TipStatus {
        ATTENDANCE, CASH, EMPTY_COIN, TICKET, CASH_BOX, POP_BOX, NONE
    }

    /**
     * The flags are checked in a fixed order and the first true one wins. For example, with both
     * the cash and ticket flags set, the result is CASH; tipMessage and endPosition follow the
     * same order.
     */
    val status: TipStatus
        get() = when {
            BubbleTipsHelper.isAttendanceBoxButtonTip -> TipStatus.ATTENDANCE
            BubbleTipsHelper.isCashButtonTip -> TipStatus.CASH
            BubbleTipsHelper.isEmptyCoinTip -> TipStatus.EMPTY_COIN
            BubbleTipsHelper.isTicketButtonTip -> TipStatus.TICKET
            BubbleTipsHelper.isCashBoxTip -> TipStatus.CASH_BOX
            BubbleTipsHelper.isPopPopBoxTip -> TipStatus.POP_BOX
            else -> TipStatus.NONE
        }

    /**
     * The default argument is read at call time, so a plain dismiss() always matches. A caller
     * passing an older status, such as TICKET while status is now CASH, hides nothing.
     */
    fun dismiss(_status: TipStatus = status) {
        if (visibility == View.VISIBLE && _status == status) {
            // Clearing the text lets a later show() with the same message get past the equality
            // check below.
            binding?.avtCpBaseIvBubbleTipsMessage?.text = ""
            visibility = View.GONE
            alpha = 0f
            BubbleTipsHelper.closeWithCondition()
        }
    }

    /**
     * The attendance and cash box strings are used as they are, while the other four pass through
     * inAppPointName. With no flag set the result is empty, and show() then dismisses.
     */
    private val tipMessage: String
        get() = when {
            BubbleTipsHelper.isAttendanceBoxButtonTip -> context.getString(R.string.zenrovel_string_attendance_box_open_tips)
            BubbleTipsHelper.isCashButtonTip -> context.getString(R.string.zenrovel_string_touch_the_button_to_save_coin).inAppPointName
            BubbleTipsHelper.isEmptyCoinTip -> context.getString(R.string.zenrovel_string_balloon_tips).inAppPointName
            BubbleTipsHelper.isTicketButtonTip -> context.getString(R.string.zenrovel_string_touch_the_button_to_save_ticket).inAppPointName
            BubbleTipsHelper.isCashBoxTip -> context.getString(R.string.zenrovel_string_cash_box_open_tips)
            BubbleTipsHelper.isPopPopBoxTip -> context.getString(R.string.zenrovel_string_poppop_box_open_tips).inAppPointName
            else -> ""
        }

    /**
     * The cash box and pop box tips use end_position3 only when PrefRepository.Ticket.use is true,
     * and end_position2 otherwise.
     */
    private val endPosition: Float
        get() = context.resources.getDimension(
            when {
                BubbleTipsHelper.isAttendanceBoxButtonTip || BubbleTipsHelper.isCashButtonTip || BubbleTipsHelper.isEmptyCoinTip -> R.dimen.avt_cp_dimen_bubble_tips_end_position1
                BubbleTipsHelper.isTicketButtonTip -> R.dimen.avt_cp_dimen_bubble_tips_end_position2
                BubbleTipsHelper.isCashBoxTip || BubbleTipsHelper.isPopPopBoxTip -> {
                    if (PrefRepository.Ticket.use) {
                        R.dimen.avt_cp_dimen_bubble_tips_end_position3
                    } else {
                        R.dimen.avt_cp_dimen_bubble_tips_end_position2
                    }
                }
                else -> R.dimen.avt_cp_dimen_bubble_tips_end_position1
            }
        )

    fun show() {
        // The inspection and tutorial branches only log, leaving any visible bubble untouched
        // rather than dismissing it.
        if (CashButtonSetting.inspecting) {
            LogTracer.i(message = { "DashBoardBubbleTips -> show () CashButtonConfig.inspecting" })
        } else if (TutorialHelper.hasTutorial) {
            LogTracer.i(message = { "DashBoardBubbleTips -> show () TutorialHelper.hasTutorial" })
        } else if (!BubbleTipsHelper.hasTips) {
            LogTracer.i(message = { "DashBoardBubbleTips -> show () !hasTips" })
            dismiss()
        } else if (tipMessage.isEmpty()) {
            LogTracer.i(message = { "DashBoardBubbleTips -> show () tipMessage.isEmpty()" })
            dismiss()
        } else if (tipMessage == binding?.avtCpBaseIvBubbleTipsMessage?.text.toString()) {
            LogTracer.i(message = { "DashBoardBubbleTips -> show () (tipMessage == binding?.avtCpBaseIvBubbleTipsMessage.text.toString())" })
        } else {
            LogTracer.i(message = {
                "${NAME} -> show() endPosition : ${endPosition} tipMessage : ${tipMessage}"
            })
            binding?.avtCpBaseIvBubbleTipsMessage?.text = tipMessage
            alpha = 1f
            visibility = View.VISIBLE
            // The dimension is in pixels and toInt() drops the fraction, so 52.7 becomes 52.
            setPadding(0, 0, endPosition.toInt(), 0)
            with(AnimationExtension) { scaleIn(interpolator = BounceInterpolator(), duration = 100L) }
        }
    }
}
