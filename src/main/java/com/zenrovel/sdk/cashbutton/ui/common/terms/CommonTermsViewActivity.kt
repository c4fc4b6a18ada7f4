/*
 * Shows one terms document in a web view. start passes a TermsParcel under "parcel:terms".
 * onCreate matches its id against TermsEntity.createTermsList and loads the matching linkUrl. A
 * loading dialog covers the first two seconds, and a progress bar follows how far the page has
 * been scrolled.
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
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCommonTermsViewActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

class CommonTermsViewActivity : AppBaseActivity<AvtcbLyCommonTermsViewActivityBinding>() {

    companion object {
        const val NAME: String = "CommonTermsViewActivity"
        const val CODE: String = "00000"

        internal fun start(activity: Activity, parcel: TermsParcel) {
            val intent = Intent(activity, CommonTermsViewActivity::class.java)
            intent.putExtra("parcel:terms", parcel)
            // CLEAR_TOP reuses an instance already in the task by closing the activities above it,
            // rather than stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing parcel gives an empty id and fromJoin false. The lookup then finds nothing
        // unless some entry has an empty id.
        val selectedTermsId = extraParcel<TermsParcel>("parcel:terms")?.id ?: ""
        val selectedTermsFromJoin = extraParcel<TermsParcel>("parcel:terms")?.fromJoin ?: false
        val selectedTerms = TermsEntity.createTermsList(this@CommonTermsViewActivity, selectedTermsFromJoin).firstOrNull { it.id == selectedTermsId }
        // If no entry matches, the activity shows an error and finishes once the snackbar callback
        // fires. The return skips wiring the close button and loading the page.
        if (selectedTerms == null) {
            showSnackBar(R.string.zenrovel_string_message_error_common, callback = { this@CommonTermsViewActivity.finish() })
            return
        }

        binding?.avtCpCtvaIvClose?.setOnClickListener { this@CommonTermsViewActivity.finish() }

        this@CommonTermsViewActivity.requestTerms(selectedTerms.linkUrl)
    }

    private fun requestTerms(linkUrl: String) {
        this@CommonTermsViewActivity.loadingDialog?.show()
        binding?.avtCpCtvaWvTermsView?.loadUrl(linkUrl)
        binding?.avtCpCtvaWvTermsView?.setScrollCallback(callbackScroll)
        // The dialog closes on a fixed 2000 ms timer, not when the page finishes loading, and only
        // while available is still true.
        binding?.avtCpCtvaWvTermsView?.postDelayed({
            if (available) loadingDialog?.dismiss()
        }, 2000)
    }

    private val callbackScroll = object : ScrollWebView.IScrollComputeCallback {
        override fun onScrollCompute(webView: WebView?, offSetY: Int, scrollRange: Int, scrollExtent: Int) {
            if (available && webView != null) {
                // Maximum scroll offset. With range 3000 and extent 1000 the bar's max is 2000, so
                // offset 500 fills a quarter of it.
                val total = scrollRange - scrollExtent
                binding?.avtCpCtvaProgressLoader?.max = total
                binding?.avtCpCtvaProgressLoader?.progress = offSetY
            }
        }
    }
}
