package com.zenrovel.sdk.cashbutton.core.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.view.View
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.floating.FloatingViewHolder
import com.zenrovel.sdk.cashbutton.core.common.floating.IFloatingViewCallback
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentFloatingButtonBinding

/**
 * The floating cash button a partner app puts on its own screen (Launcher.show): it is dragged and
 * docked like the overlay button, a tap is this view's click, and dropping it on the delete zone
 * closes it until show is called again.
 */
@SuppressLint("ViewConstructor")
class FloatingButtonLayout(context: Context) : BaseFrameLayout<AvtcbLyComponentFloatingButtonBinding>(context, null) {

    private var floatingViewHolder: FloatingViewHolder? = null

    /** True after the user dropped the button on the delete zone. */
    var isCloseCashButton: Boolean = false
        private set

    private val floatingCallback = object : IFloatingViewCallback {
        override fun actionStart(position: PointF) {
            binding?.avtCpBaseDropZoneView?.visibility = View.VISIBLE
        }

        override fun actionMove(position: PointF) = Unit

        override fun actionRelease(position: PointF) {
            binding?.avtCpBaseDropZoneView?.visibility = View.GONE
        }

        override fun actionFinished(position: PointF) {
            AppConstants.Setting.CashButton.startPositionX = position.x
            AppConstants.Setting.CashButton.startPositionY = position.y
        }

        override fun actionClick() {
            this@FloatingButtonLayout.performClick()
        }

        override fun actionDropEnter() {
            binding?.avtCpBaseDropZoneView?.visibility = View.GONE
            this@FloatingButtonLayout.isCloseCashButton = true
            this@FloatingButtonLayout.floatingViewHolder?.hide()
        }

        override fun actionDropOver() {
            binding?.avtCpIvDropZoneDelete?.isSelected = true
        }

        override fun actionDropExit() {
            binding?.avtCpIvDropZoneDelete?.isSelected = false
        }
    }

    init {
        binding?.avtCpBaseDropZoneView?.visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val binding = this.binding ?: return
        val activity = context as? Activity ?: return
        if (this.floatingViewHolder == null) {
            val button = binding.avtCpBaseOverlayCashButtonView
            this.floatingViewHolder = FloatingViewHolder(
                activity = activity,
                buttonView = button,
                buttonViewSize = PointF(button.width.toFloat(), button.height.toFloat()),
                holderView = binding.avtCpBaseWrapDragZone,
                exitView = binding.avtCpIvDropZoneDelete,
                actionCallback = this.floatingCallback,
            )
        }
        this.floatingViewHolder?.show(
            alpha = AppConstants.Setting.CashButton.alpha,
            position = PointF(AppConstants.Setting.CashButton.startPositionX, AppConstants.Setting.CashButton.startPositionY),
        )
    }

    /** Reopens a closed button; with onEvent its balance is asked for again. */
    fun show(onEvent: Boolean = false) {
        this.isCloseCashButton = false
        this.floatingViewHolder?.show(alpha = AppConstants.Setting.CashButton.alpha) {
            if (onEvent) binding?.avtCpBaseOverlayCashButtonView?.requestRefresh()
        }
    }

    /** Hides the button; with isClose it counts as closed, so the next Launcher.show reopens it. */
    fun hide(isClose: Boolean = false, callback: () -> Unit = {}) {
        if (isClose) this.isCloseCashButton = true
        this.floatingViewHolder?.hide(callback) ?: callback()
    }
}
