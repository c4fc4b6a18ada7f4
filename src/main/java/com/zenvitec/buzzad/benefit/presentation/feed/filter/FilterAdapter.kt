/*
 * Places the whole FeedFilterLayout in an outer RecyclerView as a single row, shown only while the
 * layout holds filters. It also builds the layout's text and background color state lists from the
 * BuzzAdFeedTheme.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R

class FilterAdapter(
    private val context: Context,
    private val buzzAdFeedTheme: BuzzAdFeedTheme
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val filterLayout: FeedFilterLayout = FeedFilterLayout(context).apply {
        filterColorStateList = createColorStateList(
            buzzAdFeedTheme.filterTextColorSelector,
            buzzAdFeedTheme.colorPrimary,
            R.color.bz_text_overlay
        )
        backgroundColorStateList = createColorStateList(
            buzzAdFeedTheme.filterBackgroundColorSelector,
            buzzAdFeedTheme.colorPrimaryLightest,
            buzzAdFeedTheme.colorPrimary
        )
    }

    /**
     * Uses the theme's selector when it resolves. Any failure, including a null result, falls back
     * to a two-state list that maps selected to selectedColor and everything else to defaultColor.
     * For text, that means bz_text_overlay when selected and colorPrimary otherwise.
     */
    private fun createColorStateList(
        @ColorRes colorSelectorID: Int,
        @ColorRes defaultColor: Int,
        @ColorRes selectedColor: Int
    ): ColorStateList {
        return try {
            ContextCompat.getColorStateList(context, colorSelectorID)!!
        } catch (e: Exception) {
            ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)), intArrayOf(ContextCompat.getColor(context, selectedColor), ContextCompat.getColor(context, defaultColor)))
        }
    }

    override fun getItemCount(): Int = if (filterLayout.itemCount > 0) 1 else 0

    /**
     * The one layout instance is reused for every holder, so it is detached from any previous
     * parent first, since a view can have only one parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        (filterLayout.parent as ViewGroup?)?.removeView(filterLayout)
        return object : RecyclerView.ViewHolder(filterLayout) {}
    }

    /**
     * Nothing to bind: the layout keeps its own filters and selection.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    fun setFilters(filters: List<FeedFilter>) {
        filterLayout.setFilters(filters)
    }

    fun setOnFilterChangedListener(onFilterChangedListener: OnFilterChangedListener) {
        filterLayout.setOnFilterChangedListener(onFilterChangedListener)
    }
}
