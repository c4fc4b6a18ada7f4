/*
 * Shows one tab's page of the offer wall as a list of section headers, category rows and offer
 * rows, all read from the adapter's offerWalls list and told apart by each item's viewType. The
 * parent OfferWallMainFragment supplies the tab list, the pending landing advertise ID, the retry
 * action and the bottom-button control, and it is captured when the binding is complete. Tapping a
 * section or category header toggles a key in PrefRepository.OfferWall.hiddenSections and asks the
 * parent's pager adapter to refresh. Tapping an offer row, or arriving with a landing ID, opens
 * OfferWallViewActivity with a shared-element transition unless the offer is already completed.
 */
package com.zenrovel.sdk.cashbutton.ui.common.offerwall

import android.app.ActivityOptions
import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallJourneyType
import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallListType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.item.OfferWallItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.item.OfferWallTabEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.OfferWallParcel
import com.zenrovel.sdk.cashbutton.core.extension.getStrokePointIconDrawable
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.core.widget.stickylayout.StickyHeaders
import com.zenrovel.sdk.cashbutton.core.widget.stickylayout.StickyHeadersLinearLayoutManager
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowOfferwallBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowOfferwallCategoryBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowOfferwallSectionBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyOfferwallListFragmentBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.main.MainBaseFragment
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

internal class OfferWallListFragment : MainBaseFragment<AvtcbLyOfferwallListFragmentBinding>() {

    companion object {
        const val CODE = "00000"
        const val NAME = "OfferWallListFragment"

        /**
         * The page index travels in the arguments Bundle under "position" so it is still there
         * when the fragment is recreated; onCreate reads it back into pagePosition.
         */
        fun createInstance(position: Int): OfferWallListFragment {
            val arguments = Bundle()
            arguments.putInt("position", position)
            return OfferWallListFragment().apply {
                this.arguments = arguments
            }
        }
    }

