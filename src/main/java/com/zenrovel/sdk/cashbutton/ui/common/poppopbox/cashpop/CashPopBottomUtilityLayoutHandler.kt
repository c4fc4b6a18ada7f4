/*
 * Builds the bottom utility bar of the pop feed. It inflates the bar's layout and calls action()
 * once on each of its three buttons before returning the view.
 */
package com.zenrovel.sdk.cashbutton.ui.common.poppopbox.cashpop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.widget.CashButtonInCashPop
import com.zenrovel.sdk.cashbutton.core.widget.PopPopBoxButtonInCashPop
import com.zenrovel.sdk.cashbutton.core.widget.TicketButtonInCashPop
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler

internal class CashPopBottomUtilityLayoutHandler : PopUtilityLayoutHandler {
    constructor(context: Context) : super(context)

    override fun onCreateView(parent: ViewGroup?): View {
        // attachToRoot is false, so the caller is responsible for adding the returned view to the
        // parent.
        val view = LayoutInflater.from(parent?.context).inflate(
            R.layout.avtcb_ly_component_cashpop_bottom_utility,
            parent,
            false
        )
        // The action() calls run as soon as the view is created, before it is attached to the
        // parent.
        view.findViewById<PopPopBoxButtonInCashPop>(R.id.avt_ccbul_cashpop_bottom_utility_poppop_box_view).action()
        view.findViewById<TicketButtonInCashPop>(R.id.avt_ccbul_cashpop_bottom_utility_ticket_view).action()
        view.findViewById<CashButtonInCashPop>(R.id.avt_ccbul_cashpop_bottom_utility_cashbutton_view).action()
        return view
    }
}
