/*
 * Fragment for one guide page, created through createInstance, which stores the page type by enum
 * name in the arguments. When the binding is ready, the name is mapped back to the enum and picks
 * a drawable and a default text; the page's customMessage replaces that text when it is not empty.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore

import android.os.Bundle
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.databinding.AvtCmGuideContentFragmentBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment

/**
 * One page of the CashMore first-run guide: the picture and text of its page type, or the page's
 * custom message when one is set.
 */
class CashMoreGuideContentFragment : AppBaseFragment<AvtCmGuideContentFragmentBinding>() {

    companion object {
        private const val EXTRA_PAGE = "extra:guide-page"

        fun createInstance(page: CashMoreGuideDialog.CashMoreGuidePageType): CashMoreGuideContentFragment =
            CashMoreGuideContentFragment().apply {
                arguments = Bundle().apply { putString(EXTRA_PAGE, page.name) }
            }
    }

    override fun onCompleteViewBinding() {
        // An absent or unknown name returns early and leaves the layout as it was inflated.
        val page = arguments?.getString(EXTRA_PAGE)
            ?.let { name -> CashMoreGuideDialog.CashMoreGuidePageType.values().firstOrNull { it.name == name } }
            ?: return
        // The when is used as a value, so a new page type will not compile until it gets a pair
        // here.
        val (imageResId, textResId) = when (page) {
            CashMoreGuideDialog.CashMoreGuidePageType.ACCUMULATE -> R.drawable.avt_cm_ir_menu_accumulate to R.string.avt_cm_guide_accumulate
            CashMoreGuideDialog.CashMoreGuidePageType.BOX -> R.drawable.avtcb_ic_cashbox to R.string.avt_cm_guide_box
            CashMoreGuideDialog.CashMoreGuidePageType.ROULETTE -> R.drawable.avt_cm_ir_menu_roulette to R.string.avt_cm_guide_roulette
            CashMoreGuideDialog.CashMoreGuidePageType.CASH_USE -> R.drawable.avt_cm_ir_menu_use to R.string.avt_cm_guide_cash_use
        }
        binding?.avtCmGaIvContent?.setImageResource(imageResId)
        binding?.avtCmGaTvDescription?.text = page.customMessage.ifEmpty { getString(textResId) }
    }
}
