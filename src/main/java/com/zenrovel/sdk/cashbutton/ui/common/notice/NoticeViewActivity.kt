/*
 * Shows one notice fetched by ID. start() puts a NoticeViewActivity parcel in the intent, and
 * onCreate reads it and calls requestNotice. requestNotice shows the loading dialog and calls
 * ApiSupport.getNotice. Its callback dismisses the dialog and either shows the failure dialog or
 * fills the title, date and WebView. Both callbacks return first when available is false.
 */
package com.zenrovel.sdk.cashbutton.ui.common.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.ResNotice
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NoticeParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiSupport
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyNoticeViewActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

class NoticeViewActivity : AppBaseActivity<AvtcbLyNoticeViewActivityBinding>() {
    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    private fun requestNotice(noticeID: String) {
        loadingDialog?.show()
        ApiSupport.getNotice(
            noticeID = noticeID,
            response = object : IEnvelopeCallback<ResNotice> {
                override fun onFailure(failure: EnvelopeFailure) {
                    if (available.not()) return

                    loadingDialog?.dismiss()
                    // The dialog's callback is empty, so the activity stays open after a failure.
                    failure.showDialog(this@NoticeViewActivity) { }
                }

                override fun onSuccess(success: ResNotice) {
                    if (available.not()) return

                    loadingDialog?.dismiss()
                    // 상단 title
                    binding?.avtCpNvaTvTitle?.text = success.subject
                    // The pattern gives a dotted year.month.day string. A null date leaves the
                    // text null.
                    binding?.avtCpNvaTvDatetime?.text = success.noticeDateTime?.toString("yyyy.MM.dd")
                    // The notice body becomes the format argument of the HTML template string.
                    val html = getString(R.string.zenrovel_string_notice_detail_html, success.body)
                    // The base URL and history URL are null, and the content is read as UTF-8
                    // HTML.
                    binding?.avtCpNvaWbContent?.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parcel
        (extraParcel("parcel:notice") as NoticeParcel?)?.let {
            requestNotice(it.noticeID)
        } ?: showSnackBar(R.string.zenrovel_string_message_error_common, callback = { finish() })
        binding?.avtCpNvaHeader?.actionBack { finish() }
    }

    companion object {
        const val NAME = "NoticeViewActivity"
        const val CODE = "00100"

        fun start(activity: Activity, parcel: NoticeParcel) {
            val intent = Intent(activity, NoticeViewActivity::class.java).also {
                // This key must match the one onCreate reads.
                it.putExtra("parcel:notice", parcel)
                // With CLEAR_TOP, an instance already in the task is brought forward and the
                // activities above it are closed.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }
}