    private var pagePosition: Int = 0
    var offerWallMainFragment: OfferWallMainFragment? = null
    private var tab: OfferWallTabEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to 0 if the key is absent, so the fragment then shows the first tab.
            pagePosition = it.getInt("position")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onCompleteViewBinding() {
        // Runs only while the weakly held parent activity is still alive; otherwise the list is
        // left unconfigured and tab stays null.
        weakParentActivity?.get()?.let { activity ->
            binding?.avtCpOlfWrapList?.setListHasFixedSize(false)
            binding?.avtCpOlfWrapList?.setListAdapter(offerWallAdapter)
            binding?.avtCpOlfWrapList
                ?.setListLayoutManager(WrapContentLinearLayoutManager(activity))
            binding?.avtCpOlfWrapList
                ?.setListAddOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                if (available) {
                                    offerWallMainFragment?.hideBottomButton()
                                }
                            }
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                if (available) {
                                    offerWallMainFragment?.showBottomButton()
                                }
                            }
                            else -> {
                                // Nothing to do
                            }
                        }
                    }
                })
            // The list starts in the loading state; its retry action asks the parent to request
            // the offer walls again with true.
            binding?.avtCpOlfWrapList?.status = ComplexListView.ComplexStatus.LOADING
            binding?.avtCpOlfWrapList?.actionRetry {
                if (available) {
                    offerWallMainFragment?.requestOfferWalls(true)
                }
            }

            // The parent fragment must be an OfferWallMainFragment. The listeners above read
            // offerWallMainFragment only when they fire, which is after this assignment.
            offerWallMainFragment = parentFragment as OfferWallMainFragment

            val tabCount = offerWallMainFragment?.tabList?.size ?: 0
            // pagePosition must be a valid index into the parent's tabList; with an empty list tab
            // stays null and category rows take the non-ONLY_CATEGORY branch.
            if (tabCount > 0) {
                tab = offerWallMainFragment?.tabList?.get(pagePosition)
            }
        }
    }

    var offerWallAdapter = OfferWallAdapter()

    /**
     * Supplies rows for the three view types and marks section rows (viewType 3) as sticky headers
     * for StickyHeadersLinearLayoutManager.
     */
    internal inner class OfferWallAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaders, StickyHeaders.ViewSetup {

        var offerWalls: List<OfferWallItemEntity> = ArrayList()

        // The range count is the whole list size whatever the start, so for position 5 in a list
        // of 20 it notifies 20 items from 5; the page's layout manager logs any
        // IndexOutOfBoundsException thrown during layout.
        fun refresh(position: Int, isPositionScroll: Boolean) {
            if (available) {
                notifyItemRangeChanged(position, offerWalls.size)
                if (isPositionScroll) {
                    binding?.avtCpOlfWrapList?.setListScrollToPosition(position)
                }
            }
        }

        inner class OfferWallContentViewHolder(private val itemBinding: AvtcbLyListRowOfferwallBinding) : RecyclerView.ViewHolder(itemBinding.root) {

            /**
             * Every property set in one journey-state branch is reset in the other, because
             * recycled holders keep what a previous offer left on them.
             */
            fun bindContent() {
                weakParentActivity?.get()?.let { activity ->
                    with(this@OfferWallAdapter.offerWalls[adapterPosition]) {
                        // Loads the icon with 24-pixel rounded corners; on failure a stroked point
                        // icon drawn in the two theme colors is shown instead.
                        glider?.load(iconUrl)?.apply(RequestOptions().transform(RoundedCorners(24)))
                            ?.error(
                                itemBinding.avtCpLroIvImage.getStrokePointIconDrawable(
                                    R.color.avt_theme_212121,
                                    R.color.avt_theme_FFFFFF
                                )
                            )
                            ?.into(itemBinding.avtCpLroIvImage)
                        // An empty additionalDescription falls back to userGuide.
                        val description = if (additionalDescription.isEmpty()) userGuide else additionalDescription
                        itemBinding.avtCpLroTvReward.text = reward.toLocale
                        itemBinding.avtCpLroTvActionType.text = actionName
                        itemBinding.avtCpLroTvTitle.text = offerWallSelectTitle(this)
                        itemBinding.avtCpLroTvDescription.text = description
                        // The divider is hidden on the item marked isLast.
                        itemBinding.avtCpLroLine.isVisible = !isLast
                        itemBinding.avtCpLroLyContainer.setOnClickListener {
                            showOfferWallDetail(this, itemView, adapterPosition)
                        }

                        if (journeyState == OfferWallJourneyType.PARTICIPATE) {
                            itemBinding.avtCpLroIvBadge.toVisible(true)
                        } else {
                            itemBinding.avtCpLroIvBadge.toVisible(false)
                        }

                        // Completed offers, rewarded or failed, are dimmed to 20% opacity, drawn
                        // in grayscale by a zero-saturation color matrix and given grey reward and
                        // action styling.
                        if (journeyState == OfferWallJourneyType.COMPLETED_REWARDED || journeyState == OfferWallJourneyType.COMPLETED_FAILED) {
                            itemBinding.avtCpLroLyContainer.alpha = 0.2f
                            itemBinding.avtCpLroIvImage.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                                setSaturation(0f)
                            })
                            itemBinding.avtCpLroTvReward.setTextColor(ContextCompat.getColor(activity, R.color.avtcb_clr_very_light_pink))
                            itemBinding.avtCpLroTvActionType.setBackgroundResource(R.drawable.avtcb_shp_rt_ccc_r50)
                            itemBinding.avtCpLroTvReward.setFillPointIcon(
                                R.color.avt_theme_CCCCCC,
                                R.color.avt_theme_FFFFFF
                            )
                        } else {
                            itemBinding.avtCpLroLyContainer.alpha = 1f
                            itemBinding.avtCpLroIvImage.colorFilter = null
                            itemBinding.avtCpLroTvReward.setTextColor(ContextCompat.getColor(activity, R.color.avtcb_clr_black))
                            // The background is mutated before recoloring so the per-offer
                            // actionBGColor is not shared with other views using the same
                            // drawable. Color.parseColor throws IllegalArgumentException on a
                            // string it cannot parse.
                            itemBinding.avtCpLroTvActionType.setBackgroundResource(R.drawable.avtcb_shp_rt_f57c00_r50)
                            (itemBinding.avtCpLroTvActionType.background.mutate() as GradientDrawable).setColor(Color.parseColor(actionBGColor))
                            itemBinding.avtCpLroTvReward.setFillPointIcon(
                                R.color.avt_theme_0091EA,
                                R.color.avt_theme_FFFFFF
                            )
                        }
                    }
                }
            }
        }

        inner class OfferWallSectionViewHolder(private val itemBinding: AvtcbLyListRowOfferwallSectionBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bindSection() {
                val item = offerWalls[adapterPosition]
                bindHiddenSection(item, binding = itemBinding, position = adapterPosition)
                // Shows the title followed by the count in parentheses, for example "Games(12)".
                itemBinding.avtCpLrosTvTitle.text = "${offerWallSelectTitle(item)}(${item.sectionOfferwallCount})"
                // The top divider is hidden for the first row; setupStickyHeaderView hides it on
                // the pinned copy too.
                itemBinding.avtCpLrosFlLine.isVisible = adapterPosition != 0
            }
        }

        inner class OfferWallCategoryViewHolder(private val itemBinding: AvtcbLyListRowOfferwallCategoryBinding) : RecyclerView.ViewHolder(itemBinding.root) {

            fun bindCategory() {
                val item = offerWalls[adapterPosition]
                val title = offerWallSelectTitle(item)
                // Only ONLY_CATEGORY tabs give category rows an arrow, a count and the collapse
                // toggle; other tabs show the plain title.
                when (tab?.listType) {
                    OfferWallListType.ONLY_CATEGORY -> {
                        itemBinding.avtCpLrocIvArrow.toVisible(true)
                        itemBinding.avtCpLrocTvTitle.text = "${title}(${item.sectionOfferwallCount})"
                        bindHiddenCategory(item, binding = itemBinding, position = adapterPosition)
                    }
                    else -> {
                        itemBinding.avtCpLrocIvArrow.toVisible(false)
                        itemBinding.avtCpLrocTvTitle.text = title
                    }
                }
            }
        }

        override fun getItemCount(): Int = offerWalls.size

        override fun getItemViewType(position: Int): Int {
            return this.offerWalls[position].viewType
        }

        // view type 3: section header, 1: category, others: content row
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                3 -> {
                    val binding = AvtcbLyListRowOfferwallSectionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    OfferWallSectionViewHolder(binding)
                }
                1 -> {
                    val binding = AvtcbLyListRowOfferwallCategoryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    OfferWallCategoryViewHolder(binding)
                }
                else -> {
                    val binding = AvtcbLyListRowOfferwallBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    OfferWallContentViewHolder(binding)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // When available is false no binding happens and the recycled row keeps its previous
            // contents.
            if (available) {
                if (getItemViewType(position) == 3) {
                    val holderSection = holder as OfferWallSectionViewHolder
                    holderSection.bindSection()
                } else if (getItemViewType(position) == 1) {
                    val holderCategory = holder as OfferWallCategoryViewHolder
                    holderCategory.bindCategory()
                } else {
                    val holderContent = holder as OfferWallContentViewHolder
                    holderContent.bindContent()
                }
            }
        }

        override fun isStickyHeader(position: Int): Boolean {
            return this.offerWalls[position].viewType == 3
        }

        override fun setupStickyHeaderView(header: View) {
            header.findViewById<View>(R.id.avt_cp_lros_fl_line).visibility = View.GONE
        }

        override fun teardownStickyHeaderView(header: View) {
            // Nothing to do
        }

        // Returns null for any index outside the list, including -1 from a failed ID lookup.
        private fun getPositionForAdvertiseEntity(scrollPosition: Int): OfferWallItemEntity? {
            return try {
                offerWalls[scrollPosition]
            } catch (e: Exception) {
                null
            }
        }

        fun getPositionForAdvertiseID(advertiseID: String): Int {
            // Returns -1 when no item has the given advertiseID.
            return offerWalls.indexOfFirst { it.advertiseID == advertiseID }
        }

        // A non-empty displayTitle wins; otherwise the plain title is used.
        fun offerWallSelectTitle(entity: OfferWallItemEntity): String {
            return entity.title.let {
                if (entity.displayTitle.isEmpty()) {
                    it
                } else {
                    entity.displayTitle
                }
            }
        }

        // Handles a landing advertise ID held by the parent: it scrolls to that offer and, unless
        // ignoreScroll is true, opens its detail. Nothing happens when the parent has no ID.
        fun checkAdvertiseID(ignoreScroll: Boolean) {
            if (available) {
                offerWallMainFragment?.advertiseID?.let { advertiseID ->
                    binding?.avtCpOlfWrapList?.requestListPost {
                        runCatching {
                            if (binding?.avtCpOlfWrapList?.getListLayoutManager() == null) {
                                LogTracer.e { "OfferWallListFragment -> requestOfferWalls -> Landing -> linearLayoutManager is null" }
                                return@requestListPost
                            }
                            (binding?.avtCpOlfWrapList?.getListLayoutManager() as? LinearLayoutManager)?.let { layoutManager ->
                                val scrollPosition = offerWallAdapter.getPositionForAdvertiseID(advertiseID)
                                LogTracer.e { "OfferWallListFragment -> $advertiseID checkAdvertiseID -> $scrollPosition visibleItemCount : $itemCount" }
                                // The landing ID is cleared before scrolling, so it is used only
                                // once even when the offer is not in this tab.
                                clearLandingValue()
                                if (scrollPosition < itemCount) {
                                    binding?.avtCpOlfWrapList?.setListScrollToPosition(scrollPosition)
                                    // A second post waits for the scroll to lay out the row;
                                    // findViewByPosition returns null for rows that are not laid
                                    // out, and then no detail opens.
                                    binding?.avtCpOlfWrapList?.post {
                                        if (available && !ignoreScroll) {
                                            getPositionForAdvertiseEntity(scrollPosition)?.let { advertise ->
                                                layoutManager.findViewByPosition(scrollPosition)?.let { rootView ->
                                                    offerWallAdapter.showOfferWallDetail(advertise, rootView, scrollPosition)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }.onFailure { throwable ->
                            LogTracer.e { "OfferWallListFragment -> requestOfferWalls -> Landing -> Exception { ${throwable.message} }" }
                        }
                    }
                }
            }
        }

        // Completed offers only show a snackbar. Other offers share their image, title,
        // description, reward and, when participating, badge views with the detail screen.
        fun showOfferWallDetail(entity: OfferWallItemEntity, rootView: View, adapterPosition: Int) {
            weakParentActivity?.get()?.let { activity ->
                if (entity.journeyState == OfferWallJourneyType.COMPLETED_REWARDED ||
                    entity.journeyState == OfferWallJourneyType.COMPLETED_FAILED
                ) {
                    activity.showSnackBar(getString(R.string.zenrovel_string_offerwall_rewarded_completed))
                } else {
                    val pairList = mutableListOf<Pair<View, String>>().apply {
                        // The ids belong to the offer row layout, so rootView must be an offer
                        // row.
                        add(rootView.findViewById<View>(R.id.avt_cp_lro_iv_image).run { Pair.create(this, activity.getString(R.string.zenrovel_transition_name_offerwall_image)) })
                        add(rootView.findViewById<View>(R.id.avt_cp_lro_tv_title).run { Pair.create(this, activity.getString(R.string.zenrovel_transition_name_offerwall_name)) })
                        add(rootView.findViewById<View>(R.id.avt_cp_lro_tv_description).run { Pair.create(this, activity.getString(R.string.zenrovel_transition_name_offerwall_description)) })
                        add(rootView.findViewById<View>(R.id.avt_cp_lro_tv_reward).run { Pair.create(this, activity.getString(R.string.zenrovel_transition_name_offerwall_reward)) })

                        if (entity.journeyState == OfferWallJourneyType.PARTICIPATE) {
                            add(rootView.findViewById<View>(R.id.avt_cp_lro_iv_badge).run { Pair.create(this, activity.getString(R.string.zenrovel_transition_name_offerwall_badge)) })
                        }
                    }
                    val options = ActivityOptions.makeSceneTransitionAnimation(activity, *pairList.toTypedArray())
                    // The detail activity receives the advertise ID, the adapter position, the
                    // chosen title and the reward.
                    OfferWallViewActivity.start(activity, OfferWallParcel(entity.advertiseID, adapterPosition, offerWallSelectTitle(entity), entity.reward), options?.toBundle())
                }
            }
        }
    }

    /**
     * Clears the landing ID in both the parent fragment and the activity, but only while the
     * activity reference is alive.
     */
    private fun clearLandingValue() {
        weakParentActivity?.get()?.let { mainBaseActivity ->
            offerWallMainFragment?.apply {
                advertiseID = null
            }
            mainBaseActivity.landingAdvertiseID = null
        }
    }

    /**
     * Catches IndexOutOfBoundsException from a layout pass and logs it instead of letting it
     * escape.
     */
    internal inner class WrapContentLinearLayoutManager(context: Context) : StickyHeadersLinearLayoutManager<OfferWallAdapter>(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                LogTracer.e { "OfferWallListFragment -> RecyclerView ->WrapContentLinearLayoutManager -> notifyItemRangeChanged IndexOutOfBoundsException!!" }
            }
        }
    }

    /**
     * Toggles a hidden-section key in preferences, then asks the parent's pager adapter to refresh
     * from position with scrolling.
     */
    private fun syncSectionData(hiddenSectionCode: String, position: Int = 0) {
        if (available) {
            val hiddenSections = PrefRepository.OfferWall.hiddenSections
            // Matching uses exact equality, but removal drops every stored entry that contains the
            // key as a substring; with the key "T1Games", an entry "T1GamesPlus" is removed as
            // well.
            if (hiddenSectionCode in hiddenSections) {
                val list = mutableListOf<String>()
                hiddenSections.forEach { item ->
                    if (item.contains(hiddenSectionCode).not()) {
                        list.add(item)
                    }
                }
                PrefRepository.OfferWall.hiddenSections = list.toTypedArray()
            } else {
                // Keys that are not yet stored are appended to the array.
                PrefRepository.OfferWall.hiddenSections = hiddenSections.plus(hiddenSectionCode)
            }
            offerWallMainFragment?.offerWallListPagerAdapter?.listRefresh(position, true)
        }
    }

    /**
     * Builds the collapse key from the tab ID and the section name, using sectionID when the name
     * is empty. For tab "T1" and section "Games" the key is "T1Games". With no tab the prefix is
     * the text "null".
     */
    fun bindHiddenSection(entity: OfferWallItemEntity, binding: AvtcbLyListRowOfferwallSectionBinding, position: Int) {
        val ivArrow = binding.avtCpLrosIvArrow
        val lySection = binding.avtCpLrosLySection
        val hiddenSectionCode = PrefRepository.OfferWall.hiddenSections
        val sectionName = if (entity.sectionName.isNotEmpty()) entity.sectionName else entity.sectionID
        val hiddenSectionCodeTemp = "${tab?.tabID}$sectionName"
        if (hiddenSectionCodeTemp in hiddenSectionCode) {
            // A 180-degree arrow marks a hidden section and 0 an expanded one.
            ivArrow.rotation = 180f
        } else {
            ivArrow.rotation = 0.0f
        }
        // The adapter position is captured at bind time and passed on as the refresh start.
        lySection.setOnClickListener {
            syncSectionData(hiddenSectionCodeTemp, position)
        }
    }

    /**
     * Uses the same key scheme and toggle as bindHiddenSection for category rows, but it binds
     * nothing while available is false.
     */
    fun bindHiddenCategory(entity: OfferWallItemEntity, binding: AvtcbLyListRowOfferwallCategoryBinding, position: Int) {
        if (available) {
            val ivArrow = binding.avtCpLrocIvArrow
            val lySection = binding.avtCpLrocLySection

            val hiddenSectionCode = PrefRepository.OfferWall.hiddenSections
            val sectionName = if (entity.sectionName.isNotEmpty()) entity.sectionName else entity.sectionID
            val hiddenSectionCodeTemp = "${tab?.tabID}$sectionName"
            if (hiddenSectionCodeTemp in hiddenSectionCode) {
                ivArrow.rotation = 180f
            } else {
                ivArrow.rotation = 0.0f
            }
            lySection.setOnClickListener {
                syncSectionData(hiddenSectionCodeTemp, position)
            }
        }
    }
}
