/*
 * Shows a full-screen dialog that lists attendance mission states and lets the user claim a reward
 * for each one. A `create` factory builds the dialog and registers it with the host activity or
 * fragment. `show` fills in the views and attaches the list adapter before the dialog appears.
 * Tapping a finished row's button calls `requestGiveReward`, which shows a loading layer, sends
 * the request, and on success replaces the list and syncs the cash balance. Every visible
 * dismissal reports DISMISS through `IPopupAction`.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.AttendanceMissionHelper
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.ResMission
import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.item.ResUserMissionStateEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NoticeParcel
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.setStrokePointIcon
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentAttendancePopupDialogBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowAttendanceBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import com.zenrovel.sdk.cashbutton.ui.common.notice.NoticeViewActivity
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

/**
 * The constructor is private, so instances come only from the `create` factories, which also
 * register the dialog with its host; callers still have to call `show` themselves.
 */
internal class AttendanceMissionPopupDialog private constructor(
    private val activity: Activity,
    private val resMission: ResMission,
    private val popupAction: IPopupAction
) : BaseCustomDialog<AvtcbLyComponentAttendancePopupDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup), View.OnClickListener {
    companion object {
        /**
         * Registers with `AppRootActivity.addDialogView` when the activity is one; otherwise the
         * dialog goes into `AppConstants.DialogSet`.
         */
        fun create(activity: Activity, resMission: ResMission, popupAction: IPopupAction): AttendanceMissionPopupDialog {
            val dialog = AttendanceMissionPopupDialog(activity, resMission, popupAction)
            (activity as? AppRootActivity)?.let { it.addDialogView(dialog) } ?: AppConstants.DialogSet.add(activity, dialog)
            return dialog
        }

        /**
         * Returns null, and registers nothing, when the fragment is null or is not attached to an
         * activity.
         */
        fun create(rootFragment: AppRootFragment?, resMission: ResMission, popupAction: IPopupAction): AttendanceMissionPopupDialog? {
            var dialog: AttendanceMissionPopupDialog? = null
            rootFragment?.activity?.let { fragmentActivity ->
                dialog = AttendanceMissionPopupDialog(fragmentActivity, resMission, popupAction)
                // The `!!` holds because `dialog` was assigned on the line above; a `var` captured
                // in a lambda cannot be smart-cast.
                rootFragment.addDialogView(dialog!!)
            }
            return dialog
        }

    }

    enum class PopupActionType {
        DISMISS, LANDING
    }

    interface IPopupAction {
        fun onAction(actionType: PopupActionType)
    }

    /**
     * Runs before the property initializers declared below it, and it only touches the window. It
     * makes the dialog fill the screen with a 0.8 dim and sets the dialog animation style.
     */
    init {
        window?.let {
            val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(it.attributes)
            layoutParams.dimAmount = 0.8f
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.windowAnimations = R.style.Zenrovel_Animation_Dialog
            it.attributes = layoutParams

        }
        // Back press or an outside touch cancels the dialog, and `Dialog.cancel` ends in
        // `dismiss`, so the overridden `dismiss` still reports DISMISS.
        setCancelable(true)
    }

    /**
     * `show`, `onClick` and the network callbacks read the activity through this reference and
     * stop when it is cleared or no longer alive.
     */
    private val weakActivity = WeakReference(activity)
    private val viewName = "AttendanceMissionPopupDialog"

    /**
     * Called only from `show`, before `super.show`. Each block does nothing when `leakView` is
     * null.
     */
    private fun onPreDialogShow() {
        // Outside cash-button mode, the content shrinks to wrap its children and the event section
        // is hidden.
        if (!CashButtonSetting.isCashButton) {
            leakView?.let { binding ->
                binding.avtCpCapdlLyContent.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.avtCpCapdlLyEvent.toVisible(false)
            }
        }

        leakView?.let { binding ->
            CashButtonSetting.appContext?.let { appContext ->
                Glide.with(appContext).load(resMission.popupImgUrl)
                    .into(binding.avtCpCapdlIvEventItem)
            }
            binding.avtCpCapdlTvTitle.text = context.getString(R.string.zenrovel_string_attendance_popup_title, "캐시버튼")
            binding.avtCpCapdlTvEventDescription.text = context.getString(R.string.zenrovel_string_attendance_popup_detail_description).toHtml
            binding.avtCpCapdlTvCautionMessage.text = context.getString(R.string.zenrovel_string_attendance_popup_caution_message2, "")
        }



        leakView?.let { binding ->
            binding.avtCpCapdlIvClose.setOnClickListener(this)
            binding.avtCpCapdlButtonEventDetail.setOnClickListener(this)
            // The loading overlay starts hidden; only `requestGiveReward` turns it on.
            binding.avtCpCapdlLyEventLoading.toVisible(false)

            binding.avtCpCapdlRcvEventList.layoutManager = LinearLayoutManager(activity)

            binding.avtCpCapdlRcvEventList.adapter = adapter
        }
        // Resets the rows to the mission states from the constructor's response. If `show` runs
        // again after a successful claim, the list goes back to this original data.
        adapter.setData(resMission.missionStates)

    }

    /**
     * Acts only while the dialog is showing, so a second `dismiss` call does not send DISMISS
     * again. If `super.dismiss` throws, `runCatching` swallows the error and the callback is
     * skipped.
     */
    override fun dismiss() {
        runCatching {
            if (isShowing) {
                super.dismiss()
                popupAction.onAction(PopupActionType.DISMISS)
            }
        }
    }

    /**
     * The close button dismisses the dialog. The detail button opens the notice screen and leaves
     * the dialog open.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avt_cp_capdl_iv_close -> {
                runCatching {
                    dismiss()
                }
            }
            R.id.avt_cp_capdl_button_event_detail -> {
                runCatching {
                    weakActivity.get()?.let { currentActivity ->
                        if (currentActivity.isAlive() && !currentActivity.isFinishing) {
                            window?.let {
                                val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
                                layoutParams.copyFrom(it.attributes)
                                layoutParams.dimAmount = 0.8f
                                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                                // Replaces the animation style set in `init` with -1 before the
                                // notice activity starts. The other window settings are copied
                                // unchanged.
                                layoutParams.windowAnimations = -1
                                it.attributes = layoutParams
                            }
                            NoticeViewActivity.start(currentActivity, NoticeParcel(resMission.noticeID))

                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the activity is gone or not alive. Both callbacks hide the loading overlay
     * again. On failure the list is left as it was. On success the rows are replaced with the
     * states in the new response.
     */
    fun requestGiveReward(giveID: String) {
        weakActivity.get()?.let { currentActivity ->
            if (currentActivity.isAlive()) {
                leakView?.avtCpCapdlLyEventLoading?.toVisible(true)
                AttendanceMissionHelper.requestGiveReward(currentActivity, giveID, object : IEnvelopeCallback<ResMission> {
                    override fun onFailure(failure: EnvelopeFailure) {
                        runCatching {
                            weakActivity.get()?.let {
                                if (it.isAlive()) {
                                    leakView?.avtCpCapdlLyEventLoading?.toVisible(false)
                                }
                            }
                        }
                    }

                    override fun onSuccess(success: ResMission) {
                        runCatching {
                            weakActivity.get()?.let {
                                if (it.isAlive()) {
                                    leakView?.avtCpCapdlLyEventLoading?.toVisible(false)
                                    adapter.setData(success.missionStates)
                                    // The sync result arguments are ignored; `Flower.cashUpdate`
                                    // runs only once the sync calls back.
                                    AppDataStore.Cash.synchronization { _, _ ->
                                        Flower.cashUpdate()
                                    }
                                }
                            }
                        }

                    }
                })
            }
        }
    }

    /**
     * Skips the pre-show setup and the display when the activity is cleared or not alive. Any
     * exception is swallowed, so a failed show leaves the dialog hidden and raises no error.
     */
    override fun show() {
        runCatching {
            weakActivity.get()?.let {
                if (it.isAlive()) {
                    onPreDialogShow()
                    super.show()
                }
            }
        }
    }

    /**
     * Created during construction, so it is ready before `onPreDialogShow` attaches it. Being an
     * inner class, it reaches the dialog's `activity` and `requestGiveReward`.
     */
    private val adapter = AttendanceMissionStateAdapter()

    inner class AttendanceMissionStateAdapter : RecyclerView.Adapter<AttendanceMissionStateAdapter.AttendanceMissionViewHolder>() {

        private var missionStates: List<ResUserMissionStateEntity> = ArrayList()

        // Keeps the list reference it is given and redraws every row; there are no item-level
        // change notifications.
        fun setData(missionStates: List<ResUserMissionStateEntity>) {
            this.missionStates = missionStates
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = missionStates.size

        override fun onBindViewHolder(holder: AttendanceMissionViewHolder, position: Int) {
            holder.bind(missionStates[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceMissionViewHolder {
            val listRowBinding = AvtcbLyListRowAttendanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AttendanceMissionViewHolder(listRowBinding)
        }

        inner class AttendanceMissionViewHolder(private val itemBinding: AvtcbLyListRowAttendanceBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * An unclaimed row shows its amount and unit and keeps its button enabled. A claimed
             * row hides both and disables the button, so taps on it never reach the listener.
             */
            fun bind(resUserMissionStateEntity: ResUserMissionStateEntity) {
                val actionStringRes: Int
                if (!resUserMissionStateEntity.isRewardGived) {
                    itemBinding.avtCpLraTvAmount.toVisible(true)
                    itemBinding.avtCpLraIvUnit.toVisible(true)

                    actionStringRes = R.string.zenrovel_string_attendance_popup_mission_states_action_test
                } else {
                    itemBinding.avtCpLraTvAmount.toVisible(false)
                    itemBinding.avtCpLraIvUnit.toVisible(false)
                    actionStringRes = R.string.zenrovel_string_attendance_popup_mission_states_action_completed_test
                }
                itemBinding.avtCpLraIvUnit.setStrokePointIcon(R.color.white)

                // Removes that literal word from the item name, leaving the rest as the amount
                // text.
                itemBinding.avtCpLraTvAmount.text = resUserMissionStateEntity.itemName.replace("캐시", "")
                itemBinding.avtCpLraTvAside.text = activity.getString(actionStringRes)

                // Hides the whole frame when the item name is empty.
                itemBinding.avtCpLraClFrame.toVisible(resUserMissionStateEntity.itemName.isNotEmpty())
                itemBinding.avtCpLraButtonAction.isEnabled = !resUserMissionStateEntity.isRewardGived

                // The day value chooses the button background. For example, "3" selects the ff9100
                // selector, "5" the f06292 one, and any other value, such as "1", the 0091ea one.
                val resId = when (resUserMissionStateEntity.missionActionValue) {
                    "5" -> R.drawable.avtcb_slt_button_f06292_ced4db
                    "3" -> R.drawable.avtcb_slt_button_ff9100_ced4db
                    else -> R.drawable.avtcb_slt_button_0091ea_ced4db
                }
                itemBinding.avtCpLraButtonAction.setBackgroundResource(resId)

                // The same day value fills the day label through the format string.
                itemBinding.avtCpLraTvDay.text = activity.getString(R.string.zenrovel_string_attendance_popup_mission_states_day, resUserMissionStateEntity.missionActionValue)
                // A tap does nothing unless the mission is done. KAKAO, DIRECT and RECOVERY
                // accounts claim at once. GUEST accounts claim at once for every day except "5".
                // Any other provider type is ignored.
                itemBinding.avtCpLraButtonAction.setOnClickListener {
                    if (resUserMissionStateEntity.isDone) {
                        when (PrefRepository.Account.providerType) {
                            UserProviderType.KAKAO, UserProviderType.DIRECT, UserProviderType.RECOVERY -> {
                                requestGiveReward(resUserMissionStateEntity.giveID)
                            }
                            UserProviderType.GUEST -> {
                                // guests have to register an account before claiming the "5" mission
                                if (resUserMissionStateEntity.missionActionValue == "5") {
                                    // Asks for confirmation first. The positive button opens
                                    // account registration, and no reward request is sent from
                                    // this path.
                                    MessageDialogHelper.determine(
                                        activity,
                                        activity.getString(R.string.zenrovel_string_verify_account_action_attendance_mission),
                                        R.string.zenrovel_string_button_account_code_issue,
                                        R.string.zenrovel_string_button_cancel,
                                        {
                                            AccountRegisterActivity.start(activity, false)
                                        }
                                    ).show()
                                } else {
                                    requestGiveReward(resUserMissionStateEntity.giveID)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
                // Rows that are not done are dimmed to 0.3 alpha. Their button keeps its listener,
                // but the `isDone` check makes a tap a no-op.
                itemBinding.root.alpha = if (resUserMissionStateEntity.isDone) 1f else 0.3f
            }
        }
    }

}
