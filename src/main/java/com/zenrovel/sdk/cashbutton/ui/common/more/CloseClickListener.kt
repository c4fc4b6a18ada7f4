/*
 * Click handler that closes the dashboard activity, ignoring which view was clicked.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more

import android.view.View

import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity


class CloseClickListener(private val activity: AvtDashBoardMainActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        activity.actionClose()
    }
}
