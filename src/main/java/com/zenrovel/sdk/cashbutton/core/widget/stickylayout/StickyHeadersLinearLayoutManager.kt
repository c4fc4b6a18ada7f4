package com.zenrovel.sdk.cashbutton.core.widget.stickylayout

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager that pins the header of the topmost row: a copy of the last
 * header at or above the first visible row is laid out on top of the list, and the next header
 * pushes it up as it reaches it. The copy is left out while the base class lays out, scrolls and
 * finds rows, so those see only the list's own rows.
 */
open class StickyHeadersLinearLayoutManager<T>(context: Context) : LinearLayoutManager(context)
    where T : RecyclerView.Adapter<*>, T : StickyHeaders {

    private var adapter: T? = null
    private var stickyHeader: View? = null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        setAdapter(view.adapter)
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        setAdapter(newAdapter)
    }

    @Suppress("UNCHECKED_CAST")
    private fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        clearStickyHeader(null)
        this.adapter = adapter as? T
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        clearStickyHeader(recycler)
        super.onLayoutChildren(recycler, state)
        if (!state.isPreLayout) updateStickyHeader(recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        clearStickyHeader(recycler)
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        updateStickyHeader(recycler, state)
        return scrolled
    }

    override fun findFirstVisibleItemPosition(): Int = withoutHeader { super.findFirstVisibleItemPosition() }
    override fun findFirstCompletelyVisibleItemPosition(): Int = withoutHeader { super.findFirstCompletelyVisibleItemPosition() }
    override fun findLastVisibleItemPosition(): Int = withoutHeader { super.findLastVisibleItemPosition() }
    override fun findLastCompletelyVisibleItemPosition(): Int = withoutHeader { super.findLastCompletelyVisibleItemPosition() }
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int = withoutHeader { super.computeVerticalScrollOffset(state) }
    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int = withoutHeader { super.computeVerticalScrollExtent(state) }
    override fun computeVerticalScrollRange(state: RecyclerView.State): Int = withoutHeader { super.computeVerticalScrollRange(state) }

    private inline fun <R> withoutHeader(block: () -> R): R {
        val header = stickyHeader ?: return block()
        detachView(header)
        try {
            return block()
        } finally {
            attachView(header)
        }
    }

    private fun updateStickyHeader(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val adapter = adapter ?: return
        val firstView = getChildAt(0) ?: return
        val firstPosition = getPosition(firstView)
        if (firstPosition == RecyclerView.NO_POSITION || firstPosition >= state.itemCount) return
        val headerPosition = (firstPosition downTo 0).firstOrNull { adapter.isStickyHeader(it) } ?: return
        // A header row that is itself fully in place needs no copy.
        if (headerPosition == firstPosition && getDecoratedTop(firstView) >= paddingTop) return

        val header = recycler.getViewForPosition(headerPosition)
        (adapter as? StickyHeaders.ViewSetup)?.setupStickyHeaderView(header)
        addView(header)
        measureChildWithMargins(header, 0, 0)
        val height = getDecoratedMeasuredHeight(header)
        var top = paddingTop
        // The next header below pushes the pinned one up once it reaches its bottom edge.
        for (index in 1 until childCount - 1) {
            val child = getChildAt(index) ?: continue
            val position = getPosition(child)
            if (position > headerPosition && adapter.isStickyHeader(position)) {
                top = minOf(top, getDecoratedTop(child) - height)
                break
            }
        }
        layoutDecoratedWithMargins(header, paddingLeft, top, paddingLeft + getDecoratedMeasuredWidth(header), top + height)
        stickyHeader = header
    }

    private fun clearStickyHeader(recycler: RecyclerView.Recycler?) {
        val header = stickyHeader ?: return
        stickyHeader = null
        (adapter as? StickyHeaders.ViewSetup)?.teardownStickyHeaderView(header)
        removeView(header)
        recycler?.recycleView(header)
    }
}
