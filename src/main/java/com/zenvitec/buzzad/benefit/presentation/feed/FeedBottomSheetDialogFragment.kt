/*
 * Shows a feed inside a bottom-sheet dialog, configured by a FeedConfig passed in the fragment
 * arguments. onAttach reads that config and injects the factory, event tracker and game from a
 * component looked up in Injection.providerMap. onViewCreated then adds a child feed fragment and
 * observes menu clicks from a FeedViewModel scoped to the host activity. When the dialog is shown,
 * the sheet gets a replacement behavior, full height and a peek height derived from the screen
 * height. Cancelling, dismissing or hiding the sheet tells the view model the feed is gone.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.buzzresource.bottomsheet.ZenvitecViewPagerBottomSheetBehavior
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FeedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set in onViewCreated; every child fragment transaction adds into this view, so none may run
     * before that.
     */
    private lateinit var container: ViewGroup

    /**
     * These three fields are filled by inject(this) in onAttach and stay uninitialized if onAttach
     * dismisses early for a missing config.
     */
    lateinit var feedViewModelFactory: FeedViewModelFactory
    lateinit var feedEventTracker: FeedEventTracker
    lateinit var buzzRoulette: SdkFeedGame

    private lateinit var feedConfig: FeedConfig

    /**
     * Scoped to the host activity, so other fragments asking that activity for FeedViewModel get
     * the same instance. The first access needs feedViewModelFactory to be injected.
     */
    private val feedViewModel: FeedViewModel by lazy {
        ViewModelProvider(requireActivity(), feedViewModelFactory)[FeedViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val arguments = arguments
        // Without a config the fragment logs, dismisses and returns before injection, so
        // feedConfig and the injected fields are never set.
        if (arguments == null || !arguments.containsKey(FEED_CONFIG)) {
            BuzzLog.e(
                TAG,
                "FeedConfig should be set for FeedBottomSheetDialogFragment."
            )
            dismiss()
            return
        }

        // The cast throws if the stored value is not a FeedConfig. error() throws when no provider
        // is registered under "BuzzAdBenefit", so the SDK must be initialized before this fragment
        // attaches.
        feedConfig = this.arguments?.getSerializable(FEED_CONFIG) as FeedConfig
        (Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
            ?: error("BuzzAdBenefit must be initialized first"))
            .getFeedComponent(feedConfig)
            .inject(this)
    }

    override fun getTheme(): Int = R.style.Theme_Zenvitec_BottomSheetDialog

    /**
     * With attachToRoot true and a non-null container, inflate returns that container rather than
     * the layout's own root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.bz_fragment_feed_bottom_sheet_dialog, container, true)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        container = view.findViewById(R.id.container)
        showFeedFragment()
        observeClickedMenu()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // The behavior is replaced before setPeekHeight runs, so BottomSheetBehavior.from returns
        // the new behavior. requestLayout applies the changed height. If the sheet view is not
        // found, nothing is changed.
        dialog.setOnShowListener { dialogInterface ->
            (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                    setupBottomSheetBehavior(this, savedInstanceState)
                    setFullHeight(this)
                    setPeekHeight(this)
                    requestLayout()
                }
        }

        // Back key pops the child back stack before closing the dialog
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && childFragmentManager.backStackEntryCount >= 1) {
                childFragmentManager.popBackStack()
                true
            } else {
                false
            }
        }

        return dialog
    }

    /**
     * Covers cancellation by the user; programmatic closing goes through dismiss below.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        feedViewModel.onFeedFragmentDestroyed()
    }

    override fun dismiss() {
        super.dismiss()
        // dismiss can run from onAttach before injection, when reading feedViewModel would fail on
        // the unset factory.
        if (::feedViewModelFactory.isInitialized) {
            feedViewModel.onFeedFragmentDestroyed()
        }
    }

    private fun setupBottomSheetBehavior(
        bottomSheet: View,
        savedInstanceState: Bundle?,
    ) {
        // The cast assumes the sheet's parent is a CoordinatorLayout; assigning the behavior below
        // replaces the dialog's default one.
        val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        val behavior =
            ZenvitecViewPagerBottomSheetBehavior<View>().apply {
                // A recreated dialog opens fully expanded
                savedInstanceState?.let {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }

                // Lets the user swipe the sheet down to STATE_HIDDEN, which the callback turns
                // into a dismiss.
                isHideable = true
                addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(
                            bottomSheet: View,
                            newState: Int,
                        ) {
                            when (newState) {
                                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                            }
                        }

                        override fun onSlide(
                            bottomSheet: View,
                            slideOffset: Float,
                        ) = Unit
                    },
                )
            }
        layoutParams.behavior = behavior
    }

    private fun setFullHeight(bottomSheet: View) {
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    // Peek height leaves 100dp free below the top of the screen
    private fun setPeekHeight(bottomSheet: View) {
        // requireActivity throws when the fragment is not attached, so the peek height is left
        // unchanged in that case.
        if (isAdded) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay?.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            // With a 2400 px screen and density 3, dpToPx(100f) is 300, so the peek height is 2100
            // px. Density comes from system resources, not the activity's.
            val maxPeekHeight = height - dpToPx(100f)
            behavior.peekHeight = maxPeekHeight
        }
    }

    private fun dpToPx(dp: Float): Int =
        (dp * Resources.getSystem().displayMetrics.density).toInt()

    private fun showFeedFragment() {
        // After recreation the child manager restores the feed fragment under this tag, so the
        // check keeps a second copy from being added.
        if (childFragmentManager.findFragmentByTag(FEED_FRAGMENT_TAG) == null) {
            val feedFragment = FeedBottomSheetFeedFragment()
            val args = Bundle()
            args.putSerializable(
                "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment.FEED_CONFIG",
                feedConfig,
            )
            // Passes the entry point through unchanged; it is null when the caller set none.
            args.putParcelable(
                "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment.ENTRY_POINT",
                this.arguments?.getParcelable(ENTRY_POINT),
            )
            feedFragment.arguments = args

            childFragmentManager
                .beginTransaction()
                .add(container.id, feedFragment, FEED_FRAGMENT_TAG)
                .commit()
        }
    }

    private fun observeClickedMenu() {
        // Using viewLifecycleOwner stops delivery once the dialog's view is destroyed.
        feedViewModel.clickedMenu.observe(viewLifecycleOwner) { menuType ->
            handleMenuType(menuType)
        }
    }

    /**
     * Menu types other than these three are ignored.
     */
    private fun handleMenuType(menuType: MenuType) =
        when (menuType) {
            MenuType.SETTINGS -> showSettingsFragment()
            MenuType.ROULETTE -> startBuzzRoulette()
            MenuType.INQUIRY -> showInquiryPage()
            else -> {}
        }

    private fun showSettingsFragment() {
        val fragment = SettingsFragment.newInstance()
        val args = Bundle()
        args.putSerializable(
            "com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG",
            feedConfig,
        )
        fragment.arguments = args

        // add keeps the feed underneath, and addToBackStack lets the back key or popBackStack
        // remove settings. commitAllowingStateLoss lets the commit go through even after state is
        // saved, but then the transaction is not restored.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.zenvitec_slide_in_from_right_to_left,
                R.anim.zenvitec_slide_out_from_left_to_right,
                R.anim.zenvitec_slide_in_from_right_to_left,
                R.anim.zenvitec_slide_out_from_left_to_right,
            ).add(container.id, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun startBuzzRoulette() {
        buzzRoulette.start(
            requireActivity(),
            object : FeedGameStartListener {
                // Only a successful start records the roulette event.
                override fun onSuccess() {
                    feedEventTracker.sendShowRouletteEvent()
                }

                override fun onFailure() {
                    // Do nothing
                }
            },
        )
    }

    private fun showInquiryPage() {
        // The inquiry page is keyed by the unit id from the config read in onAttach.
        InquiryManager.showInquiryPage(requireActivity(), feedConfig.unitId)
    }

    companion object {
        /**
         * Callers must put the FeedConfig under this key or the dialog dismisses itself on attach.
         */
        const val FEED_CONFIG =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment.FEED_CONFIG"
        const val ENTRY_POINT =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment.ENTRY_POINT"
        const val TAG = "com.zenvitec.buzzad.benefit.presentation.feed.BottomSheetFeedFragment"

        /**
         * Tag used by showFeedFragment to find an existing feed child.
         */
        private const val FEED_FRAGMENT_TAG =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment"
    }
}
