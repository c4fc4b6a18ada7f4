/*
 * Horizontal single-selection strip of filter chips built in code: a RecyclerView with a
 * horizontal LinearLayoutManager and a ListAdapter sits inside this FrameLayout. The adapter keeps
 * the selected position. A tap on another chip marks it selected, defers a rebind of the old and
 * new positions, reports the new filter to the listener and scrolls when the chip isn't fully
 * visible. filterColorStateList and backgroundColorStateList are read only when view holders are
 * created, so they must be set before the first layout pass.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.buzzad.benefit.presentation.feed.R

class FeedFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Vertical padding from bzv_space_16 and SpacingItemDecoration give the edge spacing, while
     * the divider drawable adds spacing after each chip.
     */
    private val recyclerView = RecyclerView(context, attrs, defStyleAttr).apply {
        applyItemPadding(this)
        isHorizontalFadingEdgeEnabled = true
        addItemDecoration(SpacingItemDecoration())
        // the divider is only added when the spacing drawable exists
        DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL).apply {
            val space = ContextCompat.getDrawable(context, R.drawable.bz_feed_filter_space)
            if (space != null) {
                setDrawable(space)
                addItemDecoration(this)
            }
        }
    }

    private fun applyItemPadding(view: View) {
        val spacePadding = resources.getDimensionPixelSize(R.dimen.bzv_space_16)
        view.setPadding(0, spacePadding, 0, spacePadding)
    }

    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val adapter = object : ListAdapter<FeedFilter, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<FeedFilter>() {
            override fun areItemsTheSame(oldItem: FeedFilter, newItem: FeedFilter): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: FeedFilter, newItem: FeedFilter): Boolean =
                oldItem.type == newItem.type
        }
    ) {
        private var selectedItemPosition = 0

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                (LayoutInflater.from(context).inflate(R.layout.bz_view_feed_filter, parent, false) as TextView).apply {
                    // Null state lists leave the inflated view's own text color and background in
                    // place; the layout's root must be a TextView for the cast above.
                    filterColorStateList?.let { setTextColor(it) }
                    // The background is wrapped and mutated so tinting this chip doesn't change
                    // the drawable state shared with other chips. SRC mode makes the tint color
                    // replace the drawable's color instead of blending with it.
                    backgroundColorStateList?.let { cls ->
                        background = DrawableCompat.wrap(this.background).mutate().apply {
                            DrawableCompat.setTintMode(this, PorterDuff.Mode.SRC)
                            DrawableCompat.setTintList(this, cls)
                        }
                    }
                }
            ) {}

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val feedFilter = getItem(position)
            (viewHolder.itemView as TextView).apply {
                text = feedFilter.displayText
                // isSelected drives the state_selected entries of the color state lists, so this
                // is what colors the active chip.
                isSelected = position == selectedItemPosition
                setOnClickListener { view ->
                    handleFilterClick(position, this, this@FeedFilterLayout, view)
                }
            }
        }

        private fun handleFilterClick(
            position: Int,
            textView: TextView,
            feedFilterLayout: FeedFilterLayout,
            view: View
        ) {
            // Tapping the already selected chip does nothing, so the listener fires only on an
            // actual change.
            if (selectedItemPosition == position) {
                return
            }

            val previousSelectedItemPosition = selectedItemPosition
            selectedItemPosition = position

            // The tapped view is marked now. The posted notify then rebinds both positions after
            // the click returns, which clears the previous chip's isSelected through
            // onBindViewHolder.
            textView.isSelected = true

            feedFilterLayout.recyclerView.post {
                notifyFilterItemsChanged(feedFilterLayout, previousSelectedItemPosition)
            }
            onFilterChangedListener?.onFilterChanged(getItem(selectedItemPosition))
            // These return NO_POSITION (-1) when no chip is fully visible, which makes the check
            // below true and forces a scroll. Example: with chips 2 through 5 fully visible,
            // selecting 6 scrolls to it.
            val firstVisiblePosition = feedFilterLayout.layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisiblePosition = feedFilterLayout.layoutManager.findLastCompletelyVisibleItemPosition()
            if (firstVisiblePosition > selectedItemPosition || selectedItemPosition > lastVisiblePosition) {
                feedFilterLayout.recyclerView.post {
                    scrollToSelectedItem(feedFilterLayout)
                }
            }
        }

        private fun scrollToSelectedItem(feedFilterLayout: FeedFilterLayout) {
            feedFilterLayout.recyclerView.smoothScrollToPosition(selectedItemPosition)
        }

        private fun notifyFilterItemsChanged(feedFilterLayout: FeedFilterLayout, previousSelectedItemPosition: Int) {
            feedFilterLayout.recyclerView.adapter?.notifyItemChanged(previousSelectedItemPosition)
            feedFilterLayout.recyclerView.adapter?.notifyItemChanged(selectedItemPosition)
        }
    }

    /**
     * Counts the list the ListAdapter currently holds. submitList can apply a new list
     * asynchronously after diffing, so this can lag a setFilters call.
     */
    val itemCount: Int get() = adapter.itemCount

    fun setFilters(filters: List<FeedFilter>) {
        adapter.submitList(filters)
    }

    fun setOnFilterChangedListener(listener: OnFilterChangedListener) {
        this.onFilterChangedListener = listener
    }

    private var onFilterChangedListener: OnFilterChangedListener? = null

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        addView(recyclerView)
    }

    var filterColorStateList: ColorStateList? = null
    var backgroundColorStateList: ColorStateList? = null

    /**
     * Adds bzv_space_16 before the first chip and after the last; middle chips get none. With one
     * chip only the left offset applies, since position 0 matches the first branch.
     */
    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val width = view.context.resources.getDimensionPixelSize(R.dimen.bzv_space_16)
            if (position == 0) {
                outRect.left = width
            } else if (position == state.itemCount - 1) {
                outRect.right = width
            } else {
                outRect.setEmpty()
            }
        }
    }
}
