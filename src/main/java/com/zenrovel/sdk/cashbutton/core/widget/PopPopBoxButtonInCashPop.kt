/*
 * A button that shows whether a pop pop box is available: an on or off icon and a count of "1" or
 * "0", both taken from AppDataStore.PopPopBox.isAvailable. While the view is attached to a window
 * it keeps an observer on FlowerEventObserver under the tag NAME and redraws when
 * ACTION_NAME_POP_POP_BOX_AVAILABLE arrives. Detaching refreshes the service notification and
 * removes that observer. Clicks do nothing until the owner calls action(); a tap then opens
 * PopPopBoxViewActivity and sends a broadcast when a box is available, and otherwise shows a
 * snackbar.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentPoppopBoxInCashpopBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.poppopbox.PopPopBoxViewActivity

class PopPopBoxButtonInCashPop constructor(context: Context, attrs: AttributeSet? = null) : BaseFrameLayout<AvtcbLyComponentPoppopBoxInCashpopBinding>(context, attrs) {

    companion object {
        const val NAME = "PopPopBoxButtonInCashPop"
    }

    /**
     * Set by createObserver, so clearObserver only acts once an observer has been registered.
     */
    private var isRegisterObserver: Boolean = false

    /**
     * Kept in a field so every attach registers the same listener instance; all other actions are
     * ignored.
     */
    private val eventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_POP_POP_BOX_AVAILABLE -> {
                    LogTracer.i { "$NAME -> FlowerAction.ACTION_NAME_POP_POP_BOX_AVAILABLE" }
                    update()
                }

                else -> {}
            }
        }
    }

    init {
        // Draws the initial state; after this, redraws come only from the event listener or from
        // action().
        update()
    }

    private fun clearObserver() {
        LogTracer.i { "PopPopBoxButtonInCashPop -> unregisterReceivers" }
        if (isRegisterObserver) {
            // Both the notification refresh and the observer removal sit inside the try, so an
            // exception is only logged and detaching goes on.
            try {
                NotifyHelper.updateServiceNotification(context = context)
                FlowerEventObserver.clearForeverObserver(tag = NAME)
            } catch (e: Exception) {
                LogTracer.e { "$NAME-> unregisterReceivers -> exception: ${e.message}" }
            }
        }
    }

    private fun createObserver() {
        LogTracer.i { "PopPopBoxButtonInCashPop -> registerReceivers" }

        FlowerEventObserver.addForeverObserver(tag = NAME, eventListener = eventListener)
        isRegisterObserver = true
    }

    private fun update() {
        binding?.avtCpCpbticlPoppopBoxIcon?.setImageResource(if (AppDataStore.PopPopBox.isAvailable) R.drawable.avtcb_vd_poppop_box_button_on else R.drawable.avtcb_vd_poppop_box_button_off)
        // The count only mirrors the boolean, so it is always "1" or "0".
        binding?.avtCpCpbticlPopPopBoxQuantity?.text = if (AppDataStore.PopPopBox.isAvailable) "1" else "0"
    }

    /**
     * The owner must call this to enable taps, and the view's context must be an Activity.
     * Availability is checked at tap time, not when the listener is attached.
     */
    internal fun action() {
        setOnClickWithDebounce {
            val activity = context as Activity
            if (AppDataStore.PopPopBox.isAvailable) {
                PopPopBoxViewActivity.start(activity = activity)
                // setPackage limits the broadcast to receivers in the host app's own package; it
                // is sent after the activity launch is requested.
                context.sendBroadcast(Intent().setPackage(context.packageName).setAction(LandingHelper.Broadcaster.LANDING_LAUNCHED_POP_POP_BOX))
            } else {
                activity.showSnackBar(messageResID = R.string.zenrovel_string_poppop_box_toast_is_not_available_info_message_in_pop)
            }
        }
        // Redraws so the icon and count match the current value at the moment taps are enabled.
        update()
    }

    /**
     * The observer exists only between attach and detach, so availability events reach this view
     * only while it is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        createObserver()
        LogTracer.i { "$NAME-> onAttachedToWindow" }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearObserver()
        LogTracer.i { "$NAME-> onDetachedFromWindow" }
    }
}
