/*
 * Shows a header with a title, an optional close icon and an optional cash balance with a "new"
 * dot. The init block reads XML flags, shows or hides the parts, and wires the balance area to
 * open the history screen. The balance text and dot come from AppDataStore.Cash and
 * PrefRepository.IsNew at construction, so callers must call refreshBalance after those values
 * change.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setStrokePointIcon
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentHeaderBaseBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.history.CashHistoryListActivity

internal class HeaderBaseView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseFrameLayout<AvtcbLyComponentHeaderBaseBinding>(context, attrs) {

    /**
     * Besides the balance views, this flag also gates the new-balance dot in init and in
     * refreshBalance.
     */
    private var visibleBalance: Boolean = false
    /**
     * This flag has an effect only together with visibleBalance.
     */
    private var actionBalance: Boolean = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderBaseView)
        try {
            typedArray.apply {
                getString(R.styleable.HeaderBaseView_title)?.let {
                    binding?.avtCpChblTvHeaderTitle?.text = it.inAppPointName
                }
                getBoolean(R.styleable.HeaderBaseView_hbv_visible_close, false).let {
                    binding?.avtCpChblIvHeaderClose?.toVisible(it)
                }
                visibleBalance = getBoolean(R.styleable.HeaderBaseView_hbv_visible_balance, false)
                actionBalance = getBoolean(R.styleable.HeaderBaseView_hbv_action_balance, false)
                // The icon is styled whether or not the balance is visible.
                binding?.avtCpChblIvHeaderBalanceIcon?.setStrokePointIcon(R.color.avt_theme_212121)
                binding?.avtCpChblIvHeaderBalanceIcon?.toVisible(visibleBalance)
                binding?.avtCpChblTvHeaderBalance?.toVisible(visibleBalance)
                if (visibleBalance && actionBalance) {
                    // Clearing both the dot and the stored flag keeps later refreshBalance calls
                    // from showing the dot again. Navigation happens only when the context is an
                    // Activity; otherwise the tap just hides the dot.
                    binding?.avtCpChblLyBalance?.setOnClickListener {
                        binding?.avtCpChblVwHeaderBalanceDot?.toVisible(false)
                        PrefRepository.IsNew.cashBalance = false
                        (context as? Activity)?.let {
                            CashHistoryListActivity.start(it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure here is only logged, so the later attribute steps are skipped and both
            // flags stay false.
            LogTracer.e { "HeaderBaseView -> obtainStyledAttributes -> ${e.message}" }
        } finally {
            typedArray.recycle()
        }
        // This runs outside the try, so the balance text is set even if reading the attributes
        // failed.
        binding?.avtCpChblTvHeaderBalance?.text = AppDataStore.Cash.balance.toLocale

        binding?.avtCpChblVwHeaderBalanceDot?.toVisible(visibleBalance && PrefRepository.IsNew.cashBalance)
    }

    /**
     * This replaces any earlier close listener but does not change whether the icon is visible.
     */
    fun actionClose(action: (View) -> Unit) {
        binding?.avtCpChblIvHeaderClose?.setOnClickListener(action)
    }

    fun refreshBalance() {
        binding?.avtCpChblTvHeaderBalance?.text = AppDataStore.Cash.balance.toLocale
        binding?.avtCpChblVwHeaderBalanceDot?.toVisible(visibleBalance && PrefRepository.IsNew.cashBalance)
    }

    fun updateTitleResource(@StringRes resourceId: Int = 0) {
        // The default of 0 leaves the current title unchanged.
        if (resourceId != 0) binding?.avtCpChblTvHeaderTitle?.setText(resourceId)
    }

    fun updateTitleText(title: String) {
        // Unlike the XML title, this text is not passed through inAppPointName.
        binding?.avtCpChblTvHeaderTitle?.text = title
    }

}
