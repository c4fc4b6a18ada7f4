/*
 * Hosts the two-step phone verification flow in one container, replacing the number-entry fragment
 * with the code fragment and holding the phone number and verification ID the fragments pass in.
 * currentIndex records the step (0 for entry, 1 for code), and it is saved together with both
 * values to the instance state bundle and restored from it. Back presses are handled only on step
 * 0.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.verify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountVerifyPhoneNumberActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

class VerifyPhoneNumberActivity : AppBaseActivity<AvtcbLyAccountVerifyPhoneNumberActivityBinding>() {
    companion object {
        const val NAME = "VerifyPhoneNumberActivity"
        const val CODE = "00100"

        fun start(activity: Activity, close: Boolean = false) {
            val mIntent = Intent(activity, VerifyPhoneNumberActivity::class.java)
            // CLEAR_TOP makes the start reuse an existing instance in the task instead of stacking
            // another copy.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent = mIntent, transition = ActivityTransitionType.NONE.value, close = close)
        }
    }

    /**
     * Step shown: 0 for number entry, 1 for code entry; only the move methods and state restore
     * change it.
     */
    private var currentIndex = 0

    var phoneNumber: String = ""
        private set
    var verificationID: String = ""
        private set

    fun updatePhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    fun updateVerificationID(verificationID: String) {
        this.verificationID = verificationID
    }

    private fun transactionFragment(targetFragment: Fragment, isForward: Boolean? = null) {
        supportFragmentManager.beginTransaction().apply {
            // With null, no custom animation is set; true slides in from the right and false from
            // the left.
            isForward?.let { mForward ->
                when (mForward) {
                    true -> setCustomAnimations(R.anim.avtcb_tst_slide_from_right, R.anim.avtcb_tst_slide_to_left)
                    else -> setCustomAnimations(R.anim.avtcb_tst_slide_from_left, R.anim.avtcb_tst_slide_to_right)
                }
            }
            // Replace leaves exactly one step fragment in the container.
            replace(R.id.avt_cp_avpna_ly_content_view, targetFragment)
        }.commit()
    }

    fun closeActivity() {
        this.finish()
    }

    fun movePhoneNumber(isForward: Boolean? = null) {
        currentIndex = 0
        this.transactionFragment(PhoneNumberInputFragment.createInstance(), isForward)
    }

    fun movePhoneNumberCode(isForward: Boolean) {
        currentIndex = 1
        this.transactionFragment(PhoneNumberCodeFragment.createInstance(), isForward)
    }

    override fun onBackPressed() {
        // At step 1, back presses are ignored, so the user cannot leave the code screen with back.
        when (currentIndex) {
            0 -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are restored before super.onCreate, which recreates fragments, so restored
        // fragments find them already set.
        savedInstanceState?.let { mState ->
            currentIndex = mState.getInt("currentIndex", 0)
            phoneNumber = mState.getString("phoneNumber") ?: ""
            verificationID = mState.getString("verificationID") ?: ""
        }
        super.onCreate(savedInstanceState)
        // A fresh start begins at number entry; after recreation the restored fragment and
        // step are kept.
        if (savedInstanceState == null) {
            movePhoneNumber()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate, or the step and values are reset to
        // their defaults.
        outState.putInt("currentIndex", currentIndex)
        outState.putString("phoneNumber", phoneNumber)
        outState.putString("verificationID", verificationID)
    }
}
