/*
 * Hosts the draggable cash button and its drop zone, and hands the dragging to a
 * FloatingViewHolder that is created on the first initialize call. The holder reports gestures
 * through floatingCallback, which shows and hides the drop zone, records where the button came to
 * rest and marks the button closed when it is dropped on the delete icon. Until initialize has
 * run, show, hide and setButtonAlpha only run their callbacks or do nothing. onDestroy drops the
 * holder, so a later initialize builds a fresh one.
 */
package com.zenrovel.sdk.cashbutton.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.PointF
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.floating.FloatingViewHolder
import com.zenrovel.sdk.cashbutton.core.common.floating.IFloatingViewCallback
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentOverlayCashButtonBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

/**
 * The cash button floating over the host screen: it can be dragged, docks to an edge, and is
 * closed by dropping it on the delete zone. A tap is passed on as this view's click.
 */
@SuppressLint("ViewConstructor")
class OverlayCashButtonLayout(
    private val activity: Activity,
) : BaseFrameLayout<AvtcbLyComponentOverlayCashButtonBinding>(activity, null) {

    /**
     * Null before initialize and after onDestroy; while it is null, every call that would reach
     * the holder does nothing or runs its callback directly.
     */
    private var floatingViewHolder: FloatingViewHolder? = null

    /** True once initialize has placed the button. */
    var isInitialized: Boolean = false
        private set

    /** True after the user dropped the button on the delete zone. */
    var isCloseCashButton: Boolean = false
        private set

    val isShow: Boolean
        get() = this.floatingViewHolder?.isShow() ?: false

    /**
     * Callbacks the holder fires during a drag; the drop zone is visible only between actionStart
     * and actionRelease.
     */
    private val floatingCallback = object : IFloatingViewCallback {
        override fun actionStart(position: PointF) {
            binding?.avtCpBaseDropZoneView?.visibility = View.VISIBLE
        }

        override fun actionMove(position: PointF) = Unit

        override fun actionRelease(position: PointF) {
            binding?.avtCpBaseDropZoneView?.visibility = View.GONE
        }

        override fun actionFinished(position: PointF) {
            // The saved position is the one that initialize passes to the holder the next time.
            AppConstants.Setting.CashButton.startPositionX = position.x
            AppConstants.Setting.CashButton.startPositionY = position.y
        }

        override fun actionClick() {
            this@OverlayCashButtonLayout.performClick()
        }

        // Setting the flag makes later show calls without forceShow return early, so the button
        // stays away until it is shown with forceShow or initialized again.
        override fun actionDropEnter() {
            binding?.avtCpBaseDropZoneView?.visibility = View.GONE
            this@OverlayCashButtonLayout.isCloseCashButton = true
            hide()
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
        binding?.avtCpBaseOverlayCashButtonView?.visibility = View.GONE
    }

    /**
     * Places the button at the configured start position and shows it, then runs initAction.
     */
    fun initialize(isInitSynchronizationComplete: Boolean, initAction: () -> Unit = {}) {
        LogTracer.i { "OverlayCashButtonLayout@initialize { isInitSynchronizationComplete: $isInitSynchronizationComplete }" }
        // With no binding nothing is placed, but initAction still runs once.
        val binding = this.binding ?: return initAction()
        if (this.floatingViewHolder == null) {
            val button = binding.avtCpBaseOverlayCashButtonView
            // The size is taken from the button's width and height at the moment the holder is
            // built.
            this.floatingViewHolder = FloatingViewHolder(
                activity = this.activity,
                buttonView = button,
                buttonViewSize = PointF(button.width.toFloat(), button.height.toFloat()),
                holderView = binding.avtCpBaseWrapDragZone,
                exitView = binding.avtCpIvDropZoneDelete,
                actionCallback = this.floatingCallback,
            ).also {
                it.setAllowOverlayButton(AppConstants.Setting.CashButton.useOverlayButton)
            }
        }
        this.isInitialized = true
        // Initializing again clears an earlier close, so the button shows even after it was
        // dropped on the delete zone.
        this.isCloseCashButton = false
        // The entrance animation runs only once synchronization has completed; initAction runs
        // from the holder's completion callback.
        this.floatingViewHolder?.show(
            alpha = AppConstants.Setting.CashButton.alpha,
            position = PointF(AppConstants.Setting.CashButton.startPositionX, AppConstants.Setting.CashButton.startPositionY),
            isAnimation = isInitSynchronizationComplete,
        ) {
            initAction()
        }
    }

    /**
     * A closed button stays hidden unless forceShow is given; before initialize nothing is shown
     * and callback runs at once.
     */
    fun show(animation: Boolean = true, runAction: Boolean = false, forceShow: Boolean = false, callback: () -> Unit = {}) {
        val holder = this.floatingViewHolder
        // Example: after actionDropEnter, show() only runs callback, while show(forceShow = true)
        // clears the flag and shows the button.
        if (holder == null || (this.isCloseCashButton && !forceShow)) {
            callback()
            return
        }
        this.isCloseCashButton = false
        holder.show(alpha = AppConstants.Setting.CashButton.alpha, isAnimation = animation) {
            // runAction asks the button view to refresh its content once it is visible.
            if (runAction) refresh()
            callback()
        }
    }

    fun hide(callback: () -> Unit = {}) {
        binding?.avtCpBaseOverlayBubbleTip?.dismiss()
        this.floatingViewHolder?.hide(callback) ?: callback()
    }

    fun refresh() {
        binding?.avtCpBaseOverlayCashButtonView?.requestRefresh()
    }

    fun setButtonAlpha(buttonAlpha: Float) {
        this.floatingViewHolder?.setButtonAlpha(buttonAlpha)
    }

    fun showWithBubbleTips() {
        // If show returns early, showServerBubbleTips finds isShow false and shows no tip.
        show {
            showServerBubbleTips()
        }
    }

    fun showServerBubbleTips() {
        if (!isShow) return
        binding?.avtCpBaseOverlayBubbleTip?.show(
            targetView = binding?.avtCpBaseOverlayCashButtonView,
            message = context.getString(R.string.zenrovel_string_balloon_tips)
        )
    }

    /** The button makes way while the dashboard sheet is open. */
    fun onStateChanged(newState: Int) {
        when (newState) {
            // Calls the holder directly, so the close flag and the bubble tip are left as they
            // are.
            BottomSheetBehavior.STATE_EXPANDED -> this.floatingViewHolder?.hide()
            // show respects isCloseCashButton, so a button the user closed does not come back when
            // the sheet is dismissed.
            BottomSheetBehavior.STATE_HIDDEN -> if (this.isInitialized) show()
        }
    }

    fun onResume() {
        refresh()
    }

    fun onPause() {
        binding?.avtCpBaseOverlayBubbleTip?.dismiss()
    }

    fun onDestroy() {
        this.floatingViewHolder = null
        onClearView()
    }
}
