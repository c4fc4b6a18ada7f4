/*
 * Hosts a bottom sheet inside an activity laid out from zenvitec_bottom_sheet. onCreate sizes the
 * sheet and attaches a hideable behavior that finishes the activity once the sheet is hidden. It
 * commits the fragment from getFragment() only on first creation. The header helpers swap a single
 * view in the header container, and every finish path suppresses the transition animation.
 * startActivity() always asks for wrap-content and adds NEW_TASK, so a non-activity context can
 * launch the sheet.
 */
package com.zenvitec.buzzresource.bottomsheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvitec.buzzresource.R

/**
 * An activity shown as a bottom sheet over the screen below it. The sheet holds an optional
 * header and one fragment: the one [getFragment] gives, by default made by the
 * [ZenvitecBottomSheetFragmentProvider] class passed in [KEY_VIEW_PROVIDER]. With
 * [KEY_WRAP_CONTENT] the sheet is as tall as its content; otherwise it fills the screen.
 * Dragging the sheet down, tapping outside it or going back closes it.
 */
open class ZenvitecBottomSheet : AppCompatActivity() {
    private lateinit var headerContainer: FrameLayout
    private lateinit var behavior: ZenvitecViewPagerBottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero resources turn off the window's enter animation; finish() does the same for the
        // exit.
        overridePendingTransition(0, 0)
        setContentView(R.layout.zenvitec_bottom_sheet)
        headerContainer = findViewById<FrameLayout>(R.id.zenvitecBottomSheetHeader)!!

        val sheet = findViewById<View>(R.id.zenvitecBottomSheet)!!
        // Without the wrap-content flag the sheet is stretched to full height; startActivity
        // always sets the flag, so the full-height case only comes from intents built elsewhere.
        if (!intent.getBooleanExtra(KEY_WRAP_CONTENT, false)) {
            sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // skipCollapsed sends a downward drag straight to hidden instead of stopping at peek
        // height, and the hidden state then ends the activity through the callback below.
        behavior = ZenvitecViewPagerBottomSheetBehavior<View>().apply {
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        finish()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        findViewById<View>(R.id.zenvitecBottomSheetOutside)!!.setOnClickListener { finish() }

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment synchronously, before onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.zenvitecBottomSheetContent, getFragment())
                .commitNow()
        }
    }

    /**
     * The fragment the sheet shows. By default the provider named in the intent makes it, with the
     * intent's bundle (or its extras) as arguments.
     */
    open fun getFragment(): Fragment {
        // A missing extra, or one that is not a Class, fails here with IllegalStateException; the
        // provider is built by reflection, so without a no-argument constructor the newInstance
        // call throws.
        @Suppress("UNCHECKED_CAST")
        val providerClass = intent.getSerializableExtra(KEY_VIEW_PROVIDER) as? Class<out ZenvitecBottomSheetFragmentProvider>
            ?: throw IllegalStateException("No fragment provider given to the bottom sheet")
        // Without KEY_BUNDLE, the whole extras bundle becomes the fragment's arguments, including
        // the sheet's own keys.
        val arguments = intent.getBundleExtra(KEY_BUNDLE) ?: intent.extras
        return providerClass.getDeclaredConstructor().newInstance().getFragment(this, arguments)
    }

    /**
     * Shows [view] above the fragment, in place of any earlier header.
     */
    fun setHeaderView(view: View) {
        headerContainer.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        headerContainer.addView(view)
        headerContainer.visibility = View.VISIBLE
    }

    /**
     * Lays the sheet out again after its content changed size, so a wrap-content sheet follows it.
     */
    fun refreshBottomSheetContainer() {
        findViewById<View>(R.id.zenvitecBottomSheet)?.requestLayout()
    }

    /**
     * Hides the emptied container so it takes no space above the fragment.
     */
    fun clearHeaderView() {
        headerContainer.removeAllViews()
        headerContainer.visibility = View.GONE
    }

    /**
     * Closes the sheet without the subclass's finish(), for a sheet that could not be set up.
     */
    fun forceFinish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        const val KEY_VIEW_PROVIDER = "com.zenvitec.buzzresource.bottomsheet.KEY_VIEW_PROVIDER"
        const val KEY_WRAP_CONTENT = "com.zenvitec.buzzresource.bottomsheet.KEY_WRAP_CONTENT"
        const val KEY_BUNDLE = "com.zenvitec.buzzresource.bottomsheet.KEY_BUNDLE"

        @JvmStatic
        fun startActivity(
            context: Context,
            providerClass: Class<out ZenvitecBottomSheetFragmentProvider>,
            bundle: Bundle?,
        ) {
            val intent = Intent(context, ZenvitecBottomSheet::class.java).apply {
                putExtra(KEY_VIEW_PROVIDER, providerClass)
                putExtra(KEY_WRAP_CONTENT, true)
                bundle?.let { putExtra(KEY_BUNDLE, it) }
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
