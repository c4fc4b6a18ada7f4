/*
 * A bottom tab bar that lights up one selected tab and reports taps to a registered callback. Taps
 * on the five tab containers go through onClick. That handler clears the tab's stored new-mark
 * flag and hides its dot, then assigns tab, whose setter repaints every icon and label through
 * bindTabMenuStatus. Only after that is the callback told the chosen type. The news tab switches
 * only from inside the AgeVerifyHelper callback, and only once setCallback has supplied an
 * activity. The whole bar is hidden when CashButtonSetting.allowCashUse is false.
 */
package com.zenrovel.sdk.cashbutton.core.widget.bottomtab

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.AgeVerifyHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentBottomMenuBinding

class BottomTabMenuView : LinearLayout, View.OnClickListener {

    /**
     * Inflated with attachToRoot true, so the layout's children become children of this
     * LinearLayout; as a property initializer it runs before the constructor body, so initView can
     * use it.
     */
    private val binding = AvtcbLyComponentBottomMenuBinding.inflate(LayoutInflater.from(context), this, true)

    private var activity: Activity? = null
    private var callback: IBottomTabCallback? = null

    /**
     * The setter repaints only on a real change, so assigning the current value again redraws
     * nothing.
     */
    private var tab: BottomTabMenuType = BottomTabMenuType.NONE
        set(value) {
            if (field != value) {
                field = value
                bindTabMenuStatus(tab = value)
            }
        }
    /**
     * Off and on label colors applied by bindTabMenuStatus.
     */
    private val tabTextColorOff = Color.parseColor("#757575")
    private val tabTextColorOn = Color.parseColor("#212121")

