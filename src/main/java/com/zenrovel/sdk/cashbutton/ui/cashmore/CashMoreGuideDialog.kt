/*
 * Shows a full-screen, non-cancelable guide dialog that pages through up to four guide screens in
 * a ViewPager2, with one indicator dot per page. show() first checks a stored flag, then builds
 * the page list from feature settings, wires the pager and indicators, and only then shows the
 * dialog. guidePages is shared state that both the adapter and the indicator builder read, so it
 * must be filled before initView runs. Pressing the button on the last page stores the flag and
 * dismisses the dialog. The factory methods register each new dialog with the host activity or
 * fragment.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore

import com.zenrovel.sdk.cashbutton.support.PlatformExtension.toPX
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtCmGuideDialogBinding
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

class CashMoreGuideDialog private constructor(activity: AppCompatActivity) :
    BaseCustomDialog<AvtCmGuideDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup) {

    /**
     * Enum constants are single shared instances, so a customMessage set on BOX stays visible to
     * every later reader until the next assignment.
     */
    enum class CashMoreGuidePageType(var customMessage: String) {
        ACCUMULATE(customMessage = ""),
        BOX(customMessage = ""),
        ROULETTE(customMessage = ""),
        CASH_USE(customMessage = "")
    }

    private val activity: AppCompatActivity
    private val sourceName: String = "CashMoreGuideDialog"
    /**
     * Every callback reads the activity through this reference and checks isAlive before touching
     * views.
     */
    private val weakActivity = WeakReference<AppCompatActivity>(activity)
    /**
     * Stays empty until show() fills it; the adapter's item count and the number of indicator dots
     * both come from this list.
     */
    internal var guidePages = listOf<CashMoreGuidePageType>()

    init {
        this.activity = activity
        this.window?.let { window ->
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(window.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
        // Back and outside touches are ignored; within this code, the start button on the last
        // page is what dismisses the dialog.
        this.setCancelable(false)
    }

    private fun initIndicatorView() {
        runCatching {
            this.weakActivity?.get()?.also { activity ->
                if (activity.isAlive()) {
                    for (item in this.guidePages) {
                        // One dot per guide page, 16 × 1.875 = 30 units wide before toPX converts
                        // it; its colour is applied later by updateIndicator.
                        val indicator = View(context).apply {
                            this.layoutParams = ViewGroup.LayoutParams(
                                (16f * 1.875f).toPX.toInt(),
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                        this.leakView?.avtCmGdIndicator?.addView(indicator)
                    }
                }
            }
        }
    }

    private fun initView() {
        this.weakActivity?.get()?.also { activity ->
            if (activity.isAlive()) {
                val guidePagerAdapter = GuidePagerAdapter(activity)

                this.leakView?.avtCmGdVpContent?.adapter = guidePagerAdapter
                // The Next button's text and click action are rebound on every page selection, so
                // they always match the current position.
                this.leakView?.avtCmGdVpContent?.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        this@CashMoreGuideDialog.weakActivity?.get()?.also { activity ->
                            if (activity.isAlive()) {
                                super.onPageSelected(position)
                                // With three pages, position 2 is the last one: the button reads
                                // start, and clicking it sets the flag that makes later show()
                                // calls return early.
                                if (position == guidePagerAdapter.itemCount - 1) {
                                    this@CashMoreGuideDialog.leakView?.avtCmGdBtNext?.setText(R.string.zenrovel_string_button_start)
                                    this@CashMoreGuideDialog.leakView?.avtCmGdBtNext?.setOnClickListener {
                                        PrefRepository.CashMore.isShowedGuidePopup = true
                                        this@CashMoreGuideDialog.dismiss()
                                    }
                                } else {
                                    this@CashMoreGuideDialog.leakView?.avtCmGdBtNext?.setText(R.string.zenrovel_string_button_next)
                                    this@CashMoreGuideDialog.leakView?.avtCmGdBtNext?.setOnClickListener {
                                        // The captured position is the page that was selected, so
                                        // each click moves exactly one page forward.
                                        this@CashMoreGuideDialog.leakView?.avtCmGdVpContent?.currentItem = position + 1
                                    }
                                }
                                this@CashMoreGuideDialog.updateIndicator(position)
                            }
                        }
                    }
                })
                // Dots are built from guidePages, which show() has already filled at this point.
                initIndicatorView()
            }
        }
    }

    /**
     * Declared inner so that it reads the enclosing dialog's guidePages.
     */
    inner class GuidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = guidePages.size
        override fun createFragment(position: Int): Fragment = CashMoreGuideContentFragment.createInstance(guidePages[position])
    }

    /**
     * Pages are added in a fixed order: ACCUMULATE, BOX, ROULETTE, CASH_USE, each only when its
     * setting is on.
     */
    private fun makeGuidePages(): ArrayList<CashMoreGuidePageType> {
        val useAccumulate = AppDataStore.CashMore.useAccumulate
        val useRoulette = AppDataStore.CashMore.useRoulette
        val useCashUse = AppDataStore.CashMore.useCashUse
        var guideBoxTitle = ""
        if (AppConstants.Setting.CashBox.useCashBox) {
            guideBoxTitle += "캐시박스"
        }
        if (BenefitBehavior.usePopPopBox) {
            // A separator goes in only after an earlier name; with all three boxes enabled the
            // title becomes "캐시박스, 팝팝박스, 출첵박스 등", and with only the second it becomes "팝팝박스 등".
            if (guideBoxTitle.isNotEmpty()) guideBoxTitle += ", "
            guideBoxTitle += "팝팝박스"
        }
        if (AppConstants.Setting.AttendanceBox.useAttendanceBox) {
            if (guideBoxTitle.isNotEmpty()) guideBoxTitle += ", "
            guideBoxTitle += "출첵박스"
        }
        // The box page appears only when at least one box type added a name.
        val useBox = if (guideBoxTitle.isNotEmpty()) {
            guideBoxTitle += " 등"
            true
        } else {
            false
        }

        val pages = arrayListOf<CashMoreGuidePageType>()
        if (useAccumulate) {
            pages.add(CashMoreGuidePageType.ACCUMULATE)
        }
        if (useBox) {
            // The title is stored on the shared BOX constant, which lets the content fragment
            // receive it through the page type.
            CashMoreGuidePageType.BOX.also { pageType ->
                pageType.customMessage = guideBoxTitle
                pages.add(pageType)
            }
        }
        if (useRoulette) {
            pages.add(CashMoreGuidePageType.ROULETTE)
        }
        if (useCashUse) {
            pages.add(CashMoreGuidePageType.CASH_USE)
        }
        return pages
    }

    private fun updateIndicator(position: Int) {
        runCatching {
            this.leakView?.avtCmGdIndicator?.also { viewGroup ->

                for (indicatorIdx in 0 until viewGroup.childCount) {
                    val indicatorView = viewGroup.getChildAt(indicatorIdx)
                    // Dots up to and including the current page get the first drawable; at
                    // position 1 of four, indices 0 and 1 get it and indices 2 and 3 get the
                    // other.
                    if (indicatorIdx < position + 1) {
                        indicatorView.setBackgroundResource(R.drawable.avt_cm_shp_circle_637181)
                    } else {
                        indicatorView.setBackgroundResource(R.drawable.avt_cm_shp_circle_dfe4e9)
                    }
                }
            }
        }
    }

    override fun show() {
        // If the activity is gone, nothing is built or shown, and nothing is logged.
        this.weakActivity?.get()?.also { activity ->
            if (activity.isAlive()) {
                if (PrefRepository.CashMore.isShowedGuidePopup) {
                    LogTracer.i { "$sourceName@show { reason 'is show guide popup' }" }
                    return@also
                }
                // The page list must be built before initView, because the adapter and the
                // indicators read it.
                this.guidePages = makeGuidePages()
                if (this.guidePages.isEmpty()) {
                    LogTracer.i { "$sourceName@show { reason 'no guide pages' }" }
                    return@also
                }
                initView()
                super.show()
            }
        }
    }

    companion object {
        /**
         * Activities that extend AppRootActivity hold the dialog themselves; any other activity's
         * dialog goes into AppConstants.DialogSet.
         */
        fun create(activity: AppCompatActivity): CashMoreGuideDialog {
            return CashMoreGuideDialog(activity).also { dialog ->
                (activity as? AppRootActivity)?.also {
                    it.addDialogView(dialog)
                } ?: run {
                    AppConstants.DialogSet.add(activity, dialog)
                }
            }
        }

        /**
         * Returns null when the fragment is null, is not attached to an activity, or its activity
         * is not an AppCompatActivity.
         */
        fun create(rootFragment: AppRootFragment?): CashMoreGuideDialog? {
            return rootFragment?.activity?.let { activity ->
                if (activity is AppCompatActivity) {
                    CashMoreGuideDialog(activity).also { dialog -> rootFragment.addDialogView(dialog) }
                } else {
                    null
                }
            }
        }
    }
}
