/*
 * Shows a custom permission dialog built from a view binding, fills in its texts, tints the switch
 * image and both buttons with one color, and forwards the user's choice to a DialogEventListener.
 * A button click notifies the listener and then dismisses the dialog; a back press or an outside
 * touch cancels it and reaches onCancel.
 */
package com.zenvitec.buzzad.benefit.permission.presentation

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BzViewPermissionDialogBinding

/**
 * As a data class, two dialogs with the same texts and color are equal.
 */
internal data class PermissionAlertDialog(
    private val textTitle: String,
    private val textMessage: String,
    private val textMessageAllowPermission: String,
    @ColorInt private val colorPrimary: Int,
) {

    fun show(context: Context, dialogEventListener: DialogEventListener) {
        val binding = BzViewPermissionDialogBinding.inflate(LayoutInflater.from(context))
        // setCancelable(true) lets a back press or an outside touch cancel the dialog, and that
        // cancel is the only route to onCancel.
        val dialog = AlertDialog.Builder(context, R.style.Theme_Zenvitec_PermissionDialog)
            .setView(binding.root)
            .setCancelable(true)
            .setOnCancelListener { di -> handleCancel(dialogEventListener, di) }
            .create()

        // Texts and colors are set after create but before show, so the dialog appears already
        // filled.
        binding.textTitle.text = textTitle
        binding.textMessage.text = textMessage
        binding.textMessageAllowPermission.text = textMessageAllowPermission

        ImageViewCompat.setImageTintList(binding.allowPermissionSwitch, ColorStateList.valueOf(colorPrimary))

        binding.positiveButton.setTextColor(colorPrimary)
        binding.positiveButton.setOnClickListener {
            handlePositiveButtonClick(dialogEventListener, dialog, it)
        }
        binding.negativeButton.setTextColor(colorPrimary)
        binding.negativeButton.setOnClickListener {
            handleNegativeButtonClick(dialogEventListener, dialog, it)
        }

        dialog.show()
    }

    private fun handleCancel(dialogEventListener: DialogEventListener, totalAmountDialog: DialogInterface) {
        dialogEventListener.onCancel()
    }

    private fun handlePositiveButtonClick(
        dialogEventListener: DialogEventListener,
        totalAmountDialog: AlertDialog,
        view: View,
    ) {
        dialogEventListener.onPositiveButtonClick()
        // dismiss does not fire the cancel listener, so one click gives exactly one listener
        // callback.
        totalAmountDialog.dismiss()
    }

    private fun handleNegativeButtonClick(
        dialogEventListener: DialogEventListener,
        totalAmountDialog: AlertDialog,
        view: View,
    ) {
        dialogEventListener.onNegativeButtonClick()
        totalAmountDialog.dismiss()
    }

    interface DialogEventListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
        fun onCancel()
    }
}
