/*
 * A compact header bar whose title, back arrow and cash balance (with icon and a "new" dot) are
 * set up once from XML attributes at construction. The two balance flags read there are kept in
 * fields, so later calls to refreshBalance apply the same visibility rule to the dot. When both
 * flags are set, tapping the balance clears the dot and the persisted new-balance flag, then opens
 * the cash history screen if the host context is an Activity. Callers attach back handling through
 * actionBack and can replace the title later by resource id or plain text.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setStrokePointIcon
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentHeaderSmallBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.history.CashHistoryListActivity

class HeaderSmallView constructor(context: Context, attrs: AttributeSet? = null) : BaseFrameLayout<AvtcbLyComponentHeaderSmallBinding>(context, attrs) {

    /**
     * Read only in init; refreshBalance also uses it, so the dot cannot appear while the balance
     * itself is hidden.
     */
    private var visibleBalance: Boolean = false
    /**
     * Has effect only together with visibleBalance, and is read only at construction, so no later
     * change can add or remove the click handler.
     */
    private var actionBalance: Boolean = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.HeaderSmallView).apply {
            // If any attribute read throws, the exception is only logged, and attributes not yet
            // read keep their defaults; finally still recycles the TypedArray.
            try {
                val text = getString(R.styleable.HeaderSmallView_title)
                // Without a title attribute the title keeps whatever text the layout gives it.
                if (text != null) {
                    binding?.avtCpChslTvHeaderTitle?.text = text.inAppPointName
                }
                getBoolean(R.styleable.HeaderSmallView_hsv_visible_back, false).let {
                    binding?.avtCpChslIvArrowBack?.toVisible(it)
                }

                visibleBalance = getBoolean(R.styleable.HeaderSmallView_hsv_visible_balance, false)
                actionBalance = getBoolean(R.styleable.HeaderSmallView_hsv_action_balance, false)
                binding?.avtCpChslIvHeaderBalanceIcon?.setStrokePointIcon(R.color.avt_theme_212121)
                binding?.avtCpChslTvHeaderBalance?.toVisible(visibleBalance)
                binding?.avtCpChslIvHeaderBalanceIcon?.toVisible(visibleBalance)

                if (visibleBalance && actionBalance) {
                    binding?.avtCpChslTvHeaderBalance?.setOnClickListener {
                        binding?.avtCpChslVwHeaderBalanceDot?.toVisible(false)
                        // Clearing the stored flag means refreshBalance, and new headers built
                        // afterwards, will not show the dot again.
                        PrefRepository.IsNew.cashBalance = false
                        // With a context that is not an Activity, a tap only hides the dot and
                        // clears the flag.
                        if (context is Activity) {
                            CashHistoryListActivity.start(activity = context as Activity)
                        }
                    }
                }
            } catch (e: Exception) {
                LogTracer.e { "HeaderSmallView -> obtainStyledAttributes -> ${e.message}" }
            } finally {
                recycle()
            }
        }

        // Runs after the attributes are read, so the dot uses the stored visibleBalance; the
        // balance text is set even when it is hidden.
        binding?.avtCpChslTvHeaderBalance?.text = AppDataStore.Cash.balance.toLocale
        binding?.avtCpChslVwHeaderBalanceDot?.toVisible(visibleBalance && PrefRepository.IsNew.cashBalance)
    }

    /**
     * Calling this again replaces both earlier listeners. A tap on the title is forwarded only
     * while the arrow is VISIBLE, so a header without a back arrow ignores title taps.
     */
    fun actionBack(action: (View) -> Unit) {
        binding?.avtCpChslIvArrowBack?.setOnClickListener {
            action(it)
        }
        binding?.avtCpChslTvHeaderTitle?.setOnClickListener {
            if (binding?.avtCpChslIvArrowBack?.visibility == View.VISIBLE) {
                action(it)
            }
        }
    }

    /**
     * The view does not watch the balance or the new flag itself, so callers must invoke this
     * after either one changes.
     */
    fun refreshBalance() {
        binding?.avtCpChslTvHeaderBalance?.text = AppDataStore.Cash.balance.toLocale
        binding?.avtCpChslVwHeaderBalanceDot?.toVisible(visibleBalance && PrefRepository.IsNew.cashBalance)
    }

    /**
     * The default 0 is not a valid string resource, so a call without an argument leaves the
     * title as it is.
     */
    fun updateTitleResource(resourceId: Int = 0) {
        if (resourceId != 0) binding?.avtCpChslTvHeaderTitle?.setText(resourceId)
    }

    fun updateTitleText(title: String) {
        binding?.avtCpChslTvHeaderTitle?.text = title
    }
}
