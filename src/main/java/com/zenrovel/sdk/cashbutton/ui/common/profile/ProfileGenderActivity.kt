/*
 * Lets the user pick a gender, sends it to the account API and, once the server accepts it, stores
 * it in local preferences. onCreate reads the stored gender, applies it with setUserGenderType and
 * redraws both choices with bindProfileGender. Taps on the male or female tile repeat that same
 * pair of calls, and the confirm button starts requestAccountUpdate. userGenderType is the shared
 * state: setUserGenderType must run before bindProfileGender, because the redraw reads the field.
 * A successful save shows a toast and closes the screen; a failure shows the failure's dialog.
 */
package com.zenrovel.sdk.cashbutton.ui.common.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUser
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyProfileGenderActivityBinding
import com.zenrovel.sdk.cashbutton.support.ContextExtension.showToast
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

internal class ProfileGenderActivity : AppBaseActivity<AvtcbLyProfileGenderActivityBinding>(), View.OnClickListener {
    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    companion object {
        const val CODE: String = "00100"
        const val NAME: String = "ProfileGenderActivity"
        /**
         * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of this screen
         * in the task instead of stacking another copy on top.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, ProfileGenderActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }

    /**
     * Starts as NONE and is overwritten in onCreate from PrefRepository. It is both the value sent
     * by putMe and the value saved locally on success.
     */
    private var userGenderType: UserGenderType = UserGenderType.NONE

    /**
     * Each branch restyles both tiles, so no highlight from an earlier pick is left behind. For
     * example, going from MALE to FEMALE switches the male tile to its _off drawable and the
     * female tile to _on. NONE leaves both tiles off. Every view call is null-safe, so a null
     * binding makes this a no-op.
     */
    private fun bindProfileGender() {
        when (this.userGenderType) {
            UserGenderType.MALE -> {
                this.binding?.avtCpPgaLyGenderMale?.setBackgroundResource(R.drawable.avtcb_shp_circle_0091ea)
                this.binding?.avtCpPgaIvGenderMale?.setImageResource(R.drawable.avtcb_vd_male_on)
                this.binding?.avtCpPgaTvGenderMale?.setTextColor(Color.parseColor("#FFFFFF"))

                this.binding?.avtCpPgaLyGenderFemale?.setBackgroundResource(R.drawable.avtcb_shp_circle_ced4db)
                this.binding?.avtCpPgaIvGenderFemale?.setImageResource(R.drawable.avtcb_vd_female_off)
                this.binding?.avtCpPgaTvGenderFemale?.setTextColor(Color.parseColor("#99A6B6"))
            }
            UserGenderType.FEMALE -> {
                this.binding?.avtCpPgaLyGenderMale?.setBackgroundResource(R.drawable.avtcb_shp_circle_ced4db)
                this.binding?.avtCpPgaIvGenderMale?.setImageResource(R.drawable.avtcb_vd_male_off)
                this.binding?.avtCpPgaTvGenderMale?.setTextColor(Color.parseColor("#99A6B6"))

                this.binding?.avtCpPgaLyGenderFemale?.setBackgroundResource(R.drawable.avtcb_shp_circle_0091ea)
                this.binding?.avtCpPgaIvGenderFemale?.setImageResource(R.drawable.avtcb_vd_female_on)
                this.binding?.avtCpPgaTvGenderFemale?.setTextColor(Color.parseColor("#FFFFFF"))
            }
            UserGenderType.NONE -> {
                this.binding?.avtCpPgaLyGenderMale?.setBackgroundResource(R.drawable.avtcb_shp_circle_ced4db)
                this.binding?.avtCpPgaIvGenderMale?.setImageResource(R.drawable.avtcb_vd_male_off)
                this.binding?.avtCpPgaTvGenderMale?.setTextColor(Color.parseColor("#99A6B6"))

                this.binding?.avtCpPgaLyGenderFemale?.setBackgroundResource(R.drawable.avtcb_shp_circle_ced4db)
                this.binding?.avtCpPgaIvGenderFemale?.setImageResource(R.drawable.avtcb_vd_female_off)
                this.binding?.avtCpPgaTvGenderFemale?.setTextColor(Color.parseColor("#99A6B6"))
            }
        }
    }

    private fun requestAccountUpdate() {
        // Both callbacks dismiss this dialog unless the activity is no longer available.
        this.loadingDialog?.show()
        // The request carries only the gender field.
        ApiAccount.putMe(reqEntity = ReqUser(gender = this.userGenderType)
        , object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                // The callback may arrive after the activity has closed. This guard returns
                // without touching the UI or the preferences.
                if (this@ProfileGenderActivity.available.not()) {
                    return
                }
                this@ProfileGenderActivity.loadingDialog?.dismiss()
                // The local value is written only after the server accepts the change, so a failed
                // request leaves the stored gender unchanged.
                PrefRepository.Account.gender = this@ProfileGenderActivity.userGenderType
                this@ProfileGenderActivity.showToast(message = "성별이 변경되었습니다.")
                this@ProfileGenderActivity.finish()
            }

            override fun onFailure(failure: EnvelopeFailure) {
                if (this@ProfileGenderActivity.available.not()) {
                    return
                }
                this@ProfileGenderActivity.loadingDialog?.dismiss()
                // finish is passed as the lambda to showDialog, so closing the screen is left to
                // that call.
                failure.showDialog(activity = this@ProfileGenderActivity) {
                    this@ProfileGenderActivity.finish()
                }
            }
        })
    }

    /**
     * The confirm button is enabled only when a gender is chosen. For example, if the stored value
     * is NONE, the button stays disabled until a tile is tapped.
     */
    private fun setUserGenderType(value: UserGenderType) {
        this.userGenderType = value
        if (this.available) {
            this@ProfileGenderActivity.binding?.avtCpPgaButtonConfirm?.isEnabled = (this.userGenderType != UserGenderType.NONE)
        }
    }

    /**
     * Ids other than the two tiles and the confirm button are ignored. Confirm sends whatever
     * userGenderType holds at that moment.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avt_cp_pga_ly_gender_male -> {
                this.setUserGenderType(value = UserGenderType.MALE)
                this.bindProfileGender()
            }
            R.id.avt_cp_pga_ly_gender_female -> {
                this.setUserGenderType(value = UserGenderType.FEMALE)
                this.bindProfileGender()
            }
            R.id.avt_cp_pga_button_confirm -> {
                requestAccountUpdate()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Going back closes the screen without sending or saving anything.
        this.binding?.avtCpPgaHeader?.actionBack {
            this.finish()
        }

        // Seeds the selection and the confirm button state from the stored gender before any
        // listener is attached.
        this.setUserGenderType(value = PrefRepository.Account.gender)
        this.bindProfileGender()

        this.binding?.avtCpPgaLyGenderMale?.setOnClickListener(this)
        this.binding?.avtCpPgaLyGenderFemale?.setOnClickListener(this)
        this.binding?.avtCpPgaButtonConfirm?.setOnClickListener(this)
    }
}
