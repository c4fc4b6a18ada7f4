/*
 * Shows a single terms document in a web view, chosen by the id that TermsListActivity puts into
 * the "parcel:terms" extra. onCreate looks the id up in TermsEntity.createTermsList; on a match it
 * loads that entry's linkUrl, and otherwise it shows a common error snackbar that finishes the
 * screen. While the page is shown, the scroll callback drives a progress bar from the web view's
 * scroll position.
 */
package com.zenrovel.sdk.cashbutton.ui.common.terms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.TermsParcel
import com.zenrovel.sdk.cashbutton.core.entity.terms.TermsEntity
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.widget.ScrollWebView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyTermsViewActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

class TermsViewActivity : AppBaseActivity<AvtcbLyTermsViewActivityBinding>() {

    override val activityTransitionType: ActivityTransitionType
        get() = ActivityTransitionType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val termsParcel = this.extraParcel<TermsParcel>("parcel:terms")
        val termsId = termsParcel?.id ?: ""

        // An id that matches no entry leaves selectedTerms null and takes the error branch, so the
        // extra key read here must match the one written in start.
        val selectedTerms = TermsEntity.createTermsList(this).find { it.id == termsId }

        if (selectedTerms != null) {
            binding?.avtCpTvaHeader?.actionBack {
                finish()
            }
            requestTerms(selectedTerms.linkUrl)
        } else {
            showSnackBar(R.string.zenrovel_string_message_error_common) { finish() }
        }
    }

    private fun requestTerms(linkUrl: String) {
        // The dialog is dismissed on a fixed 2000 ms timer rather than when the page finishes
        // loading, and only while available is true.
        loadingDialog?.show()

        binding?.avtCpTvaWvView?.loadUrl(linkUrl)
        binding?.avtCpTvaWvView?.setScrollCallback(callbackScroll)
        binding?.avtCpTvaWvView?.postDelayed({
            if (available) {
                loadingDialog?.dismiss()
            }
        }, 2000)
    }

    private val callbackScroll = object : ScrollWebView.IScrollComputeCallback {
        override fun onScrollCompute(view: WebView?, offSetY: Int, scrollRange: Int, scrollExtent: Int) {
            if (available && view != null) {
                // The maximum is the scrollable distance: with scrollRange 3000 and scrollExtent
                // 1000, max is 2000, and an offSetY of 500 fills a quarter of the bar.
                val offSetMax = scrollRange - scrollExtent
                binding?.avtCpTvaProgressLoader?.max = offSetMax
                binding?.avtCpTvaProgressLoader?.progress = offSetY
            }
        }
    }

    companion object {
        const val CODE = "00100"
        const val NAME = "TermsViewActivity"

        internal fun start(activity: Activity, parcel: TermsParcel) {
            Intent(
                activity,
                TermsViewActivity::class.java
            ).apply {
                // This key must match the one extraParcel reads in onCreate.
                this.putExtra("parcel:terms", parcel)
                this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.run {
                activity.start(
                    intent = this,
                    transition = ActivityTransitionType.NONE.value,
                    false
                )
            }
        }
    }
}
