/*
 * Supplies the custom toolbar view for the pop and feed screens. getView inflates the toolbar
 * layout, fills its header logo through loadingLogo and wires the inquiry button to the inherited
 * showInquiry. The inquiry always uses the pop unit ID from AppConstants, whatever unitId is
 * passed to getView.
 */
package com.zenrovel.sdk.cashbutton.ui.common.poppopbox.cashpop

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.bumptech.glide.Glide
import com.zenvitec.buzzad.benefit.pop.toolbar.DefaultPopToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder

class CashPopToolBarHolder : DefaultPopToolbarHolder(), FeedToolbarHolder {

    companion object {
        /**
         * Tag put at the start of this class's log lines.
         */
        const val NAME = "CashPopToolBarHolder"
    }

    override fun getView(activity: Activity, unitId: String): View {
        // Inflated with a null parent, so the layout root's own layout params only take effect
        // once the caller attaches the returned view to a parent.
        val view = activity.layoutInflater.inflate(R.layout.avtcb_ly_component_cashpop_custom_toolbar, null) as ViewGroup
        this.loadingLogo(
            activity = activity,
            root = view
        )
        val buttonInquiry = view.findViewById<View>(R.id.avt_cp_ccct_cashpop_iv_toolbar_buttonInquiry)
        // Tapping inquiry opens the inherited inquiry screen for the configured pop unit, not the
        // unitId given to getView.
        buttonInquiry.setOnClickListener {
            this.showInquiry(
                activity,
                AppConstants.Setting.Advertise.network.zenvitec.popUnitID
            )
        }
        return view
    }

    private fun loadingLogo(activity: Activity, root: ViewGroup) {
        LogTracer.i {
            "$NAME --> loadingLogo : ${AppConstants.Setting.PopPopBox.cashPopLogo}"
        }
        val logoImage = root.findViewById<ImageView>(R.id.avt_cp_ccct_cashpop_iv_toolbar_header)
        // Glide ties the request to the activity's lifecycle and shows the bundled logo drawable
        // until the configured cashPopLogo source has loaded into the header view.
        Glide.with(activity)
            .load(AppConstants.Setting.PopPopBox.cashPopLogo)
            .placeholder(R.drawable.avtcb_pop_cashbutton_logo)
            .into(logoImage)
        // below Android 12, close any open system dialogs
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            @Suppress("DEPRECATION")
            activity.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
    }
}
