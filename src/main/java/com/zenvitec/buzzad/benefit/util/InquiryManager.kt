/*
 * Static entry point that forwards an inquiry-page request to the BuzzAdBenefit singleton, so
 * callers need no instance of their own.
 */
package com.zenvitec.buzzad.benefit.util

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefit

/**
 * Opens the inquiry (customer support) page of a unit, through the initialised BuzzAdBenefit.
 */
object InquiryManager {
    @JvmStatic
    fun showInquiryPage(context: Context, unitId: String) {
        BuzzAdBenefit.getInstance().showInquiryPage(context, unitId)
    }
}
