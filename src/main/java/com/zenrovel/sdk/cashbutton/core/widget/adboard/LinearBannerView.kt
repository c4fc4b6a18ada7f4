package com.zenrovel.sdk.cashbutton.core.widget.adboard

import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.ILinearADCoordinatorCallback
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.LinearADCoordinator
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentBannerLinearBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class LinearBannerView(context: Context, attrs: AttributeSet? = null) : BaseFrameLayout<AvtcbLyComponentBannerLinearBinding>(context = context, attrs = attrs), ILinearADCoordinatorCallback {

    private val linearADCoordinator: LinearADCoordinator
    var placementType = LinearADCoordinator.PlacementType.INAPP
    private var checkCondition = false

    init {
        this.placementType = LinearADCoordinator.PlacementType.INAPP
        context.obtainStyledAttributes(attrs, R.styleable.LinearBannerView).run {
            val isAutoLoad: Boolean = getBoolean(R.styleable.LinearBannerView_lbv_is_auto_load, true)
            checkCondition = getBoolean(R.styleable.LinearBannerView_lbv_show_condition_check, false)
            val placementId = getInt(R.styleable.LinearBannerView_lbv_placement, 0)
            // Maps the lbv_placement attribute index to a placement; 0 and any unknown value fall
            // back to INAPP, e.g. 6 gives INAPP_50 and 7 gives INAPP.
            this@LinearBannerView.placementType = when (placementId) {
                0 -> LinearADCoordinator.PlacementType.INAPP
                1 -> LinearADCoordinator.PlacementType.TICKET
                2 -> LinearADCoordinator.PlacementType.RV_TICKET
                3 -> LinearADCoordinator.PlacementType.CASH_BOX
                4 -> LinearADCoordinator.PlacementType.POP_POP_BOX
                5 -> LinearADCoordinator.PlacementType.ATTENDANCE_BOX
                6 -> LinearADCoordinator.PlacementType.INAPP_50
                else -> LinearADCoordinator.PlacementType.INAPP
            }
            // Assigned inside run because the coordinator needs the parsed placementType; the val
            // must be set exactly once here.
            this@LinearBannerView.linearADCoordinator = LinearADCoordinator(context, placementType, callback = this@LinearBannerView)
            // The typed array is recycled after the last attribute read and before any load is
            // scheduled.
            this.recycle()

            if (isAutoLoad) {
                // Deferred with post so load runs after construction finishes and the view is
                // queued on the UI thread, with binding ready; calling load() inline from init
                // would run before the instance is fully set up.
                this@LinearBannerView.post { load() }
            }
        }
    }

    fun isLoaded(): Boolean = this.linearADCoordinator.isLoaded()

    fun load() {
        LogTracer.i(NAME) {
            """
            Load[${context.javaClass.simpleName}] -> load {
            |   check: $checkCondition,
            |   condition: ${PrefRepository.Account.isConditionToSeeTheDashBoardBanner}
            }
            """.trimIndent()
        }

        binding?.avtCpCbrlHouseBanner?.load(linearBannerViewPositionType = placementType)

        // The house banner is loaded before this check, so a user who fails the dashboard
        // condition still gets the house banner through onFailure(false) and no ad request is
        // made.
        if (checkCondition && !PrefRepository.Account.isConditionToSeeTheDashBoardBanner) {
            LogTracer.i(NAME) { "onFailure -> userGroupName is iron_1" }
            onFailure(false)
            return
        }

        linearADCoordinator.requestAD()
    }

    /**
     * A successful ad replaces any earlier ad view in the frame and hides the house banner.
     */
    override fun oSuccess(adView: View) {
        binding?.avtCpCbllLinearBannerFrame?.run {
            removeAllViews()
            addView(adView)
            this.toVisible(true)
        }
        binding?.avtCpCbrlHouseBanner?.dismiss()
    }

    override fun onFailure(isBlocked: Boolean) {
        binding?.avtCpCbllLinearBannerFrame?.run {
            this.toVisible(false)
        }
        binding?.avtCpCbrlHouseBanner?.show()
    }

    fun onPause() {
        linearADCoordinator.onPause()
    }

    fun onResume() {
        linearADCoordinator.onResume()
    }

    fun release() {
        linearADCoordinator.release()
        // Recycling failures are only logged so release never throws; the coordinator is released
        // before this block and is unaffected.
        try {
            binding?.avtCpCbrlHouseBanner?.release()
            AppConstants.Recycle.recursiveRecycle(root = binding?.root)
        } catch (ignored: Throwable) {
            LogTracer.i(NAME) { "release::recursiveRecycle" }
        }
    }

    companion object {
        const val NAME = "LinearBanner#View"
    }
}