    val currentTab: BottomTabMenuType
        get() = tab

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        this.binding.run {
            this.avtCpCbmlLyTabMenuOfferwall.setOnClickListener(this@BottomTabMenuView)
            this.avtCpCbmlLyTabMenuNewsPick.setOnClickListener(this@BottomTabMenuView)
            this.avtCpCbmlLyTabMenuPick.setOnClickListener(this@BottomTabMenuView)
            this.avtCpCbmlLyTabMenuInventory.setOnClickListener(this@BottomTabMenuView)
            this.avtCpCbmlLyTabMenuMore.setOnClickListener(this@BottomTabMenuView)
        }
        this.visibility = if (CashButtonSetting.allowCashUse) VISIBLE else GONE
        // Dots come from the persisted flags, so a tab already visited in an earlier session shows
        // no dot.
        this.bindTabOnMark()
        // Called directly because tab starts as NONE and the setter would skip an unchanged value;
        // with NONE every tab is drawn in its off state.
        this.bindTabMenuStatus(tab)
    }

    /**
     * First resets all five tabs to off, then turns on the one matching tab, so only one tab is
     * ever highlighted. For example, USE dims the other four and lights the Use icon and label.
     */
    private fun bindTabMenuStatus(tab: BottomTabMenuType) {
        this.binding.run {
            this.avtCpCbmlIvTabMenuOfferwall.setFillPointIcon(R.color.avt_theme_99A6B6, R.color.avt_theme_FFFFFF, 1.2f)
            this.avtCpCbmlTvTabMenuOfferwall.setTextColor(tabTextColorOff)
            this.avtCpCbmlIvTabMenuNewsPick.setImageResource(R.drawable.avtcb_vd_tab_menu_news_pick_off)
            this.avtCpCbmlTvTabMenuNewsPick.setTextColor(tabTextColorOff)
            this.avtCpCbmlIvTabMenuUse.setImageResource(R.drawable.avtcb_vd_tab_menu_use_off)
            this.avtCpCbmlTvTabMenuUse.setTextColor(tabTextColorOff)
            this.avtCpCbmlIvTabMenuInventory.setImageResource(R.drawable.avtcb_vd_tab_menu_inventory_off)
            this.avtCpCbmlTvTabMenuInventory.setTextColor(tabTextColorOff)
            this.avtCpCbmlIvTabMenuMore.setImageResource(R.drawable.avtcb_vd_tab_menu_more_off)
            this.avtCpCbmlTvTabMenuMore.setTextColor(tabTextColorOff)

            // These two labels are rewritten from their current text through inAppPointName on
            // every repaint.
            this.avtCpCbmlTvTabMenuOfferwall.text = this.avtCpCbmlTvTabMenuOfferwall.text.toString().inAppPointName
            this.avtCpCbmlTvTabMenuUse.text = this.avtCpCbmlTvTabMenuUse.text.toString().inAppPointName

            when (tab) {
                BottomTabMenuType.OFFERWALL -> {
                    this.avtCpCbmlIvTabMenuOfferwall.setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF, 1.2f)
                    this.avtCpCbmlTvTabMenuOfferwall.setTextColor(tabTextColorOn)
                }
                // Both NEWS and FEED light the news pick tab; NONE falls to the empty else branch
                // and leaves every tab off.
                BottomTabMenuType.NEWS, BottomTabMenuType.FEED -> {
                    this.avtCpCbmlIvTabMenuNewsPick.setImageResource(R.drawable.avtcb_vd_tab_menu_news_pick_on)
                    this.avtCpCbmlTvTabMenuNewsPick.setTextColor(tabTextColorOn)
                }
                BottomTabMenuType.USE -> {
                    this.avtCpCbmlIvTabMenuUse.setImageResource(R.drawable.avtcb_vd_tab_menu_use_on)
                    this.avtCpCbmlTvTabMenuUse.setTextColor(tabTextColorOn)
                }
                BottomTabMenuType.INVENTORY -> {
                    this.avtCpCbmlIvTabMenuInventory.setImageResource(R.drawable.avtcb_vd_tab_menu_inventory_on)
                    this.avtCpCbmlTvTabMenuInventory.setTextColor(tabTextColorOn)
                }
                BottomTabMenuType.MORE -> {
                    this.avtCpCbmlIvTabMenuMore.setImageResource(R.drawable.avtcb_vd_tab_menu_more_on)
                    this.avtCpCbmlTvTabMenuMore.setTextColor(tabTextColorOn)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Public so a host can refresh the dots after the persisted flags change elsewhere.
     */
    fun bindTabOnMark() {
        this.binding.run {
            this.avtCpCbmlVwTabMenuOfferwallNew.visibility = if (PrefRepository.IsNew.offerwall) VISIBLE else GONE
            this.avtCpCbmlVwTabMenuNewsPickNew.visibility = if (PrefRepository.IsNew.newsPick) VISIBLE else GONE
            this.avtCpCbmlVwTabMenuUseNew.visibility = if (PrefRepository.IsNew.pick) VISIBLE else GONE
            this.avtCpCbmlVwTabMenuInventoryNew.visibility = if (PrefRepository.IsNew.inventory) VISIBLE else GONE
            this.avtCpCbmlVwTabMenuMoreNew.visibility = if (PrefRepository.IsNew.more) VISIBLE else GONE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.avt_cp_cbml_ly_tab_menu_offerwall -> {
                // The flag is written only when it is still set, so repeated taps do no pref
                // writes.
                PrefRepository.IsNew.let {
                    if (it.offerwall) {
                        it.offerwall = false
                        binding.avtCpCbmlVwTabMenuOfferwallNew.visibility = GONE
                    }
                }
                // tab is set before the callback runs, so currentTab already returns the new type
                // inside onSelected; the callback fires even when the tab was already selected.
                BottomTabMenuType.OFFERWALL.also {
                    this.tab = it
                    callback?.onSelected(it)
                }
            }
            R.id.avt_cp_cbml_ly_tab_menu_news_pick -> {
                // Without an activity from setCallback this tap does nothing.
                this.activity?.let { thisActivity ->
                    AgeVerifyHelper.ageVerify(
                        activity = thisActivity,
                        callback = {
                            if (PrefRepository.IsNew.newsPick) {
                                PrefRepository.IsNew.newsPick = false
                                binding.avtCpCbmlVwTabMenuNewsPickNew.visibility = GONE
                            }
                            BottomTabMenuType.FEED.also {
                                tab = it
                                callback?.onSelected(it)
                            }
                        }
                    )
                }
            }
            // The pick container selects USE and clears the Use tab's dot.
            R.id.avt_cp_cbml_ly_tab_menu_pick -> {
                PrefRepository.IsNew.let {
                    if (it.pick) {
                        it.pick = false
                        binding.avtCpCbmlVwTabMenuUseNew.visibility = GONE
                    }
                }
                BottomTabMenuType.USE.also {
                    tab = it
                    callback?.onSelected(it)
                }
            }
            R.id.avt_cp_cbml_ly_tab_menu_inventory -> {
                PrefRepository.IsNew.let {
                    if (it.inventory) {
                        it.inventory = false
                        binding.avtCpCbmlVwTabMenuInventoryNew.visibility = GONE
                    }
                }
                BottomTabMenuType.INVENTORY.also {
                    tab = it
                    callback?.onSelected(it)
                }
            }
            R.id.avt_cp_cbml_ly_tab_menu_more -> {
                PrefRepository.IsNew.let {
                    if (it.more) {
                        it.more = false
                        binding.avtCpCbmlVwTabMenuMoreNew.visibility = GONE
                    }
                }
                BottomTabMenuType.MORE.also {
                    tab = it
                    callback?.onSelected(it)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Must run before the news tab can respond; the activity is used only for age verification.
     */
    fun setCallback(activity: Activity, callback: IBottomTabCallback) {
        this.activity = activity
        this.callback = callback
    }

    /**
     * Programmatic selection: repaints when the value changes but neither calls the callback nor
     * clears new marks.
     */
    fun setCurrentTab(value: BottomTabMenuType) {
        this.tab = value
    }
}
