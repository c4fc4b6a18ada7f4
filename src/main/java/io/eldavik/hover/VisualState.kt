/*
 * Carries the dock side and height through the view's saved-state Parcel, after the superclass's
 * state. The defaults are the right side (1) and the middle (0.5), the same as the preference
 * defaults.
 */
package io.eldavik.hover

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Saved state of a HoverView: the side and height its icon was docked at.
 */
class VisualState : View.BaseSavedState {
    var side: Int = 1
        private set
    var verticalFraction: Float = 0.5f
        private set

    constructor(superState: Parcelable?) : super(superState)

    private constructor(source: Parcel) : super(source) {
        // Read in the order writeToParcel writes, int then float after the superclass data;
        // changing one order without the other spoils the restore.
        side = source.readInt()
        verticalFraction = source.readFloat()
    }

    fun saveSidePosition(sidePosition: Dock.SidePosition) {
        side = sidePosition.side
        verticalFraction = sidePosition.verticalFraction
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(side)
        out.writeFloat(verticalFraction)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisualState> = object : Parcelable.Creator<VisualState> {
            override fun createFromParcel(source: Parcel) = VisualState(source)
            override fun newArray(size: Int) = arrayOfNulls<VisualState>(size)
        }
    }
}
