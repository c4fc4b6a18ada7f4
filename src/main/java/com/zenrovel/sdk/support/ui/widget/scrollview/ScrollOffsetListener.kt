/*
 * A callback contract with one method; the offset arrives as a Float.
 */
package com.zenrovel.sdk.support.ui.widget.scrollview

/**
 * A child of AvtUnitScrollView that is told how far into the viewport it has scrolled.
 */
interface ScrollOffsetListener {
    fun onScrollOffset(offset: Float)
}
