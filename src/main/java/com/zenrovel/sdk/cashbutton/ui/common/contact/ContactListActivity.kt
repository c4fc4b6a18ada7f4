/*
 * Activity that loads the user's reward inquiries from ApiSupport and lists them in a
 * ComplexListView, showing a loading state and then either the list or an error with retry. Each
 * row expands to show the answer text, and rows in state 8 offer a re-inquiry that opens
 * ContactInquiryActivity for a result. A RESULT_OK from that screen triggers a fresh request,
 * which replaces the adapter with one built from the new list.
 */
package com.zenrovel.sdk.cashbutton.ui.common.contact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.ResContactRewardList
import com.zenrovel.sdk.cashbutton.core.entity.parcel.RewardInquiryParcel
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiSupport
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyContactListActivityBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowContactContentBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

/**
 * The reward inquiries the user has sent: a row opens its answer; an answered inquiry can be
 * followed up through ContactInquiryActivity, and the list reloads when that succeeds.
 */
class ContactListActivity : AppBaseActivity<AvtcbLyContactListActivityBinding>() {

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.avtCpClaHeader?.actionBack { finish() }
        binding?.avtCpClaWrapContactList?.setListLayoutManager(LinearLayoutManager(this))
        binding?.avtCpClaWrapContactList?.actionRetry { requestContacts() }
        requestContacts()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful follow-up reloads the list; a cancelled one leaves it as it is.
        if (requestCode == ContactInquiryActivity.REQUEST_CODE && resultCode == RESULT_OK) requestContacts()
    }

    private fun requestContacts() {
        // available is checked again in both callbacks, since the response may arrive after it has
        // become false.
        if (available.not()) return
        // Loading is shown before every request, retries included.
        binding?.avtCpClaWrapContactList?.status = ComplexListView.ComplexStatus.LOADING
        ApiSupport.getContactRewards(response = object : IEnvelopeCallback<ResContactRewardList> {
            override fun onFailure(failure: EnvelopeFailure) {
                if (available) binding?.avtCpClaWrapContactList?.status = ComplexListView.ComplexStatus.ERROR
            }

            override fun onSuccess(success: ResContactRewardList) {
                // Each load builds a new adapter over the returned list instead of updating the
                // old one.
                if (available) binding?.avtCpClaWrapContactList?.setListAdapter(ContactAdapter(success.contacts))
            }
        })
    }

    /**
     * An inner class, so that the re-inquiry button can start ContactInquiryActivity from this
     * activity.
     */
    private inner class ContactAdapter(private val contacts: List<ResContactRewardList.Contact>) : RecyclerView.Adapter<ContactAdapter.ItemViewHolder>() {

        override fun getItemCount(): Int = contacts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(AvtcbLyListRowContactContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bindView(contacts[position])

        inner class ItemViewHolder(private val itemBinding: AvtcbLyListRowContactContentBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bindView(contact: ResContactRewardList.Contact) {
                itemBinding.avtCpLrcclTvContactTitle.text = contact.title
                itemBinding.avtCpLrcclTvContactBadge.setText(
                    when (contact.state) {
                        8 -> R.string.zenrovel_string_offerwall_reward_contact_has_answer
                        9 -> R.string.zenrovel_string_offerwall_reward_contact_complete
                        else -> R.string.zenrovel_string_offerwall_reward_contact_ing
                    }
                )
                itemBinding.avtCpLrcclTvContactAnswer.text = contact.message
                // Rows are recycled, so binding always collapses the answer; an expanded row is
                // closed again after it scrolls off and back.
                itemBinding.avtCpLrcclLyContactContent.toVisible(false)
                // The re-inquiry action appears only in state 8.
                itemBinding.avtCpLrcclLyAction.toVisible(contact.state == 8)
                itemBinding.root.setOnClickListener {
                    // The row opens when the answer is hidden and closes when it is visible, and
                    // the arrow is turned 180 degrees while the row is open.
                    val open = itemBinding.avtCpLrcclLyContactContent.visibility != android.view.View.VISIBLE
                    itemBinding.avtCpLrcclLyContactContent.toVisible(open)
                    itemBinding.avtCpLrcclIvArrow.rotation = if (open) 180f else 0f
                }
                itemBinding.avtCpLrcclButtonReInquiry.setOnClickListener {
                    // The parcel carries the inquiry's advertiseID, title, contactID and state to
                    // the follow-up screen.
                    ContactInquiryActivity.startForResult(
                        this@ContactListActivity,
                        RewardInquiryParcel(advertiseID = contact.advertiseID, title = contact.title, contactID = contact.contactID, state = contact.state),
                    )
                }
            }
        }
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, ContactListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }
}
