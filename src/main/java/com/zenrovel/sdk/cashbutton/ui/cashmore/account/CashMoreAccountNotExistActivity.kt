/*
 * Screen shown for the account-not-exist case. Its single button opens the contact link stored in
 * a string resource through an ACTION_VIEW intent.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.databinding.AvtCmAccountNotExistActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

@SuppressLint("Registered")
class CashMoreAccountNotExistActivity : AppBaseActivity<AvtCmAccountNotExistActivityBinding>() {
    companion object {
        const val NAME = "CashMoreAccountNotExist"

        fun start(activity: Activity, close: Boolean = false) {
            val intent = Intent(activity, CashMoreAccountNotExistActivity::class.java)
            // With CLEAR_TOP, an existing instance in the task is brought forward and the
            // activities above it are cleared, so repeated starts do not stack copies. The close
            // flag is forwarded unchanged to the start extension.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent = intent, transition = ActivityTransitionType.NONE.value, close = close)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is nullable, so the click listener is attached only when the layout was
        // inflated.
        binding?.avtCmAneaBtGoWebMore?.setOnClickListener {
            Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.avt_cm_link_cash_more_contact))).let {
                startActivity(it)
            }
        }
    }
}
