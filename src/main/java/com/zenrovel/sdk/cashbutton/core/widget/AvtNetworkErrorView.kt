/*
 * Error panel that is GONE after construction and fills itself in and appears when show is called
 * with an UNAUTHENTICATED or FORBIDDEN failure. For every other failure type it stays as it is and
 * opens a retry/cancel dialog instead. show builds a title, a description and an icon from the
 * failure type. Whether the description ended up non-empty is the only thing that selects between
 * the inline panel and the dialog.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible

import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyNetworkErrorBinding

internal class AvtNetworkErrorView : BaseFrameLayout<AvtcbLyNetworkErrorBinding> {
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        this.visibility = GONE
    }

    fun show(activity: Activity, failureType: Envelope.FailureType, retryCallback: () -> Unit = {}) {
        // Only the two handled failure types set a title, and both use the same string formatted
        // with the service name. Every other type keeps an empty title.
        var title = ""
        when (failureType) {
            Envelope.FailureType.UNAUTHENTICATED -> {
                title = String.format(this.context.getString(R.string.zenrovel_string_dash_board_error_unavailable), "캐시버튼")
            }

            Envelope.FailureType.FORBIDDEN -> {
                title = String.format(this.context.getString(R.string.zenrovel_string_dash_board_error_unavailable), "캐시버튼")
            }

            else -> {}
        }

        // Left empty for any other failure type, and that emptiness is what routes the call to the
        // dialog branch below.
        var description: CharSequence = ""
        when (failureType) {
            Envelope.FailureType.UNAUTHENTICATED -> description = this.context.getString(R.string.zenrovel_string_message_error_service_unavailable, "캐시버튼")

            Envelope.FailureType.FORBIDDEN -> description = this.context.getString(R.string.zenrovel_string_account_forbidden_message, "캐시버튼", "캐시버튼")

            else -> {}
        }

        // FORBIDDEN and every unhandled type get the no-signal icon. For unhandled types it is set
        // on a panel that is not made visible.
        val drawableIcon = if (failureType == Envelope.FailureType.UNAUTHENTICATED) {
            R.drawable.avtcb_vd_button_ic_unavailable
        } else {
            R.drawable.avtcb_vd_wifi_no_signal
        }

        this.binding?.avtLyNetErrorIvIcon?.setImageResource(drawableIcon)

        if (description.isNotEmpty()) {
            // The support link is visible only for UNAUTHENTICATED. Its click listener is attached
            // in both handled cases, but on FORBIDDEN the hidden link cannot be tapped.
            this.binding?.avtLyNetErrorTvCs?.isVisible = failureType == Envelope.FailureType.UNAUTHENTICATED
            this.binding?.avtLyNetErrorTvTitle?.text = title
            this.binding?.avtLyNetErrorTvMessage?.text = description
            this.visibility = VISIBLE
            this.binding?.avtLyNetErrorTvCs?.setOnClickListener {
                CashButtonConfig.actionSuggestion(activity = activity)
            }
            // Standalone cash button builds show the fixed logo. Otherwise the logo comes from the
            // host's configured app bar icon.
            this.binding?.avtLyNetErrorIvCiLogo?.setImageResource(
                if (CashButtonSetting.isCashButton) {
                    R.drawable.avtcb_vd_cashbutton_logo
                } else {
                    CashButtonConfig.appBarIconResID
                }
            )
        } else {
            // Retry hands control back to retryCallback. Cancel finishes the activity obtained
            // from this view's context, not the activity argument.
            MessageDialogHelper.determine(
                activity,
                R.string.zenrovel_string_message_error_common,
                R.string.zenrovel_string_button_retry,
                R.string.zenrovel_string_button_cancel,
                retryCallback,
                onNegative = { (context as Activity).finish() },
            ).show()
        }
    }

    companion object {
        internal const val NAME = "CashButtonInspectionView"
    }
}
