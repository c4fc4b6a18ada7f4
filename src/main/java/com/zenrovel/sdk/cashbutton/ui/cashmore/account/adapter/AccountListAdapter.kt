/*
 * Shows user app accounts in a RecyclerView and passes the account the user taps to the callback.
 * The row whose appID matches CashButtonSetting.appID after a verified login is drawn as connected
 * and ignores taps. Every other row calls the callback on tap, first through a password popup when
 * the host is ProfileAppLinkActivity.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore.account.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.item.UserAppItemEntity
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoginAnotherAccountPopupDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtCmAccountItemRowBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.profile.ProfileAppLinkActivity
import java.lang.ref.WeakReference

internal class AccountListAdapter(val activity: Activity, val callback: (UserAppItemEntity) -> Unit) : RecyclerView.Adapter<AccountListAdapter.ItemViewHolder>() {

    private var appList: List<UserAppItemEntity> = arrayListOf()

    /**
     * Replaces the list that getItemCount and onBindViewHolder read.
     */
    fun setList(appList: List<UserAppItemEntity>) {
        this.appList = appList
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        LogTracer.d { "${AccountListAdapter.Companion} -> onBindViewHolder" }
        holder.bindView(entity = this.appList[position])
    }

    override fun getItemCount() = this.appList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        LogTracer.d { "${AccountListAdapter.Companion} -> onCreateViewHolder" }
        return ItemViewHolder(
            binding = AvtCmAccountItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class ItemViewHolder(private val binding: AvtCmAccountItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once per holder from the inflated layout, so a recycled row that was drawn as
         * connected can be reset when it is bound to another account.
         */
        private val defaultNameColors = binding.avtCmAirTvName.textColors
        private val defaultConnectedVisibility = binding.avtCmAirTvConnected.visibility

        fun bindView(entity: UserAppItemEntity) {
            binding.avtCmAirTvName.text = entity.appName
            // An empty appID never counts as connected, so entries without an ID always take the
            // clickable branch.
            if (CashButtonSetting.loginVerified &&
                entity.appID.isNotEmpty() &&
                entity.appID == CashButtonSetting.appID
            ) {
                binding.avtCmAirTvName.setTextColor(Color.parseColor("#0091EA"))
                binding.avtCmAirTvConnected.visibility = View.VISIBLE
                // Clears any listener left from an earlier binding of this recycled holder, so the
                // current account does nothing on tap.
                itemView.setOnClickListener(null)
            } else {
                binding.avtCmAirTvName.setTextColor(defaultNameColors)
                binding.avtCmAirTvConnected.visibility = defaultConnectedVisibility
                itemView.setOnClickListener {
                    // The dialog appears only if the activity is still referenced and alive, and
                    // the callback runs only when the dialog returns true.
                    if (needPasswordVerification) {
                        weakActivity.get()?.let { activity ->
                            if (activity.isAlive()) {
                                LoginAnotherAccountPopupDialog
                                    .create(activity, entity.appName) {
                                        if (it) {
                                            callback(entity)
                                        }
                                    }.show()
                            }
                        }
                    } else {
                        callback(entity)
                    }
                }
            }
        }
    }

    companion object {
        const val NAME = "AccountListAdapter"
    }

    /**
     * Set once during construction from the activity's type. It is read only inside click
     * listeners, and those run after this field is initialized even though it is declared after
     * the inner class.
     */
    private val needPasswordVerification = activity is ProfileAppLinkActivity

    private val weakActivity = WeakReference(activity)
}
