/*
 * Shows a full-screen, non-cancelable popup notice with a remote image and a set of close buttons
 * chosen by the item's display type. Instances come only from create, which preloads the image
 * with Glide and hands back a dialog through a callback only when that load succeeds. show sets up
 * the buttons, click listeners and image and then displays the dialog, but only while the activity
 * is alive. Each click may record the popup ID in PrefRepository, reports DISMISS or LANDING to
 * the IPopupAction, and then closes the dialog.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.PopupNoticeType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.item.PopupItemEntity
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentPopupDialogBinding
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.glide
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.lang.ref.WeakReference

class PopupDialog private constructor(
    private val activity: Activity,
    private val popupItemEntity: PopupItemEntity,
    private val popupAction: IPopupAction
) : BaseCustomDialog<AvtcbLyComponentPopupDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup),
    View.OnClickListener {

    private val sourceName = "PopupDialog"
    /**
     * Every show and click path reads the activity through this reference, so nothing runs once it
     * has been cleared or the activity is no longer alive.
     */
    private val weakActivity = WeakReference(activity)
    /**
     * Stays null when CashButtonSetting.appContext was null at construction, and then
     * onPreDialogShow loads no image.
     */
    private var glider: RequestManager? = null

    init {
        // Copying the current attributes first means only the dim, size and animation fields below
        // change and the rest of the window setup is kept.
        window?.let { window ->
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(window.attributes)
            layoutParams.dimAmount = 0.8F
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.windowAnimations = R.style.Zenrovel_Animation_Dialog
            window.attributes = layoutParams
        }
        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // click handlers.
        setCancelable(false)
        CashButtonSetting.appContext?.let { context ->
            glider = context.glide
        }
    }

    /**
     * Runs from show just before super.show. Each of NEVER, TODAY and ONETIME shows exactly one of
     * the three button groups, and any other display type leaves the layout's own visibility.
     */
    private fun onPreDialogShow() {
        // set button visibility by display type
        when (popupItemEntity.displayType) {
            PopupNoticeType.NEVER -> {
                leakView?.avtCpCpdlLyPopupNoticeButtonClose?.toVisible(false)
                leakView?.avtCpCpdlLyPopupNoticeButtonNever?.toVisible(true)
                leakView?.avtCpCpdlLyPopupNoticeButtonToday?.toVisible(false)
            }

            PopupNoticeType.TODAY -> {
                leakView?.avtCpCpdlLyPopupNoticeButtonClose?.toVisible(false)
                leakView?.avtCpCpdlLyPopupNoticeButtonNever?.toVisible(false)
                leakView?.avtCpCpdlLyPopupNoticeButtonToday?.toVisible(true)
            }

            PopupNoticeType.ONETIME -> {
                leakView?.avtCpCpdlLyPopupNoticeButtonClose?.toVisible(true)
                leakView?.avtCpCpdlLyPopupNoticeButtonNever?.toVisible(false)
                leakView?.avtCpCpdlLyPopupNoticeButtonToday?.toVisible(false)
            }

            else -> {}
        }
        // set click action
        leakView?.avtCpCpdlIvPopupNoticeContent?.setOnClickListener(this)
        // All six views share this dialog as their listener, and onClick tells them apart by view
        // ID.
        leakView?.avtCpCpdlTvPopupNoticeClose?.setOnClickListener(this)
        leakView?.avtCpCpdlTvPopupNoticeToday?.setOnClickListener(this)
        leakView?.avtCpCpdlTvPopupNoticeNever?.setOnClickListener(this)
        leakView?.avtCpCpdlTvPopupNoticeTodayClose?.setOnClickListener(this)
        leakView?.avtCpCpdlTvPopupNoticeNeverClose?.setOnClickListener(this)
        // set image url
        leakView?.avtCpCpdlIvPopupNoticeContent?.let { imageView ->
            imageView.clipToOutline = true
            // create has already preloaded this URL with Glide, so this load can usually be served
            // from Glide's cache.
            glider?.let {
                it.load(popupItemEntity.imageUrl).into(imageView)
            }
        }
    }

    /**
     * Each branch is wrapped in runCatching, so an exception from PrefRepository, the callback or
     * dismiss is swallowed. If the activity is not alive, nothing is recorded and the dialog stays
     * open.
     */
    override fun onClick(v: View?) {
        // close once
        if (v?.id == R.id.avt_cp_cpdl_tv_popup_notice_close) {
            runCatching {
                if (weakActivity?.get()?.isAlive() == true) {
                    // Recording comes before the DISMISS callback, so the popup ID is already
                    // saved when the callback runs.
                    PrefRepository.PopupNotice.addOneTime(popupItemEntity.popupID)
                    popupAction.onAction(PopupActionType.DISMISS)
                    super.dismiss()
                }
            }
        }
        // close for all days
        if (v?.id == R.id.avt_cp_cpdl_tv_popup_notice_never) {
            runCatching {
                if (weakActivity?.get()?.isAlive() == true) {
                    PrefRepository.PopupNotice.addAllDays(popupItemEntity.popupID)
                    popupAction.onAction(PopupActionType.DISMISS)
                    super.dismiss()
                }
            }
        }
        // not open for this day
        if (v?.id == R.id.avt_cp_cpdl_tv_popup_notice_today) {
            runCatching {
                if (weakActivity?.get()?.isAlive() == true) {
                    PrefRepository.PopupNotice.addOneDays(popupItemEntity.popupID)
                    popupAction.onAction(PopupActionType.DISMISS)
                    super.dismiss()
                }
            }
        }
        // These two close buttons sit next to the today and never options and only close the
        // dialog, recording nothing in PrefRepository.
        if (v?.id == R.id.avt_cp_cpdl_tv_popup_notice_never_close || v?.id == R.id.avt_cp_cpdl_tv_popup_notice_today_close) {
            runCatching {
                if (weakActivity?.get()?.isAlive() == true) {
                    popupAction.onAction(PopupActionType.DISMISS)
                    super.dismiss()
                }
            }
        }
        // image click
        if (v?.id == R.id.avt_cp_cpdl_iv_popup_notice_content) {
            // The image tap records nothing and reports LANDING instead of DISMISS before closing.
            runCatching {
                if (weakActivity?.get()?.isAlive() == true) {
                    popupAction.onAction(PopupActionType.LANDING)
                    super.dismiss()
                }
            }
        }
    }

    /**
     * When the activity is not alive, the dialog is neither set up nor shown, and the caller is
     * not told.
     */
    override fun show() {
        runCatching {
            if (weakActivity?.get()?.isAlive() == true) {
                onPreDialogShow()
                super.show()
            }
        }
    }

    companion object {
        /**
         * The result is delivered asynchronously once Glide finishes. For example, if appContext
         * is null, callback(null) runs at once, and if the image fails to load, callback(null)
         * runs from onLoadFailed. Returning false from both listener methods lets Glide go on with
         * its own handling.
         */
        fun create(
            activity: Activity,
            popupItemEntity: PopupItemEntity,
            popupAction: IPopupAction,
            callback: (dialog: PopupDialog?) -> Unit
        ) {
            CashButtonSetting.appContext?.let { context ->
                Glide.with(context).load(popupItemEntity.imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean = run {
                            callback(null)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable, model: Any, target: Target<Drawable>?,
                            dataSource: DataSource, isFirstResource: Boolean,
                        ): Boolean = run {
                            callback(PopupDialog(activity, popupItemEntity, popupAction))
                            return false
                        }
                    }).preload()
            } ?: callback(null)
        }
    }

    /**
     * DISMISS covers every close path, and LANDING covers only the image tap.
     */
    enum class PopupActionType {
        DISMISS, LANDING
    }

    interface IPopupAction {
        fun onAction(actionType: PopupActionType)
    }
}
