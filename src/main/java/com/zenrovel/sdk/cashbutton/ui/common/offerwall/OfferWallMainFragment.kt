/*
 * Runs the offer wall dashboard screen: a header with a close action, a tab strip built from the
 * synced tab list, a ViewPager with one list fragment per tab, an external offer wall button and
 * an attendance box button. onCompleteViewBinding creates the pager adapter, waits for the tab
 * sync, builds the buttons and pager, then requests offer walls. Each response goes to the
 * adapter, which fills only the list fragment of the current page. The page listener writes
 * currentPagePosition and the adapter reads it. Results from OfferWallViewActivity either reload
 * everything or change one item's section locally.
 */
package com.zenrovel.sdk.cashbutton.ui.common.offerwall

import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallJourneyType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResExternal
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResOfferWallList
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.item.OfferWallItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.item.OfferWallTabEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.OfferWallActionParcel
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.getFillPointIconDrawable
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAdvertising
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.core.widget.dialog.AttendanceBoxPopupDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyOfferwallMainFragmentBinding
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.castTo
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.isVisible
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.toPX
import com.zenrovel.sdk.cashbutton.support.ViewExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.MainBaseFragment

class OfferWallMainFragment : MainBaseFragment<AvtcbLyOfferwallMainFragmentBinding>() {
    companion object {
        const val NAME = "OfferwallMainFragment"
        const val CODE = "00000"

        /**
         * Lives in the companion, so every instance shares it. createInstance sets it before
         * building the fragment, onCompleteViewBinding reads it, and showAttendanceBoxDialog
         * clears it.
         */
        private var isClickMainAttendanceBox: Boolean = false

        /**
         * Stores the flag first, so the instance returned here sees it when its view binding
         * completes.
         */
        fun createInstance(isClickMainAttendanceBox: Boolean): OfferWallMainFragment {
            this.isClickMainAttendanceBox = isClickMainAttendanceBox
            return OfferWallMainFragment()
        }
    }

    /**
     * Copied from the parent activity's landingAdvertiseID in onCreate, with an empty string
     * turned into null.
     */
    var advertiseID: String? = null

    //offer
    var tabList = listOf<OfferWallTabEntity>()
    /**
     * Index i holds the button for tab i, which is also pager page i. addTapButton appends the
     * buttons in tab order, and setTabBackground depends on that order.
     */
    private val sectionButtonList by lazy { arrayListOf<Button>() }
    /**
     * Only onPageSelected writes this; the adapter uses it to pick both the visible list fragment
     * and the tab entry used to filter the data.
     */
    private var currentPagePosition: Int = 0
    /**
     * Assigned at the start of onCompleteViewBinding. Any path that reads it earlier, such as
     * onHiddenChanged or a broadcast, throws UninitializedPropertyAccessException.
     */
    lateinit var offerWallListPagerAdapter: OfferWallListPagerAdapter


