package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.util.AttributeSet
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseButtonView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentPoppopBoxButtonBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce

/**
 * The cash button's pop-pop box button: its artwork and count show whether a box is waiting; the
 * cash button decides when it shows.
 */
internal class PopPopBoxButtonView : BaseButtonView<AvtcbLyComponentPoppopBoxButtonBinding> {
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        this.updatePopPopBoxAvailable()
    }

    fun action(callback: () -> Unit) {
        this.setOnClickWithDebounce { callback() }
    }

    fun updatePopPopBoxAvailable() {
        if (!AppConstants.Setting.PopPopBox.usePopPopBox) return
        val available = AppDataStore.PopPopBox.isAvailable
        this.binding?.avtCpCpbblPopPopBoxButtonFrame?.setBackgroundResource(
            if (available) R.drawable.avtcb_vd_poppop_box_button_on else R.drawable.avtcb_vd_poppop_box_button_off
        )
        this.binding?.avtCpCpbblPopPopBoxQuantity?.text = this.context.getString(
            if (available) R.string.zenrovel_string_box_button_quantity else R.string.zenrovel_string_box_button_quantity_empty
        )
    }
}
