/*
 * Factory interface that the bottom sheet calls once per fresh activity, passing itself as context
 * and the intent's bundle or extras as arguments.
 */
package com.zenvitec.buzzresource.bottomsheet

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Makes the fragment a [ZenvitecBottomSheet] shows. The sheet instantiates the provider from its
 * class, so an implementation needs a public no-argument constructor.
 */
interface ZenvitecBottomSheetFragmentProvider {
    fun getFragment(context: Context, arguments: Bundle?): Fragment
}
