/*
 * Builds the bottom sheet's content fragment and attaches the given arguments unchanged, which is
 * where the fragment finds the feed unit id.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheetFragmentProvider

class OptInAndShowPopBottomSheetFragmentProvider : ZenvitecBottomSheetFragmentProvider {
    override fun getFragment(context: Context, arguments: Bundle?): Fragment {
        return OptInAndShowPopFragment.newInstance().apply {
            this.arguments = arguments
        }
    }
}