    //region [Override Lifecycle] =====================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ID is taken only when the parent is an AvtDashBoardMainActivity; otherwise it stays
        // null.
        this.weakParentActivity?.get().castTo<AvtDashBoardMainActivity?>()?.run {
            this@OfferWallMainFragment.advertiseID = if (landingAdvertiseID.isNullOrEmpty()) null else landingAdvertiseID
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        this.weakParentActivity?.get().castTo<AvtDashBoardMainActivity?>()?.run {
            super.onHiddenChanged(hidden)
            // When the fragment is shown again and the activity has flagged a refresh, the current
            // page's list is rebuilt. The flag is then cleared so the next show does not rebuild
            // again.
            if (!hidden && isRefreshOfferwallList) {
                offerWallListPagerAdapter.listRefresh()
                isRefreshOfferwallList = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Slides the bottom buttons back in so they are not left off screen while the fragment is
        // paused.
        showBottomButton()
    }

    /**
     * Handles app-wide broadcast actions. Each handled action acts only while the fragment is
     * available, and every other action is ignored.
     */
    override fun receiveFlowerObserver(action: FlowerAction, extras: Bundle) {
        when (action) {
            FlowerAction.ACTION_NAME_MENU_ON_MARK -> {
                if (this@OfferWallMainFragment.available) {
                    // Exceptions thrown while the request starts are logged, not propagated.
                    // Exceptions inside the later network callbacks are outside this block.
                    runCatching {
                        LogTracer.i { "$NAME -> receiveFlowerObserver -> ACTION_NAME_MENU_ON_MARK" }
                        this.requestOfferWalls()
                    }.onFailure {
                        LogTracer.e { "$NAME -> receiveOnMark -> Exception { ${it.message}" }
                    }
                }
            }
            FlowerAction.ACTION_NAME_ATTENDANCE_BOX_AVAILABLE -> {
                if (this@OfferWallMainFragment.available) {
                    LogTracer.i { "${NAME} -> receiveFlowerObserver -> ACTION_NAME_ATTENDANCE_BOX_AVAILABLE" }
                    this.binding?.avtCpOmfBaseAttendanceBoxButton?.updateAttendanceBoxAvailable(forceShow = true)
                }
            }
            FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                if (this@OfferWallMainFragment.available) {
                    LogTracer.i { "${NAME} -> receiveFlowerObserver -> ACTION_NAME_CASH_UPDATE" }
                    this.binding?.avtCpOmfHeader?.refreshBalance()
                }
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result is ignored whatever its request code.
        if (resultCode == Activity.RESULT_CANCELED) return

        if (requestCode == OfferWallViewActivity.REQUEST_CODE) {
            if (!this@OfferWallMainFragment.available || data == null) return
            // Returns without action if the result carries no OfferWallActionParcel under this
            // key.
            val parcel = data.extras?.getParcelable<OfferWallActionParcel>("parcel:offerwall-action-result") ?: return
            when (parcel.state) {
                OfferWallJourneyType.NONE -> {
                    // State NONE with isRemove set means the item's list changed on the server, so
                    // the whole list is fetched again. NONE without isRemove does nothing.
                    if (parcel.isRemove) {
                        this.requestOfferWalls(isRetry = false, isLanding = false)
                    }
                }
                else -> {
                    // Any other journey state moves the item at currentPos into the matching
                    // section locally, with no network call.
                    this.offerWallListPagerAdapter.changeSection(parcel.currentPos, parcel.state)
                }
            }
        }
    }

    override fun onCompleteViewBinding() {
        LogTracer.i { "OfferwallMainFragment -> onCompleteViewBinding()" }

        // Must run first: the tab sync callback, the broadcast handlers and the activity results
        // all use the adapter.
        offerWallListPagerAdapter = OfferWallListPagerAdapter(childFragmentManager)

        /**
         * Header
         */
        this.binding?.avtCpOmfHeader?.actionClose {
            this.weakParentActivity?.get().castTo<AvtDashBoardMainActivity?>()?.run {
                this.actionClose()
            }
        }

        // tabList is assigned before initOfferWallList because the button count and the pager page
        // count both come from it.
        AppDataStore.OfferwallTab.synchronization {
            if (this@OfferWallMainFragment.available) {
                this.tabList = AppDataStore.OfferwallTab.tabList
                initOfferWallList()
            }
        }
        // Runs at once and does not wait for the tab sync to finish.
        checkExternalOfferwall()

        // Set true by createInstance when the entry point was the main attendance box, so the
        // dialog opens as soon as the view is ready.
        if (isClickMainAttendanceBox)
            showAttendanceBoxDialog()
        this.binding?.avtCpOmfBaseAttendanceBoxButton?.run {
            this.action {
                // Opens the dialog only when the store reports the box as available; otherwise it
                // shows an info snackbar on the parent activity.
                if (AppDataStore.AttendanceBox.isAvailable) {
                    showAttendanceBoxDialog()
                } else {
                    this@OfferWallMainFragment.weakParentActivity?.get().castTo<AvtDashBoardMainActivity?>()?.run {
                        this.showSnackBar(R.string.zenrovel_string_attendance_box_toast_is_not_available_info_message)
                    }
                }
            }
        }

        //외부오퍼월 랜딩(텍스트뷰 빌드)
        this.weakParentActivity?.get().castTo<AvtDashBoardMainActivity?>()?.run {
            // Places the point icon on the left of the external offer wall button and the arrow on
            // the right.
            val drawable = this.getFillPointIconDrawable(R.color.avt_theme_F8F8F8, R.color.avt_theme_0091EA, densityValue = 1.2f)
            val exDrawable = ContextCompat.getDrawable(this, R.drawable.avtcb_vd_arrow_right_white_3x6)
            this@OfferWallMainFragment.binding?.avtCpOmfButtonOpenExternalOfferwall?.setCompoundDrawablesWithIntrinsicBounds(
                drawable, null, exDrawable, null
            )
        }

        // Shows the attendance box button when the screen is first bound, the same as on an
        // ACTION_NAME_ATTENDANCE_BOX_AVAILABLE broadcast.
        this.binding?.avtCpOmfBaseAttendanceBoxButton?.updateAttendanceBoxAvailable(forceShow = true)
    }

    //endregion =======================================================================================

    //region [초기화] =================================================================================
    private fun checkExternalOfferwall() {
        //외부오퍼월 사용 중일경우 리스트 요청
        if (PrefRepository.OfferWall.useExternal) {
            // If useExternal is false and no level up is recorded, no request is made and the
            // external button keeps the visibility it had when the view was bound.
            LogTracer.i { "OfferwallMainFragment -> checkExternalOfferwall PrefRepository.Offerwall.useExternal -> ${PrefRepository.OfferWall.useExternal}" }
            requestExternal()
        } else {
            //외부오퍼월 사용 중이 아닌경우 레벨업시 호출
            if (PrefRepository.Account.userLevelUp) {
                LogTracer.i { "OfferwallMainFragment -> checkExternalOfferwall -> PrefRepository.Account.userLevelUp -> ${PrefRepository.Account.userLevelUp}" }
                requestExternal()
            }
        }
    }

    private fun initOfferWallList() {
        LogTracer.i {
            """
            OfferwallMainFragment -> initOfferWallList -> {
                getAvailable: ${available},
                tabList.size: ${tabList.size}
            }
        """.trimIndent()
        }

        // If the tab list is empty or the fragment is gone, no tabs are built. An error dialog
        // appears instead, and confirming it finishes the parent activity.
        if (this.tabList.isNotEmpty() && this.available) {
            //동적탭
            this.tabList.forEachIndexed { index, offerwallTab ->
                this.weakActivity?.get().castTo<Activity?>()
                    ?.let {
                        // A button is added only when weakActivity still resolves, so
                        // sectionButtonList can end up shorter than tabList.
                        addTapButton(it, index, offerwallTab.tabName)
                    }
            }
            // Highlights the first tab, which matches the pager's starting page and
            // currentPagePosition's starting value of 0.
            setTabBackground(0)

            initViewPager()
            requestOfferWalls()
        } else {
            this.weakParentActivity?.get().castTo<AvtDashBoardMainActivity?>()?.let {
                MessageDialogHelper.confirm(it, R.string.zenrovel_string_message_error_common) {
                    it.finish()
                }.show()
            }
        }
    }

    private fun initViewPager(isSwipe: Boolean = false) {
        this.binding?.avtCpOmfVpContent?.adapter = offerWallListPagerAdapter
        // Keeps every other page alive. With 4 tabs the limit is 3, so every page's fragment stays
        // in fragmentList. ViewPager raises a value below 1 (one tab) to 1.
        this.binding?.avtCpOmfVpContent?.offscreenPageLimit = tabList.size - 1
        // Swiping is off by default, so pages change only through the tab buttons.
        this.binding?.avtCpOmfVpContent?.setSwipePagingEnabled(isSwipe)
        this.binding?.avtCpOmfVpContent?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                setTabBackground(position)
                currentPagePosition = position
            }
        })
    }
    //endregion =======================================================================================

