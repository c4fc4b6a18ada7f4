/*
 * Checks StickyHeadersLinearLayoutManager on a 1000 by 500 px RecyclerView that holds thirty 100
 * px rows, every tenth of them a header. The test lays the list out by hand and scrolls it by
 * fixed amounts. After each scroll it reads the last child, where the manager draws its pinned
 * copy of the current header, and checks its text, its top offset and the visible positions the
 * manager reports. The adapter records each header view passed to setupStickyHeaderView, so the
 * test can tell which sections were pinned.
 */
package com.zenrovel.sdk.cashbutton.core.widget.stickylayout

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The offerwall list's section rows stay pinned on top while their rows scroll under them. */
@RunWith(RobolectricTestRunner::class)
class StickyHeadersLinearLayoutManagerTest {

    /** Rows of 100 px; every tenth row is a section header, as the offerwall's viewType 3 rows. */
    private class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaders, StickyHeaders.ViewSetup {
        /**
         * Header texts in the order the manager set them up; the same header can appear more than
         * once, hence distinct below.
         */
        val pinned = mutableListOf<String>()
        override fun getItemCount() = 30
        override fun isStickyHeader(position: Int) = position % 10 == 0
        override fun setupStickyHeaderView(header: View) { pinned.add((header as TextView).text.toString()) }
        override fun teardownStickyHeaderView(header: View) = Unit
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 100) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = if (isStickyHeader(position)) "section $position" else "row $position"
        }
    }

    @Test
    fun sectionHeaderPinsWhileItsRowsScrollAndTheNextOnePushesItUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = Adapter()
        val list = RecyclerView(activity)
        val manager = StickyHeadersLinearLayoutManager<Adapter>(activity)
        list.adapter = adapter
        list.layoutManager = manager
        activity.setContentView(list, ViewGroup.LayoutParams(1000, 500))
        // Forces a measure and layout at exactly 1000 by 500 px, so child positions are fixed
        // before they are read.
        fun layout() { list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1000, 500) }
        // The pinned copy is drawn last, on top of the rows.
        fun header(): TextView? = (list.getChildAt(list.childCount - 1) as TextView).takeIf { it.text.startsWith("section") && it.top <= 0 }
        layout()
        // At the top the section row is in place: no copy.
        assertNull(header())
        assertEquals(0, manager.findFirstVisibleItemPosition())

        // After 350 px, rows 0 to 2 are off screen: row 3 spans -50 to 50 and row 8 spans 450 to
        // 550. The copy of section 0 therefore pins at top 0.
        list.scrollBy(0, 350)
        assertEquals("section 0", header()!!.text)
        assertEquals(0, header()!!.top)
        // The copy is left out of the positions the list reports.
        assertEquals(3, manager.findFirstVisibleItemPosition())
        assertEquals(8, manager.findLastVisibleItemPosition())

        // Row 10's header is 50 px from the top, so the pinned one is pushed up by half.
        list.scrollBy(0, 600)
        assertEquals("section 0", header()!!.text)
        assertEquals(-50, header()!!.top)

        // Now 1050 px in total: row 10 sits at -50, past the top, so its own header takes over as
        // the pinned copy.
        list.scrollBy(0, 100)
        assertEquals("section 10", header()!!.text)
        // Both sections were set up as pinned views; distinct drops repeat setups of the same
        // header during scrolling.
        assertEquals(listOf("section 0", "section 10"), adapter.pinned.distinct())
    }
}
