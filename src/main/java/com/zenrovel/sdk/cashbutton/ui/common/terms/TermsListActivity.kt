/*
 * Shows the list of terms built by TermsEntity.createTermsList in a ComplexListView and opens
 * TermsViewActivity for the row the user taps. onCreate sets up the list widget, puts it in
 * LOADING, wires retry and then calls requestTermsList, which builds a fresh TermsListAdapter and
 * hands it to the list. Each row passes only its entity id, wrapped in a TermsParcel, so the
 * detail screen must find the same entry again by id.
 */
package com.zenrovel.sdk.cashbutton.ui.common.terms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.TermsParcel
import com.zenrovel.sdk.cashbutton.core.entity.terms.TermsEntity
import com.zenrovel.sdk.cashbutton.core.extension.isAvailable
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.itemdecoration.VerticalDividerItemDecoration
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowTermsContentBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyTermsListActivityBinding
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

class TermsListActivity : AppBaseActivity<AvtcbLyTermsListActivityBinding>() {

    override val activityTransitionType: ActivityTransitionType
        get() = ActivityTransitionType.NONE

    /**
     * Replaced on every requestTermsList call, so a retry swaps in a new adapter rather than
     * updating the old one.
     */
    private var termsListAdapter: TermsListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //view initialize
        binding?.avtCpTlaHeader?.actionBack { finish() }
        // Fixed size, layout manager and divider are set before any adapter arrives, so the first
        // bind already uses them; the divider is 1 dp converted to pixels and is also drawn after
        // the last row.
        binding?.avtCpTlaWrapList?.setListHasFixedSize(true)
        binding?.avtCpTlaWrapList?.setListLayoutManager(LinearLayoutManager(this))
        binding?.avtCpTlaWrapList?.setListAddItemDecoration(
            VerticalDividerItemDecoration(
                context = this,
                resource = R.drawable.avtcb_d_v_l_dfe4e9_s24,
                dividerSize = with(PlatformExtension) { 1.toPX.toInt() },
                hasEndLine = true
            )
        )
        // LOADING is set before the first request, and retry reruns the same requestTermsList
        // path.
        binding?.avtCpTlaWrapList?.status = ComplexListView.ComplexStatus.LOADING
        binding?.avtCpTlaWrapList?.actionRetry { this.requestTermsList() }

        requestTermsList()
    }

    /**
     * Returns without change when available is false, and attaches the adapter only inside the
     * isAvailable block.
     */
    private fun requestTermsList() {
        if (available.not()) {
            return
        }
        this.isAvailable {
            termsListAdapter = TermsListAdapter(TermsEntity.createTermsList(this))
            binding?.avtCpTlaWrapList?.setListAdapter(termsListAdapter)
        }
    }

    /**
     * Holds a fixed snapshot of the terms; item count and binding both index into it, so valid
     * positions run from 0 to terms.size minus one.
     */
    internal inner class TermsListAdapter(private val terms: List<TermsEntity>) : RecyclerView.Adapter<TermsListAdapter.ItemViewHolder>() {

        override fun getItemCount(): Int = terms.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = AvtcbLyListRowTermsContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            return holder.bindView(terms[position])
        }

        inner class ItemViewHolder(private val itemBinding: AvtcbLyListRowTermsContentBinding) : RecyclerView.ViewHolder(itemBinding.root) {

            internal fun bindView(entity: TermsEntity) {
                itemBinding.avtCpLrtclTvTitle.text = entity.title
                // The listener captures this row's entity, so a recycled holder gets a new
                // listener with the current id on each bind.
                itemBinding.root.setOnClickListener {
                    this@TermsListActivity.isAvailable {
                        TermsViewActivity.start(this, TermsParcel(entity.id))
                    }
                }
            }
        }
    }

    companion object {
        const val CODE = "00100"
        const val NAME = "TermsListActivity"

        fun start(activity: Activity) {
            Intent(
                activity,
                TermsListActivity::class.java
            ).apply {
                // CLEAR_TOP reuses an existing instance in the task by closing the activities
                // above it instead of stacking a second list.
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
