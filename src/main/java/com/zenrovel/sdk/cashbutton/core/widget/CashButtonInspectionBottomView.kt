/*
 * A bottom overlay that stays hidden until hasErrorCaseCheck finds one of two blocking states in
 * CashButtonSetting: login not verified, or an inspection in progress. For the login state it
 * inflates a verify layout and runs FlowLogin. Success detaches that layout and reports
 * onSynchronization(true), while failure fills in an error icon and texts and shows the view. For
 * the inspection state it inflates an inspection layout and fills it from inspectionSetting.
 * mRootView holds whichever layout is attached; dismiss hides it, and updateStatus also drops it
 * once both states have cleared.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.flow.FlowLogin
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.lang.ref.WeakReference

class CashButtonInspectionBottomView constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        const val NAME: String = "CashButtonInspectionView"
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only what it needs;
     * onDismiss fires from dismiss, and onSynchronization only after a successful FlowLogin.
     */
    interface CashButtonInspectionViewCallback {
        fun onDismiss() {}
        fun onSynchronization(needButtonAction: Boolean) {}
    }

    /**
     * Held weakly; each branch of hasErrorCaseCheck returns early when it has been cleared, before
     * inflating anything.
     */
    private val weakContext = WeakReference(context)

    /**
     * The one inflated layout, either login-verify or inspection; it is reused while non-null, so
     * it stays until FlowLogin success, the inspection fallback or updateStatus clears it.
     */
    private var mRootView: View? = null
    private var eventCallback: CashButtonInspectionViewCallback? = null

    /**
     * Throttles login requests: each check clears it and posts a reset 30 seconds later, and a
     * check that finds it cleared skips FlowLogin.
     */
    private var isLoginVerifyCheckable = true


    init {
        // Starts hidden; only the FlowLogin failure path and the inspection branch make it
        // visible.
        visibility = View.GONE
    }

    /**
     * Hides without detaching mRootView, so a later check reuses the same layout.
     */
    fun dismiss() {
        visibility = View.GONE
        eventCallback?.onDismiss()
    }

    fun setEventCallback(eventCallback: CashButtonInspectionViewCallback) {
        this.eventCallback = eventCallback
    }


    fun hasErrorCaseCheck(callback: (Boolean) -> Unit) {
        // The caller gets the result synchronously, before any layout or network work starts.
        callback.invoke(hasError)
        LogTracer.i { "CashButtonInspectionView -> hasErrorCashCheck -> $hasError , CashButtonConfig.isLoginVerify : ${CashButtonSetting.loginVerified}" }
        // Snapshot taken before clearing, so this call acts on the value left by earlier calls;
        // two checks 5 seconds apart: the first requests login, the second only prepares the
        // layout.
        val loginVerifyCheckable = isLoginVerifyCheckable
        isLoginVerifyCheckable = false
        postDelayed({
            isLoginVerifyCheckable = true
        }, 30 * 1000)
        // Login takes precedence: when both states hold, only this branch runs.
        if (!CashButtonSetting.loginVerified) {
            val context = weakContext.get() ?: return
            if (mRootView == null) {
                // Inflated without a parent and then added, so the FrameLayout's default layout
                // params apply instead of the layout root's own attributes.
                mRootView = LayoutInflater.from(context).inflate(R.layout.avtcb_ly_cashbutton_login_verify_false, null)
                addView(mRootView)
                mRootView?.findViewById<TextView>(R.id.avt_ci_tv_message)?.text = "로그인 정보를 불러오는 중입니다."
                mRootView?.findViewById<View>(R.id.avt_ci_iv_close)?.setOnClickListener {
                    dismiss()
                }
                mRootView?.findViewById<ImageView>(R.id.avt_ci_iv_logo)?.run {
                    // The bundled cash button logo when isCashButton is set, otherwise the app-bar
                    // icon from CashButtonConfig.
                    setImageResource(if (CashButtonSetting.isCashButton) R.drawable.avtcb_vd_cashbutton_logo else CashButtonConfig.appBarIconResID)
                }
            }
            // On a throttled call the layout is still prepared, but no request is made, so nothing
            // here changes visibility.
            if (!loginVerifyCheckable) return
            FlowLogin(object : FlowLogin.IFlowCallback {
                override fun onSuccess() {
                    // Dropping the verify layout lets a later inspection check inflate its own.
                    if (mRootView != null) {
                        removeView(mRootView)
                        mRootView = null
                    }
                    visibility = View.GONE
                    eventCallback?.onSynchronization(true)
                }

                override fun onFailure(failureType: FlowLogin.FlowLoginStatusType) {
                    // Does nothing if mRootView was cleared before the result arrived.
                    mRootView?.run {
                        findViewById<ImageView>(R.id.avt_ci_iv_icon)
                            ?.setImageResource(
                                if (failureType == FlowLogin.FlowLoginStatusType.FORBIDDEN) R.drawable.avtcb_vd_button_ic_unavailable
                                else R.drawable.avtcb_vd_wifi_no_signal
                            )

                        // FORBIDDEN selects the unavailable icon and account-forbidden texts;
                        // every other failure type gets the no-signal icon and common error texts.
                        val title = if (failureType == FlowLogin.FlowLoginStatusType.FORBIDDEN)
                            context.getString(R.string.zenrovel_string_dash_board_error_unavailable)
                                .format("캐시버튼")
                        else
                            context.getString(R.string.zenrovel_string_dash_board_error_network)

                        val message = if (failureType == FlowLogin.FlowLoginStatusType.FORBIDDEN)
                            context.getString(R.string.zenrovel_string_account_forbidden_message, "캐시버튼", "캐시버튼")
                        else
                            context.getString(R.string.zenrovel_string_message_error_common)

                        findViewById<TextView>(R.id.avt_ci_tv_title)?.text = title
                        findViewById<TextView>(R.id.avt_ci_tv_message)?.text = message
                        findViewById<TextView>(R.id.avt_ci_tv_close).visibility = View.GONE

                        findViewById<TextView>(R.id.avt_ci_tv_close)
                            ?.setOnClickListener {
                                dismiss()
                                CashButtonConfig.setCashButtonSnoozeOn(1)
                            }

                        this@CashButtonInspectionBottomView.visibility = View.VISIBLE
                    }
                }
            }).requestFlow(context)
        } else if (CashButtonSetting.inspecting) {
            val context = weakContext.get() ?: return
            // Shown before content is filled in below.
            visibility = View.VISIBLE
            if (mRootView == null) {
                mRootView = LayoutInflater.from(context).inflate(R.layout.avtcb_ly_cashbutton_inspection, null)
                addView(mRootView)
                mRootView?.findViewById<ImageView>(R.id.avt_ci_iv_close)?.setOnClickListener {
                    dismiss()
                }
                mRootView?.findViewById<ImageView>(R.id.avt_ci_iv_logo)?.run {
                    setImageResource(R.drawable.avtcb_ir_cashbutton_logo_text)
                }
            }
            // apply returns inspectionSetting itself, so the following run reads link from the
            // same object; when inspectionSetting is null, the elvis fallback detaches and clears
            // the layout just inflated.
            CashButtonSetting.inspectionSetting?.apply {
                try {
                    // Both ends use MM.dd HH:mm; the period line is filled and shown only when
                    // both are present, and a formatting exception hides it.
                    val startDateTimeString = startDateTime?.toString("MM.dd HH:mm") ?: ""
                    val endDateTimeString = endDateTime?.toString("MM.dd HH:mm") ?: ""
                    if (startDateTimeString.isNotEmpty() && endDateTimeString.isNotEmpty()) {
                        mRootView?.findViewById<TextView>(R.id.avt_ci_tv_period)?.run {
                            text = context.getString(R.string.zenrovel_string_inspection_period).format(startDateTimeString, endDateTimeString)
                        }
                        mRootView?.findViewById<TextView>(R.id.avt_ci_tv_period)?.toVisible(true)
                    }
                } catch (e: Exception) {
                    mRootView?.findViewById<TextView>(R.id.avt_ci_tv_period)?.toVisible(false)
                }

                // An empty message falls back to the default inspection description resource.
                if (message.isNotEmpty()) {
                    mRootView?.findViewById<TextView>(R.id.avt_ci_tv_message)?.text = message
                } else {
                    mRootView?.findViewById<TextView>(R.id.avt_ci_tv_message)?.setText(R.string.zenrovel_string_inspection_description)
                }
            }?.run {
                // A non-empty link shows a button that opens it through ACTION_VIEW; otherwise the
                // button is hidden.
                if (link.isNotEmpty()) {
                    mRootView?.findViewById<TextView>(R.id.avt_ci_button_link)?.toVisible(true)
                    mRootView?.findViewById<TextView>(R.id.avt_ci_button_link)?.setOnClickListener {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                    }
                } else {
                    mRootView?.findViewById<TextView>(R.id.avt_ci_button_link)?.toVisible(false)
                }
            } ?: run {
                mRootView?.findViewById<TextView>(R.id.avt_ci_button_link)?.toVisible(false)
                if (mRootView?.parent != null) {
                    removeView(mRootView)
                }
                mRootView = null
            }
        }
    }

    /**
     * Both cases yield true, so the order of checks only decides which line is logged.
     */
    private val hasError: Boolean
        get() = when {
            CashButtonSetting.inspecting -> true.also { LogTracer.i { "CashButtonInspectionView -> !CashButtonConfig.inspecting" } }
            CashButtonSetting.loginVerified.not() -> true.also { LogTracer.i { "CashButtonInspectionView -> !CashButtonConfig.isLoginVerify" } }
            else -> false
        }

    fun updateStatus(message: String = "", hideCallback: () -> Unit = {}) {
        // Always hides; the layout is dropped only once neither inspection nor missing login
        // verification remains, so the next check inflates afresh.
        visibility = View.GONE
        if (CashButtonSetting.inspecting.not() && CashButtonSetting.loginVerified) {
            if (mRootView != null) {
                // Any exception from removeView is swallowed, and mRootView is cleared regardless.
                runCatching {
                    if (mRootView?.parent != null) {
                        removeView(mRootView)
                    }
                }
            }
            mRootView = null
        }
    }
}
