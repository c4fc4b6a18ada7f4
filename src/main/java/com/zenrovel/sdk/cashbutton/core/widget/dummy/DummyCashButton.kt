/*
 * A FrameLayout that inflates a fixed placeholder button layout into itself. It shows the
 * configured maximum cash value beside a filled point icon and has no click or refresh logic.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dummy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyDummyCashbuttonBinding

internal class DummyCashButton constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The first access in init triggers the factory, which attaches the inflated layout to this
     * view.
     */
    private val vb: AvtcbLyDummyCashbuttonBinding by lazy(DummyCashButtonBindingFactory(context, this))

    init {
        vb.dummyButtonText.text = AppConstants.Setting.App.buttonRefresh.maximumCash.toString()
        vb.dummyButtonCoin.setFillPointIcon(R.color.avt_theme_FFFFFF, R.color.avt_theme_0091EA, 1.2f)
    }

    companion object {
        const val NAME: String = "CashButtonView"
    }
}
