/*
 * Shows a full-screen numeric keypad dialog that collects a PIN, lights one indicator dot per
 * entered digit, and checks the PIN with the server once six digits are in. Each key tap goes
 * through onClick into updatePasswordField, which changes the shared currentPos and password
 * state, repaints the dots and, on the sixth digit, shows a loading dialog and calls
 * comparePassword. A match passes the response to the callback and closes the dialog. A mismatch
 * opens a WrongPasswordPopupDialog, and a request failure clears the entry and shows a toast.
 * Callbacks do nothing once the host activity is gone or no longer alive.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.view.forEachIndexed
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserPasswordCompare
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.core.widget.dialog.WrongPasswordPopupDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtCmPasswordInputDialogBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

/**
 * The callback runs only when the server reports a match, and the dialog dismisses itself right
 * after.
 */
internal class CashMorePasswordInputDialog(
    val activity: Activity,
    private val authCode: String,
    val callback: (ResUserPasswordCompare) -> Unit
) : BaseCustomDialog<AvtCmPasswordInputDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup),
    View.OnClickListener {

    private val sourceName: String = "CashMorePasswordInputDialog"
    /**
     * Network callbacks read the activity through this weak reference, so a response arriving
     * after the activity is released is dropped instead of touching the UI.
     */
    private val weakActivity = WeakReference(activity)

    /**
     * Number of digits entered so far; it stays equal to password.length and decides how many dots
     * are filled.
     */
    private var currentPos = 0
    private var password = ""
    /**
     * Shown when the sixth digit triggers a compare, and dismissed in both onSuccess and
     * onFailure.
     */
    private val loadingDialog = LoadingDialog(activity)

    companion object {
        // Registers the new dialog with its host without showing it: AppRootActivity through
        // addDialogView, any other activity through AppConstants.DialogSet.
        fun create(activity: Activity, authCode: String, callback: (ResUserPasswordCompare) -> Unit): CashMorePasswordInputDialog =
            CashMorePasswordInputDialog(activity, authCode, callback).also { _dialog ->
                when (activity) {
                    is AppRootActivity -> activity.addDialogView(_dialog)
                    else -> AppConstants.DialogSet.add(activity, _dialog)
                }
            }

        // Returns null when the fragment is null or not attached to an activity.
        fun create(rootFragment: AppRootFragment?, authCode: String, callback: (ResUserPasswordCompare) -> Unit): CashMorePasswordInputDialog? {
            rootFragment?.let { fragment ->
                fragment.activity?.let { activity ->
                    return CashMorePasswordInputDialog(activity, authCode, callback).also { rfg ->
                        fragment.addDialogView(rfg)
                    }
                }
            }
            return null
        }
    }

    init {
        // Copies the current window attributes and overrides only width and height, so the dialog
        // covers the whole screen while keeping its other window settings.
        window?.let { window ->
            WindowManager.LayoutParams().also { params ->
                params.copyFrom(window.attributes)
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = params
            }
        }
        setCancelable(true)
        // All twelve keypad views share this dialog as listener, and onClick tells them apart by
        // view id.
        leakView?.avtCmPidTvNum0?.setOnClickListener(this)
        leakView?.avtCmPidTvNum1?.setOnClickListener(this)
        leakView?.avtCmPidTvNum2?.setOnClickListener(this)
        leakView?.avtCmPidTvNum3?.setOnClickListener(this)
        leakView?.avtCmPidTvNum4?.setOnClickListener(this)
        leakView?.avtCmPidTvNum5?.setOnClickListener(this)
        leakView?.avtCmPidTvNum6?.setOnClickListener(this)
        leakView?.avtCmPidTvNum7?.setOnClickListener(this)
        leakView?.avtCmPidTvNum8?.setOnClickListener(this)
        leakView?.avtCmPidTvNum9?.setOnClickListener(this)
        leakView?.avtCmPidTvClear?.setOnClickListener(this)
        leakView?.avtCmPidTvDelete?.setOnClickListener(this)
    }

    private fun comparePassword(password: String, authCode: String) {
        // Only the SHA-512 hash of the entered digits is sent, together with authCode.
        ApiAccount.putPasswordCompareV2(authCode, with(CommonExtension) { password.toSHA512 }, object : IEnvelopeCallback<ResUserPasswordCompare> {
            override fun onFailure(failure: EnvelopeFailure) {
                weakActivity.get()?.let { currentActivity ->
                    if (currentActivity.isAlive()) {
                        loadingDialog.dismiss()
                        // Resets digits and dots so the user can retry after a failed request.
                        updatePasswordField(PasswordKey.CLEAR)
                        failure.showToast(activity.baseContext)
                    }
                }
            }

            override fun onSuccess(success: ResUserPasswordCompare) {
                weakActivity.get()?.let { currentActivity ->
                    if (currentActivity.isAlive()) {
                        loadingDialog.dismiss()
                        if (success.success) {
                            callback(success)
                            dismiss()
                        } else {
                            // True once the attempts reach the server maximum, e.g. compareCount 5
                            // with maxCompareCount 5; the popup action then closes this dialog
                            // instead of clearing the field.
                            val limit = success.compareCount >= success.maxCompareCount
                            WrongPasswordPopupDialog.create(
                                currentActivity,
                                success.compareCount,
                                success.maxCompareCount,
                                limit,
                                object : WrongPasswordPopupDialog.IPopupAction {
                                    override fun onAction() {
                                        if (limit) dismiss()
                                        else updatePasswordField(PasswordKey.CLEAR)
                                    }
                                }
                            ).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Applies one key to the entry state, redraws the dots, and starts the compare when the sixth
     * digit arrives. Does nothing when the activity is gone or not alive.
     */
    internal fun updatePasswordField(touchItem: PasswordKey) {
        weakActivity.get()?.let { currentActivity ->
            if (currentActivity.isAlive()) {
                if (touchItem == PasswordKey.CLEAR) {
                    currentPos = 0
                    password = ""
                }
                // DELETE at zero digits is ignored, so currentPos never goes negative.
                if (touchItem == PasswordKey.DELETE && currentPos > 0) {
                    currentPos -= 1
                    password = password.dropLast(1)
                }
                // Appends the key's numeric value as text, e.g. TREE adds "3", so "12" becomes
                // "123".
                if (touchItem.isDigitKey()) {
                    currentPos += 1
                    password += touchItem.getValue()
                }
                // Children with an index below currentPos get the filled circle and the rest get
                // the empty one; with currentPos 2, the first two dots are filled.
                leakView?.avtCmPidLyPassword?.forEachIndexed { index, view ->
                    if (index < currentPos)
                        view.setBackgroundResource(R.drawable.avt_cm_shp_circle_0091ea)
                    else
                        view.setBackgroundResource(R.drawable.avt_cm_shp_circle_99a6b6)
                }
                // Triggered when currentPos reaches 6; CLEAR, and DELETE, which removes a digit,
                // never raise the count, so only a digit key can start the request.
                if (currentPos > 5) {
                    loadingDialog.show()
                    comparePassword(password, authCode)
                }
            }
        }
    }

    /**
     * A null view or an id not listed here is ignored.
     */
    override fun onClick(v: View?) {
        with(v) {
            when (this?.id) {
                R.id.avtCmPidTvNum0 -> updatePasswordField(PasswordKey.ZERO)
                R.id.avtCmPidTvNum1 -> updatePasswordField(PasswordKey.ONE)
                R.id.avtCmPidTvNum2 -> updatePasswordField(PasswordKey.TWO)
                R.id.avtCmPidTvNum3 -> updatePasswordField(PasswordKey.TREE)
                R.id.avtCmPidTvNum4 -> updatePasswordField(PasswordKey.FOUR)
                R.id.avtCmPidTvNum5 -> updatePasswordField(PasswordKey.FIVE)
                R.id.avtCmPidTvNum6 -> updatePasswordField(PasswordKey.SIX)
                R.id.avtCmPidTvNum7 -> updatePasswordField(PasswordKey.SEVEN)
                R.id.avtCmPidTvNum8 -> updatePasswordField(PasswordKey.EIGHT)
                R.id.avtCmPidTvNum9 -> updatePasswordField(PasswordKey.NINE)
                R.id.avtCmPidTvClear -> updatePasswordField(PasswordKey.CLEAR)
                R.id.avtCmPidTvDelete -> updatePasswordField(PasswordKey.DELETE)
            }
        }
    }

    /**
     * Digit keys carry their own digit as keyValue; CLEAR and DELETE use negative values and are
     * never appended to the password.
     */
    enum class PasswordKey(private val keyValue: Int) {
        ZERO(0),
        ONE(1),
        TWO(2),
        TREE(3),
        FOUR(4),
        FIVE(5),
        SIX(6),
        SEVEN(7),
        EIGHT(8),
        NINE(9),
        CLEAR(-1),
        DELETE(-2);

        fun getValue() = keyValue
        /**
         * Every entry except CLEAR and DELETE counts as a digit.
         */
        fun isDigitKey(): Boolean = (this != CLEAR) && (this != DELETE)
    }
}
