/*
 * onCreate wires the header and the ComplexListView, then requestNotices sets the list to LOADING
 * and asks ApiSupport for the notices. On the reply the list either switches to ERROR or gets a
 * fresh NoticeListAdapter, and the retry action runs the same request again. Each row shows a
 * notice's subject and, when tapped, starts NoticeViewActivity with that notice's id wrapped in a
 * NoticeParcel. The entry point and both callbacks check available first, so nothing touches the
 * views once the activity can no longer use them.
 */
package com.zenrovel.sdk.cashbutton.ui.common.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.ResNoticeList
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.item.NoticeItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NoticeParcel
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiSupport
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowTermsContentBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyNoticeListActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

/**
 * The notice board: the server's notices, newest first as served; a row opens the notice.
 */
class NoticeListActivity : AppBaseActivity<AvtcbLyNoticeListActivityBinding>() {

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.avtCpNlaHeader?.actionBack { finish() }
        // This declares that item changes don't alter the list's own size, which spares the list a
        // relayout of itself.
        binding?.avtCpNlaWrapList?.setListHasFixedSize(true)
        binding?.avtCpNlaWrapList?.setListLayoutManager(LinearLayoutManager(this))
        // Retry repeats the whole request, including the LOADING state.
        binding?.avtCpNlaWrapList?.actionRetry { requestNotices() }
        requestNotices()
    }

    private fun requestNotices() {
        // The request is skipped when the activity can no longer show its result.
        if (available.not()) return
        binding?.avtCpNlaWrapList?.status = ComplexListView.ComplexStatus.LOADING
        ApiSupport.getNotices(response = object : IEnvelopeCallback<ResNoticeList> {
            override fun onFailure(failure: EnvelopeFailure) {
                // The reply can arrive after the activity has gone, so the views are touched only
                // while it is available.
                if (available.not()) return
                binding?.avtCpNlaWrapList?.status = ComplexListView.ComplexStatus.ERROR
            }

            override fun onSuccess(success: ResNoticeList) {
                if (available.not()) return
                // Each success replaces the adapter, so a retry never appends to the old rows.
                binding?.avtCpNlaWrapList?.setListAdapter(NoticeListAdapter(success.notices))
            }
        })
    }

    /**
     * The adapter is inner so that its rows can start the next screen from this activity.
     */
    private inner class NoticeListAdapter(private val notices: List<NoticeItemEntity>) : RecyclerView.Adapter<NoticeListAdapter.ItemViewHolder>() {

        override fun getItemCount(): Int = notices.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(AvtcbLyListRowTermsContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bindView(notices[position])

        inner class ItemViewHolder(private val itemBinding: AvtcbLyListRowTermsContentBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bindView(entity: NoticeItemEntity) {
                itemBinding.avtCpLrtclTvTitle.text = entity.subject
                // The listener is set again on every bind, so a recycled row opens the notice it
                // now shows.
                itemBinding.root.setOnClickListener {
                    NoticeViewActivity.start(this@NoticeListActivity, NoticeParcel(entity.noticeID))
                }
            }
        }
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, NoticeListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }
}
