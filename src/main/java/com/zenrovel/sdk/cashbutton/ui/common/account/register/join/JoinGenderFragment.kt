/*
 * Runs the gender step of account registration. Tapping the male or female tile restyles both
 * tiles, stores the choice in gender and enables the next button. Tapping next hands that choice
 * to the hosting AccountRegisterActivity and moves on to the age step, while back returns to the
 * nickname step. A loading dialog is created in onCreate and dismissed in both onStop and
 * onDestroy, with any dismissal failure only logged.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register.join

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountJoinGenderFragmentBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment

/**
 * The fragment itself is the click listener for both gender tiles and the next button, all routed
 * through onClick; the back arrow gets its own lambda instead.
 */
internal class JoinGenderFragment : AppBaseFragment<AvtcbLyAccountJoinGenderFragmentBinding>(), View.OnClickListener {
    companion object {
        const val CODE = "00000"
        const val NAME = "JoinGenderFragment"
        fun createInstance(): JoinGenderFragment {
            return JoinGenderFragment()
        }
    }

    /**
     * Set only in onCreate, and only when the activity is alive; otherwise it stays null, and the
     * dismiss calls in onStop and onDestroy do nothing.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Starts as NONE on every new instance and changes only in onClick; the next handler checks it
     * before forwarding it to the activity.
     */
    private var gender: UserGenderType = UserGenderType.NONE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Every access goes through binding?., so a null binding means no listeners are attached and
     * the title is not set.
     */
    override fun onCompleteViewBinding() {
        this.binding?.avtCpAjgfLyGenderMale?.setOnClickListener(this)
        this.binding?.avtCpAjgfLyGenderFemale?.setOnClickListener(this)
        this.binding?.avtCpAjgfButtonNext?.setOnClickListener(this)
        this.binding?.avtCpAjgfTvGenderTitle?.text = getString(R.string.zenrovel_string_please_select_a_gender).inAppPointName
        // Back passes false to moveJoinNickname, while next passes true to moveJoinAge; the flag
        // is interpreted by the activity.
        this.binding?.avtCpAjgfIvActionBack?.setOnClickListener {
            // The activity is held weakly, so the tap does nothing if the activity is gone, not
            // alive, or not an AccountRegisterActivity.
            this.weakActivity?.get()?.run {
                if (this.isAlive() && this is AccountRegisterActivity) {
                    this.moveJoinNickname(false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.weakActivity?.get()?.run {
            if (this.isAlive()) {
                this@JoinGenderFragment.loadingDialog = LoadingDialog(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching turns an exception thrown while dismissing into an error log instead of a
        // crash during teardown.
        runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "JoinGenderFragment -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
        }.onFailure {
            LogTracer.e { "JoinGenderFragment -> onDestroy -> dismiss -> error -> ${it.message}" }
        }
    }

    /**
     * Dismissing here as well keeps the dialog from staying up after the fragment stops; the later
     * call in onDestroy is then a second, harmless attempt.
     */
    override fun onStop() {
        super.onStop()
        runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "JoinGenderFragment -> LifeCycle -> onStop -> loadingDialog:dismiss" }
        }.onFailure {
            LogTracer.e { "JoinGenderFragment -> onStop -> dismiss -> error -> ${it.message}" }
        }
    }

    override fun onClick(v: View?) {
        // A null view or any id other than the three handled ones falls through the when and does
        // nothing.
        when (v?.id) {
            R.id.avt_cp_ajgf_ly_gender_male -> {
                // Both tiles are restyled on every tap, so exactly one appears selected; the
                // female branch below applies the mirror image.
                this@JoinGenderFragment.binding?.avtCpAjgfLyGenderMale?.setBackgroundResource(R.drawable.avtcb_shp_circle_0091ea)
                this@JoinGenderFragment.binding?.avtCpAjgfIvGenderMale?.setImageResource(R.drawable.avtcb_vd_male_on)
                this@JoinGenderFragment.binding?.avtCpAjgfTvGenderMale?.setTextColor(Color.parseColor("#FFFFFF"))
                this@JoinGenderFragment.binding?.avtCpAjgfLyGenderFemale?.setBackgroundResource(R.drawable.avtcb_shp_circle_ced4db)
                this@JoinGenderFragment.binding?.avtCpAjgfIvGenderFemale?.setImageResource(R.drawable.avtcb_vd_female_off)
                this@JoinGenderFragment.binding?.avtCpAjgfTvGenderFemale?.setTextColor(Color.parseColor("#99A6B6"))

                this@JoinGenderFragment.gender = UserGenderType.MALE
                // Tapping the same tile again simply reapplies the same styles and value.
                this@JoinGenderFragment.binding?.avtCpAjgfButtonNext?.isEnabled = true
            }

            R.id.avt_cp_ajgf_ly_gender_female -> {
                this@JoinGenderFragment.binding?.avtCpAjgfLyGenderMale?.setBackgroundResource(R.drawable.avtcb_shp_circle_ced4db)
                this@JoinGenderFragment.binding?.avtCpAjgfIvGenderMale?.setImageResource(R.drawable.avtcb_vd_male_off)
                this@JoinGenderFragment.binding?.avtCpAjgfTvGenderMale?.setTextColor(Color.parseColor("#99A6B6"))
                this@JoinGenderFragment.binding?.avtCpAjgfLyGenderFemale?.setBackgroundResource(R.drawable.avtcb_shp_circle_0091ea)
                this@JoinGenderFragment.binding?.avtCpAjgfIvGenderFemale?.setImageResource(R.drawable.avtcb_vd_female_on)
                this@JoinGenderFragment.binding?.avtCpAjgfTvGenderFemale?.setTextColor(Color.parseColor("#FFFFFF"))

                this@JoinGenderFragment.gender = UserGenderType.FEMALE
                this@JoinGenderFragment.binding?.avtCpAjgfButtonNext?.isEnabled = true
            }

            R.id.avt_cp_ajgf_button_next -> {
                this@JoinGenderFragment.weakActivity?.get()?.run {
                    if (this.isAlive() && this is AccountRegisterActivity) {
                        // If next is tapped while gender is still NONE, a confirm dialog repeats
                        // the title prompt and the step does not advance.
                        if (this@JoinGenderFragment.gender != UserGenderType.NONE) {
                            // The choice is handed to the activity before the move to the age
                            // step.
                            this.updateGender(this@JoinGenderFragment.gender)
                            this.moveJoinAge(true)
                        } else {
                            MessageDialogHelper.confirm(
                                this,
                                getString(R.string.zenrovel_string_please_select_a_gender).inAppPointName
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