    //region [오퍼월 API 요청] ==========================================================================
    private fun requestExternal() {
        // Saves the server's useExternal flag in preferences and shows or hides the external
        // button to match. outList is replaced only when dataString is non-null. On failure, the
        // preferences and the button stay as they were.
        ApiAdvertising.getExternal(object : IEnvelopeCallback<ResExternal> {
            override fun onSuccess(success: ResExternal) {
                if (this@OfferWallMainFragment.available) {
                    val useExternal = success.useExternal
                    PrefRepository.OfferWall.run {
                        this.useExternal = useExternal
                        LogTracer.i { "OfferwallMainFragment -> checkExternalOfferwall -> requestExternal() -> useExternal : $useExternal" }
                        success.dataString?.let { outList = it }
                    }

                    this@OfferWallMainFragment.binding?.avtCpOmfButtonOpenExternalOfferwall?.run {
                        this.toVisible(useExternal)
                    }

                    this@OfferWallMainFragment.binding?.avtCpOmfButtonOpenExternalOfferwall?.setOnClickListener {
                        // A tap only broadcasts a landing request for the external page code;
                        // handling it is left to whoever receives the broadcast.
                        FlowerBroadcast.landingExternalPage(pageCode = "page_external_offerwall")
                    }
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
            }
        })
    }

    /**
     * Shows the loading dialog and fetches the full offer wall response. On success, callback runs
     * before the adapter gets the data. On failure, the current page's list is set to ERROR. The
     * dialog is dismissed only while the fragment is available.
     */
    fun requestOfferWalls(isRetry: Boolean = false, isLanding: Boolean = true, callback: () -> Unit = {}) {
        this.loadingDialog?.show()
        LogTracer.i { "OfferwallMainFragment -> reqeustOfferWalls -> isRetry: $isRetry" }
        ApiAdvertising.getOfferwalls(object : IEnvelopeCallback<ResOfferWallList> {
            override fun onFailure(failure: EnvelopeFailure) {

                if (this@OfferWallMainFragment.available) {
                    this@OfferWallMainFragment.offerWallListPagerAdapter.setListStatus(ComplexListView.ComplexStatus.ERROR)
                    this@OfferWallMainFragment.loadingDialog?.dismiss()
                }
            }

            override fun onSuccess(success: ResOfferWallList) {
                if (this@OfferWallMainFragment.available) {
                    callback()
                    this@OfferWallMainFragment.offerWallListPagerAdapter.setData(isRetry, success)
                    this@OfferWallMainFragment.loadingDialog?.dismiss()
                }
            }
        })
    }
    //endregion =======================================================================================

    //region [유틸] ===================================================================================
    private fun addTapButton(context: Context, index: Int, title: String) {
        val tabButton = Button(ContextThemeWrapper(context, R.style.Zenrovel_Widget_Button)).apply {
            // A width of 0 with weight 1 makes the buttons share the strip equally; the height is
            // 36 converted to pixels.
            this.layoutParams = LinearLayout.LayoutParams(0, 36.toPX.toInt(), 1f)
            this.setPadding(5.toPX.toInt(), 0, 5.toPX.toInt(), 0)
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            this.text = title
            this.setTextColor(ContextCompat.getColorStateList(context, R.color.avtcb_color_button_0091ea_99a6b6))
            // Clears the button style's state list animator.
            this.stateListAnimator = null
            this.setOnClickListener {
                // onPageSelected runs during setCurrentItem, so currentPagePosition already holds
                // the new index when the list is rebuilt on the next line.
                binding?.avtCpOmfVpContent?.setCurrentItem(index, true)
                offerWallListPagerAdapter.setListNotifyData()
            }
        }
        sectionButtonList.add(tabButton)
        binding?.avtCpOmfLyTab?.addView(tabButton)
    }

    /**
     * Picks each button's shape from its place relative to the selected tab. The selected tab is
     * left-shaped at index 0, right-shaped when last, otherwise centre-shaped. Its direct
     * neighbours get the centre unselected shape, earlier tabs the left shape and later tabs the
     * right shape. With 4 tabs and index 2: 1 and 3 are centre, 2 is selected centre, 0 is left,
     * and no tab is farther right.
     */
    private fun setTabBackground(currentIndex: Int) {
        this.weakActivity?.get()?.let { context ->
            when (currentIndex) {
                // Index 0 is matched first, so with a single tab this branch runs and getOrNull(1)
                // skips the missing neighbour.
                0 -> {
                    ViewCompat.setBackground(
                        sectionButtonList[currentIndex],
                        ContextCompat.getDrawable(context, R.drawable.avtcb_shp_left_select_tab_background)
                    )
                    sectionButtonList.getOrNull(currentIndex + 1)?.let { nextButton ->
                        ViewCompat.setBackground(
                            nextButton,
                            ContextCompat.getDrawable(context, R.drawable.avtcb_shp_center_unselect_tab_background)
                        )
                    }
                }
                sectionButtonList.size - 1 -> {
                    ViewCompat.setBackground(
                        sectionButtonList[currentIndex - 1],
                        ContextCompat.getDrawable(context, R.drawable.avtcb_shp_center_unselect_tab_background)
                    )
                    ViewCompat.setBackground(
                        sectionButtonList[currentIndex],
                        ContextCompat.getDrawable(context, R.drawable.avtcb_shp_right_select_tab_background)
                    )
                }
                else -> {
                    ViewCompat.setBackground(
                        sectionButtonList[currentIndex - 1],
                        ContextCompat.getDrawable(context, R.drawable.avtcb_shp_center_unselect_tab_background)
                    )
                    ViewCompat.setBackground(
                        sectionButtonList[currentIndex],
                        ContextCompat.getDrawable(context, R.drawable.avtcb_shp_center_select_tab_background)
                    )
                    ViewCompat.setBackground(
                        sectionButtonList[currentIndex + 1],
                        ContextCompat.getDrawable(context, R.drawable.avtcb_shp_center_unselect_tab_background)
                    )
                }
            }
            // For index 0 or 1 the range is empty, since no tab lies more than one place to the
            // left.
            for (index in 0 until currentIndex - 1) {
                ViewCompat.setBackground(
                    sectionButtonList[index],
                    ContextCompat.getDrawable(context, R.drawable.avtcb_shp_left_unselect_tab_background)
                )
            }
            // Tabs two or more places to the right; for the last or second-to-last index the range
            // is empty.
            for (index in currentIndex + 2 until sectionButtonList.size) {
                ViewCompat.setBackground(
                    sectionButtonList[index],
                    ContextCompat.getDrawable(context, R.drawable.avtcb_shp_right_unselect_tab_background)
                )
            }
        }
        // The selected tab's button is disabled and all others are enabled. Enabled states are set
        // even when the activity reference is gone and no backgrounds were set.
        for (index in sectionButtonList.indices)
            sectionButtonList[index].isEnabled = currentIndex != index

        this.binding?.avtCpOmfLyTab?.requestLayout()
    }

    private fun showAttendanceBoxDialog() {

        this.weakParentActivity?.get().castTo<AvtDashBoardMainActivity?>()?.let { context ->
            val dialog = AttendanceBoxPopupDialog()
            dialog.show(context.supportFragmentManager, dialog.tag)
            // Cleared so a later view binding does not open the dialog again. If the parent is not
            // the dashboard activity, no dialog is shown and the flag stays set.
            isClickMainAttendanceBox = false
        }
    }

    /**
     * Slides the visible bottom buttons out over 500 ms: the external button moves down by the
     * bottom layout's height (0 if unknown), and the attendance button moves right by its own
     * width.
     */
    fun hideBottomButton() {
        if (this@OfferWallMainFragment.available) {
            this@OfferWallMainFragment.binding?.avtCpOmfButtonOpenExternalOfferwall?.run {
                if (this.isVisible) {
                    AnimatorSet().apply {
                        this.duration = 500
                        this.interpolator = AccelerateInterpolator()
                        this.playTogether(ObjectAnimator.ofFloat(this@run, "translationY", this@run.translationY, this@OfferWallMainFragment.binding?.avtCpOmfLyBottom?.height?.toFloat() ?: 0f))
                    }.start()
                }
            }
            this@OfferWallMainFragment.binding?.avtCpOmfBaseAttendanceBoxButton?.run {
                if (this.isVisible) {
                    AnimatorSet().apply {
                        this.duration = 500
                        this.interpolator = AccelerateInterpolator()
                        this.playTogether(ObjectAnimator.ofFloat(this@run, "translationX", this@run.translationX, this@run.width.toFloat()))
                    }.start()
                }
            }
        }
    }

    /**
     * Animates the visible buttons from their current translation back to 0. An animation is
     * skipped when the view's y (external button) or x (attendance button) is already 0.
     */
    fun showBottomButton() {
        if (this@OfferWallMainFragment.available) {
            this@OfferWallMainFragment.binding?.avtCpOmfButtonOpenExternalOfferwall?.run {
                if (this.isVisible && this.y != 0f) {
                    AnimatorSet().apply {
                        this.duration = 500
                        this.interpolator = AccelerateInterpolator()
                        this.playTogether(ObjectAnimator.ofFloat(this@run, "translationY", this@run.translationY, 0f))
                    }.start()
                }
            }
            this@OfferWallMainFragment.binding?.avtCpOmfBaseAttendanceBoxButton?.run {
                if (this.isVisible && this.x != 0f) {
                    AnimatorSet().apply {
                        this.duration = 500
                        this.interpolator = AccelerateInterpolator()
                        this.playTogether(ObjectAnimator.ofFloat(this@run, "translationX", this@run.translationX, 0f))
                    }.start()
                }
            }
        }
    }

    //endregion =======================================================================================

    //region [오퍼월 어댑터] ===========================================================================
    inner class OfferWallListPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The last full response passed to setData, starting empty. Per-tab lists are always
         * rebuilt from it.
         */
        private var offerWallData = ResOfferWallList()
        /**
         * The list last built for the current tab. changeSection indexes into it, so positions
         * refer to this list.
         */
        private var offerWalls: List<OfferWallItemEntity> = ArrayList()

        /**
         * Maps page index to fragment. It is also filled in instantiateItem because
         * FragmentStatePagerAdapter hands back restored fragments without calling getItem.
         */
        private val fragmentList = HashMap<Int, OfferWallListFragment>()

        /**
         * Reads the outer tabList, so tabList must be set before the adapter is attached to the
         * pager.
         */
        override fun getCount(): Int = tabList.size

        override fun getItem(position: Int): Fragment {
            val fragment = OfferWallListFragment.createInstance(position)
            fragmentList[position] = fragment
            return fragment
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            (item as? OfferWallListFragment)?.let { fragmentList[position] = it }
            return item
        }

        private fun getCurrentFragment(): OfferWallListFragment? {
            return fragmentList[currentPagePosition]
        }

        fun changeSection(changePosition: Int, journeyType: OfferWallJourneyType) {
            if (this@OfferWallMainFragment.available.not())
                return
            // A position beyond the cached list triggers a full reload instead. With 3 items,
            // position 3 gives 2 < 3, so a reload.
            if (this.offerWalls.size - 1 < changePosition) {
                this@OfferWallMainFragment.requestOfferWalls()
                return
            }
            // Updates the shared response for that item, then rebuilds the current tab's list from
            // it.
            offerWallData.changeSection(this.offerWalls[changePosition], journeyType)
            this.listRefresh()
        }

        fun listRefresh(position: Int = 0, isPositionScroll: Boolean = false) {
            if (this@OfferWallMainFragment.available.not())
                return
            // Does nothing until the current page's fragment is in fragmentList. The position and
            // scroll flag are passed through to the list's refresh.
            getCurrentFragment()?.let { fragment ->
                this.offerWalls = this.offerWallData.makeOfferwallList(this@OfferWallMainFragment.tabList[currentPagePosition])
                fragment.offerWallAdapter.offerWalls = this.offerWalls
                fragment.offerWallAdapter.refresh(position, isPositionScroll)
            }
        }

        internal fun setData(isRetry: Boolean = false, data: ResOfferWallList) {
            if (this@OfferWallMainFragment.available.not())
                return
            // Replaces the whole response, rebuilds the current tab's list, then lets that list
            // check the advertise ID, passing isRetry along.
            this.offerWallData = data
            this.setListNotifyData()
            getCurrentFragment()?.offerWallAdapter?.checkAdvertiseID(isRetry)
        }

        /**
         * Same rebuild as listRefresh, but it notifies the list with notifyDataSetChanged and does
         * not refresh to a position.
         */
        fun setListNotifyData() {
            if (this@OfferWallMainFragment.available.not())
                return
            getCurrentFragment()?.let { fragment ->
                this.offerWalls = this.offerWallData.makeOfferwallList(this@OfferWallMainFragment.tabList[currentPagePosition])
                fragment.offerWallAdapter.offerWalls = this.offerWalls
                fragment.offerWallAdapter.notifyDataSetChanged()
            }
        }

        internal fun setListStatus(status: ComplexListView.ComplexStatus) {
            // An exception while the status is set is swallowed by runCatching. Nothing happens if
            // the current page has no fragment or binding.
            this@OfferWallMainFragment.runCatching {
                if (available) {
                    getCurrentFragment()?.binding?.avtCpOlfWrapList?.status = status
                }
            }
        }
    }
    //endregion =======================================================================================


}
