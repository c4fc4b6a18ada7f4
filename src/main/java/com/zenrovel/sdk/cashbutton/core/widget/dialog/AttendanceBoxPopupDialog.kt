/*
 * A bottom-sheet popup with a close button and a button that opens the attendance box screen when
 * AppDataStore reports it available. onCreateView inflates the layout, and onActivityCreated wires
 * both buttons once the view exists.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.ui.common.attendancebox.AttendanceBoxViewActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AttendanceBoxPopupDialog : BottomSheetDialogFragment() {

    companion object {
        internal const val NAME = "AttendanceBoxPopupDialog"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.apply {
            findViewById<ImageView?>(R.id.avt_cp_cabpdl_iv_close)?.setOnClickListener {
                dismiss()
            }
            // Both lookups are nullable, so a layout missing either button leaves that action
            // unwired instead of crashing.
            findViewById<Button?>(R.id.avt_cp_cabpdl_attendance_box_exe_button)
                ?.setOnClickListener {
                    if (AppDataStore.AttendanceBox.isAvailable) {
                        // This is called before dismiss, while the fragment is still attached,
                        // because requireActivity throws once it is not.
                        AttendanceBoxViewActivity.start(requireActivity(), false)
                        dismiss()
                    } else {
                        // When the box is unavailable, the sheet stays open and the message
                        // appears on the host activity, if one is still attached.
                        this@AttendanceBoxPopupDialog.activity?.showSnackBar(R.string.zenrovel_string_attendance_box_toast_is_not_available_info_message_in_popup)
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing false keeps the inflater from attaching the view, and the fragment adds the
        // returned view itself.
        return inflater.inflate(
            R.layout.avtcb_ly_component_attendance_box_popup_dialog,
            container,
            false
        )
    }
}
