/*
 * Wraps a caller-supplied content fragment in a screen with an optional toolbar that holds a title
 * and a back button. newInstance puts the title resource and the toolbar flag into the arguments
 * and keeps the content fragment in a field. onAttach adds that fragment to the child container,
 * onCreate reads the arguments back, and onViewCreated applies them to the toolbar.
 */
package com.zenvitec.buzzad.benefit.pop.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.databinding.BzFragmentCustomInappLandingBinding

internal class CustomInAppLandingFragment : Fragment() {

    /**
     * 0 means no title, and onViewCreated then leaves the title text as the layout has it.
     */
    @StringRes
    private var titleResId: Int = 0
    private var contentFragment: Fragment? = null

    private var binding: BzFragmentCustomInappLandingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws.
     */
    private val getBinding: BzFragmentCustomInappLandingBinding
        get() = binding!!

    private var showToolbar: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Nothing is added when no content fragment was set before attach.
        contentFragment?.let { fragment ->
            childFragmentManager
                .beginTransaction()
                .add(R.id.customContentContainer, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            titleResId = bundle.getInt(EXTRA_TITLE_RES_ID)
            // getBoolean yields false when the key is missing, though newInstance always writes
            // it.
            showToolbar = bundle.getBoolean(EXTRA_SHOW_TOOLBAR)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BzFragmentCustomInappLandingBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.backButton.setOnClickListener {
            onBackClick(it)
        }
        if (titleResId != 0) {
            getBinding.title.text = context?.getString(titleResId)
        }
        getBinding.layoutToolbar.visibility = if (showToolbar) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun onBackClick(v: View) {
        // Pops the activity's fragment back stack rather than the child one. When this screen was
        // added with addToBackStack, as PopNavigator does, this removes it.
        activity?.supportFragmentManager?.popBackStackImmediate()
    }

    fun setContentFragment(fragment: Fragment) {
        contentFragment = fragment
    }

    companion object {
        private const val EXTRA_TITLE_RES_ID = "TITLE_RES_ID"
        private const val EXTRA_SHOW_TOOLBAR = "SHOW_TOOLBAR"
        val TAG = CustomInAppLandingFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(customInAppLandingInfo: CustomInAppLandingInfo): CustomInAppLandingFragment {
            return CustomInAppLandingFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putInt(EXTRA_TITLE_RES_ID, customInAppLandingInfo.titleResId)
                    bundle.putBoolean(EXTRA_SHOW_TOOLBAR, customInAppLandingInfo.showToolbar)
                }
                setContentFragment(customInAppLandingInfo.fragment)
            }
        }
    }
}
