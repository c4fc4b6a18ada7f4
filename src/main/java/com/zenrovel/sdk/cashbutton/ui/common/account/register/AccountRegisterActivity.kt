/*
 * Runs a multi-step sign-up ("join") flow and a recovery flow inside one activity, showing one
 * step fragment at a time in a single container. Each move method first records the current step
 * in joinPosition or recoveryPosition and zeroes the other, then swaps in that step's fragment.
 * onBackPressed reads these positions to choose the previous step. Step fragments store what the
 * user enters through the update methods and read it back through the public getters. The values
 * and both positions are saved in onSaveInstanceState and restored before super.onCreate.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountRegisterActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.account.register.join.JoinAgeFragment
import com.zenrovel.sdk.cashbutton.ui.common.account.register.join.JoinCompleteFragment
import com.zenrovel.sdk.cashbutton.ui.common.account.register.join.JoinEmailFragment
import com.zenrovel.sdk.cashbutton.ui.common.account.register.join.JoinGenderFragment
import com.zenrovel.sdk.cashbutton.ui.common.account.register.join.JoinNicknameFragment
import com.zenrovel.sdk.cashbutton.ui.common.account.register.join.JoinPhoneVerifyCodeFragment
import com.zenrovel.sdk.cashbutton.ui.common.account.register.join.JoinPhoneVerifyFragment
import com.zenrovel.sdk.cashbutton.ui.common.account.register.join.JoinTermsFragment
import com.zenrovel.sdk.cashbutton.ui.common.account.register.recovery.RecoveryCodeFragment
import com.zenrovel.sdk.cashbutton.ui.common.account.register.recovery.RecoveryPhoneVerifyCodeFragment
import com.zenrovel.sdk.cashbutton.ui.common.account.register.recovery.RecoveryPhoneVerifyFragment
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity

class AccountRegisterActivity : AppBaseActivity<AvtcbLyAccountRegisterActivityBinding>() {
    companion object {
        const val CODE = "00100"
        const val NAME = "AccountRegisterActivity"

        /**
         * The CLEAR_TOP flag makes an existing instance in the task come to the front, and the
         * activities above it are cleared. The close argument is passed unchanged to the start
         * extension together with the NONE transition value.
         */
        fun start(activity: Activity, close: Boolean = false) {
            val intent = Intent(activity, AccountRegisterActivity::class.java).apply {
                this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.start(intent, ActivityTransitionType.NONE.value, close)
        }

    }

    /**
     * Values collected by the step fragments; they can only be changed through the update methods
     * below.
     */
    var phoneNumber: String = ""
        private set

    var verificationID: String = ""
        private set

    var nickname: String = ""
        private set

    var genderType: UserGenderType = UserGenderType.NONE
        private set

    var birthYear: String = ""
        private set

    var email: String = ""
        private set

    var recoveryCode: String = ""
        private set

    // reset
    private fun resetJoin() {
        // Resets only join data; recoveryCode is left alone. phoneNumber and verificationID are
        // shared with recovery, so resetRecovery also clears them.
        this.phoneNumber = ""
        this.verificationID = ""
        this.nickname = ""
        this.genderType = UserGenderType.NONE
        this.birthYear = ""
        this.email = ""
    }

    /**
     * Public, unlike resetJoin, so step code can clear recovery input without going back to the
     * lobby.
     */
    fun resetRecovery() {
        this.phoneNumber = ""
        this.verificationID = ""
        this.recoveryCode = ""
    }

    /**
     * 0 means the join flow is not active; 1 to 8 are the join steps set by moveJoinPhoneVerity
     * through moveJoinComplete. recoveryPosition works the same way with 1 to 3. Every move method
     * sets one of the two and zeroes the other, so at most one is non-zero.
     */
    private var joinPosition = 0

    private var recoveryPosition = 0

    /**
     * true slides the new fragment in from the right, false slides it in from the left, and null
     * uses no animation, which is what the first lobby display uses. replace is never added to the
     * back stack, so back handling depends entirely on the positions.
     */
    private fun transactionFragment(targetFragment: Fragment, isForward: Boolean? = null) {
        supportFragmentManager.beginTransaction().apply {
            when (isForward) {
                true -> {
                    this.setCustomAnimations(R.anim.avtcb_tst_slide_from_right, R.anim.avtcb_tst_slide_to_left)
                }
                false -> {
                    this.setCustomAnimations(R.anim.avtcb_tst_slide_from_left, R.anim.avtcb_tst_slide_to_right)
                }
                else -> {
                }
            }
            this.replace(R.id.avt_cp_ara_ly_content_view, targetFragment)
            this.commit()
        }
    }

    /**
     * A fresh start begins at the lobby; after recreation the restored step fragment and the
     * values collected so far are kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The fields are filled before super.onCreate, which recreates the saved fragments, so
        // those fragments already find the collected values.
        savedInstanceState?.let { mState ->
            phoneNumber = mState.getString("phoneNumber") ?: ""
            verificationID = mState.getString("verificationID") ?: ""
            nickname = mState.getString("nickname") ?: ""
            // The stored string is always written from genderType.name, so it names an existing
            // constant; a missing key falls back to NONE.
            genderType = UserGenderType.valueOf(mState.getString("genderType") ?: UserGenderType.NONE.name)
            birthYear = mState.getString("birthYear") ?: ""
            email = mState.getString("email") ?: ""
            recoveryCode = mState.getString("recoveryCode") ?: ""
            joinPosition = mState.getInt("joinPosition", 0)
            recoveryPosition = mState.getInt("recoveryPosition", 0)
        }
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // A null isForward means the first screen appears without a slide.
            this.moveLobby()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("phoneNumber", phoneNumber)
        outState.putString("verificationID", verificationID)
        outState.putString("nickname", nickname)
        outState.putString("genderType", genderType.name)
        outState.putString("birthYear", birthYear)
        outState.putString("email", email)
        outState.putString("recoveryCode", recoveryCode)
        outState.putInt("joinPosition", joinPosition)
        outState.putInt("recoveryPosition", recoveryPosition)
    }

    override fun onBackPressed() {
        // Each join step goes back to the previous one; for example, at position 5 (gender) back
        // calls moveJoinNickname(false), which sets position 4 and slides nickname in from the
        // left. Position 3 (terms) does not return to code entry; it asks to cancel and closes the
        // activity on a positive answer. Position 8 uses the default handling.
        if (this.joinPosition > 0) {
            when (this.joinPosition) {
                1 -> this.moveLobby(false)
                2 -> this.moveJoinPhoneVerity(false)
                3 -> {
                    MessageDialogHelper.determine(this, R.string.zenrovel_string_account_join_cancel_message, onPositive = {
                        this.closeActivity()
                    }).show()
                }
                4 -> this.moveJoinTerms(false)
                5 -> this.moveJoinNickname(false)
                6 -> this.moveJoinGender(false)
                7 -> this.moveJoinAge(false)
                8 -> super.onBackPressed()
            }
        } else if (this.recoveryPosition > 0) {
            // In recovery, back goes from the code entry step to the lobby, and from each phone
            // step to the step before it.
            when (this.recoveryPosition) {
                1 -> this.moveLobby(false)
                2 -> this.moveRecovery(false)
                3 -> this.moveRecoveryPhoneVerify(false)
            }
        } else if (this.joinPosition == 0 && this.recoveryPosition == 0) {
            super.onBackPressed()
        }
    }

    fun closeActivity(bottomTabMenuType: BottomTabMenuType? = null) {
        // A null argument is treated as NONE and just finishes. Any other tab opens the dashboard
        // with that tab in MainParcel, passing true as the close argument.
        val type = bottomTabMenuType ?: BottomTabMenuType.NONE
        when (type) {
            BottomTabMenuType.NONE -> this.finish()
            else -> AvtDashBoardMainActivity.start(this, MainParcel(type), true)
        }
    }

    fun moveLobby(isForward: Boolean? = null) {
        // Going back to the lobby discards everything entered in both flows and clears both
        // positions.
        this.resetJoin()
        this.resetRecovery()
        this.joinPosition = 0
        this.recoveryPosition = 0
        this.transactionFragment(AccountRegisterFragment.createInstance(), isForward)
    }

    fun moveJoinPhoneVerity(isForward: Boolean) {
        // These step numbers must match the table in onBackPressed; if a step is renumbered, both
        // places need changing.
        this.joinPosition = 1
        this.recoveryPosition = 0
        this.transactionFragment(JoinPhoneVerifyFragment.createInstance(), isForward)
    }

    fun moveJoinPhoneVerifyCode(isForward: Boolean) {
        this.joinPosition = 2
        this.recoveryPosition = 0
        this.transactionFragment(JoinPhoneVerifyCodeFragment.createInstance(), isForward)
    }

    fun moveJoinTerms(isForward: Boolean) {
        this.joinPosition = 3
        this.recoveryPosition = 0
        this.transactionFragment(JoinTermsFragment.createInstance(), isForward)
    }

    fun moveJoinNickname(isForward: Boolean) {
        this.joinPosition = 4
        this.recoveryPosition = 0
        this.transactionFragment(JoinNicknameFragment.createInstance(), isForward)
    }

    fun moveJoinGender(isForward: Boolean) {
        this.joinPosition = 5
        this.recoveryPosition = 0
        this.transactionFragment(JoinGenderFragment.createInstance(), isForward)
    }

    fun moveJoinAge(isForward: Boolean) {
        this.joinPosition = 6
        this.recoveryPosition = 0
        this.transactionFragment(JoinAgeFragment.createInstance(), isForward)
    }

    fun moveJoinEmail(isForward: Boolean) {
        this.joinPosition = 7
        this.recoveryPosition = 0
        this.transactionFragment(JoinEmailFragment.createInstance(), isForward)
    }

    fun moveJoinComplete() {
        // Always slides forward. Position 8 makes back use the default handling and not return to
        // the email step.
        this.joinPosition = 8
        this.recoveryPosition = 0
        this.transactionFragment(JoinCompleteFragment.createInstance(), true)
    }

    fun moveRecovery(isForward: Boolean) {
        // Collected values are not reset here; they are only cleared by moveLobby or by an
        // explicit resetRecovery.
        this.joinPosition = 0
        this.recoveryPosition = 1
        this.transactionFragment(RecoveryCodeFragment.createInstance(), isForward)
    }

    fun moveRecoveryPhoneVerify(isForward: Boolean) {
        this.joinPosition = 0
        this.recoveryPosition = 2
        this.transactionFragment(RecoveryPhoneVerifyFragment.createInstance(), isForward)
    }

    fun moveRecoveryPhoneVerifyCode(isForward: Boolean) {
        this.joinPosition = 0
        this.recoveryPosition = 3
        this.transactionFragment(RecoveryPhoneVerifyCodeFragment.createInstance(), isForward)
    }

    // to join
    fun updatePhoneNumber(phoneNumber: String) {
        // Each update stores the value exactly as given, without checks; it then survives
        // recreation through onSaveInstanceState.
        this.phoneNumber = phoneNumber
    }

    fun updateVerificationID(verificationID: String) {
        this.verificationID = verificationID
    }

    fun updateNickname(nickname: String) {
        this.nickname = nickname
    }

    fun updateGender(genderType: UserGenderType) {
        this.genderType = genderType
    }

    fun updateBirthYear(birthYear: String) {
        this.birthYear = birthYear
    }

    fun updateEmail(email: String) {
        this.email = email
    }

    // to recovery
    fun updateRecoveryCode(recoveryCode: String) {
        // recoveryCode is cleared by resetRecovery and moveLobby, but not by resetJoin.
        this.recoveryCode = recoveryCode
    }
}
