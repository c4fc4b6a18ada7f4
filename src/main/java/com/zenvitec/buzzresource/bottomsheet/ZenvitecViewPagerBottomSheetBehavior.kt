/*
 * Open subclass of BottomSheetBehavior that adds nothing of its own; the two-argument constructor
 * lets it be declared from layout XML.
 */
package com.zenvitec.buzzresource.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behavior for sheets whose content is a view pager.
 */
open class ZenvitecViewPagerBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
