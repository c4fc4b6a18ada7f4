/*
 * Shows a static FAQ screen whose entries come from the bundled asset faq.json, one expandable row
 * per entry. onCreate wires the header back button, configures the list as LOADING with a retry
 * action, then calls requestFaqList, which parses the asset through loadFaqAsset and hands the
 * result to a new FaqListAdapter. Each row starts from the visibility its answer view already has,
 * and tapping the row flips between showing and hiding the answer.
 */
package com.zenrovel.sdk.cashbutton.ui.common.faq

import com.zenrovel.sdk.cashbutton.support.PlatformExtension.assetText
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.faq.FaqEntity
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyFaqActivityBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowFaqContentBinding
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import org.json.JSONArray

class FaqActivity : AppBaseActivity<AvtcbLyFaqActivityBinding>() {
    companion object {
        const val NAME = "FaqActivity"
        const val CODE = "00100"
        /**
         * Uses an explicit intent with FLAG_ACTIVITY_CLEAR_TOP, so if a FaqActivity already sits
         * in the task, the activities above it are removed instead of a second copy being stacked.
         * The NONE transition matches the activityTransitionType override below.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, FaqActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }

    override val activityTransitionType: ActivityTransitionType
        get() = ActivityTransitionType.NONE

    /**
     * Reads faq.json as text and parses it as a JSON array. Each element that until passes to the
     * block becomes a FaqEntity built from its section, question and answer string values, in file
     * order. A malformed file makes the JSONArray constructor throw JSONException, which is not
     * caught here.
     */
    private fun loadFaqAsset(): List<FaqEntity> {
        val dataList = mutableListOf<FaqEntity>()
        val jsonObjects = JSONArray(this@FaqActivity.assetText("faq.json"))
        jsonObjects.until { item ->
            dataList.add(
                FaqEntity(
                    section = item.toStringValue("section"),
                    question = item.toStringValue("question"),
                    answer = item.toStringValue("answer")
                )
            )
        }
        return dataList
    }

    /**
     * Runs only while available is true. Every call re-parses the asset and installs a brand-new
     * adapter, so a retry rereads faq.json rather than reusing an earlier list.
     */
    private fun requestFaqList() {
        if (available) {
            binding?.avtCpFaWrapFaqList?.setListAdapter(FaqListAdapter(loadFaqAsset()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.avtCpFaHeader?.actionBack {
            finish()
        }
        val layoutManager = LinearLayoutManager(this)
        // A fixed size tells RecyclerView that adapter content changes do not alter its own
        // dimensions, so it can skip relayout of itself.
        binding?.avtCpFaWrapFaqList?.setListHasFixedSize(true)
        binding?.avtCpFaWrapFaqList?.setListLayoutManager(layoutManager)


        // LOADING is set before the first request. The retry handler checks available, then calls
        // requestFaqList, which checks it a second time.
        binding?.avtCpFaWrapFaqList?.status = ComplexListView.ComplexStatus.LOADING
        binding?.avtCpFaWrapFaqList?.actionRetry {
            if (available) {
                requestFaqList()
            }
        }

        requestFaqList()
    }

    internal inner class FaqListAdapter(private val faqs: List<FaqEntity>) :
        RecyclerView.Adapter<FaqListAdapter.ItemViewHolder>() {
        override fun getItemCount(): Int = faqs.size
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = faqs[position]
            holder.bindView(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemBinding = AvtcbLyListRowFaqContentBinding.inflate(inflater, parent, false)
            return ItemViewHolder(itemBinding)
        }

        inner class ItemViewHolder(private val itemBinding: AvtcbLyListRowFaqContentBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * Sets the question as the title and the answer as the content, then replaces any
             * earlier click listener on the action row. A tap on a visible answer sets it to GONE
             * and shows the drop arrow. Otherwise the answer becomes VISIBLE and the fold arrow is
             * shown.
             */
            fun bindView(entity: FaqEntity) {
                itemBinding.avtCpLrfclTvContent.text = entity.answer
                itemBinding.avtCpLrfclTvTitle.text = entity.question
                itemBinding.avtCpLrfclLyAction.setOnClickListener {
                    if (itemBinding.avtCpLrfclTvContent.visibility == View.VISIBLE) {
                        itemBinding.avtCpLrfclTvContent.visibility = View.GONE
                        itemBinding.avtCpLrfclIvArrow.setImageResource(R.drawable.avtcb_vd_drop_black_12x6)
                    } else {
                        itemBinding.avtCpLrfclTvContent.visibility = View.VISIBLE
                        itemBinding.avtCpLrfclIvArrow.setImageResource(R.drawable.avtcb_vd_fold_black_12x6)
                    }
                }
            }
        }
    }
}
