/*
 * Runs a bottom sheet that shows either a daily-reward check-in page or, once attendance is
 * recorded, a detail page, and returns the user's choices to the caller. onCreate first injects
 * dependencies from the feed component for the unit id in the intent, then builds the shared view
 * model and both fragments, then inflates the check-in header before calling the base class.
 * getFragment picks the fragment from the view model's attendance state and sets or clears the
 * header to match. The activity then observes the view model, refreshing the sheet on reward
 * changes and showing toasts. finish() always sets RESULT_OK with two boolean extras.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardToastViewState
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

import io.reactivex.disposables.CompositeDisposable

class DailyRewardBottomSheetActivity : ZenvitecBottomSheet() {

    /**
     * Cleared in onDestroy; nothing in this class adds to it.
     */
    private val disposables = CompositeDisposable()

    private lateinit var viewModel: DailyRewardBottomSheetViewModel
    private lateinit var feedTheme: BuzzAdFeedTheme
    /**
     * Filled by feedComponent.inject in initFeedComponent, which must run before
     * initViewModelAndFragments uses it.
     */
    lateinit var viewModelFactory: DailyRewardBottomSheetViewModelFactory

    /**
     * Both fragments share the one view model and theme, so state changes in either page reach the
     * other.
     */
    private lateinit var checkInFragment: DailyRewardBottomSheetCheckInFragment
    private lateinit var detailPageFragment: DailyRewardBottomSheetDetailPageFragment

    private lateinit var checkInHeaderView: View
    private lateinit var doNotShowTodayCheckBox: CheckBox

    /**
     * Set by overwriteOnBackPressed and reset by restoreOnBackPressed; read only by onBackPressed.
     */
    private var isBackPressOverwritten = false
    private var overwrittenOnBackPressed: (() -> Unit)? = null

    /**
     * Each read changes the header as a side effect. isAttended true gives the detail page with no
     * header; false or a null reward gives the check-in page with the checkbox header.
     */
    private val contentFragment: Fragment
        get() {
            return if (viewModel.dailyReward.value?.entryPoint?.isAttended == true) {
                clearHeaderView()
                detailPageFragment
            } else {
                setHeaderView(checkInHeaderView)
                checkInFragment
            }
        }

    override fun getFragment(): Fragment {
        // On the forced-close paths the header is never inflated, so a blank Fragment is returned
        // instead of touching uninitialized fields.
        if (!::checkInHeaderView.isInitialized) return Fragment()
        return contentFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Recreated from a saved state: close instead of restoring
            super.onCreate(null)
            forceFinish()
            return
        }

        // Order matters: initFeedComponent sets viewModelFactory and feedTheme, which
        // initViewModelAndFragments needs. Any exception, such as a missing provider, unit id or
        // feed component, is logged and the sheet closes.
        try {
            initFeedComponent()
            initViewModelAndFragments()
        } catch (e: Exception) {
            BuzzLog.e("DailyRewardBottomSheetActivity", "Failed to initialize.", e)
            // The base onCreate must still be called before closing, because Android throws
            // SuperNotCalledException when an activity skips it.
            super.onCreate(null)
            forceFinish()
            return
        }
        // Runs before super.onCreate so that getFragment sees an initialized header from then on.
        initCheckInHeader()
        super.onCreate(savedInstanceState)

        // A toast passed in the intent is shown once at creation, separately from toasts the view
        // model sends later.
        showPendingToast()

        viewModel.dailyRewardToastViewState.observe(this) {
            handleToastState(it)
        }

        viewModel.dailyReward.observe(this) {
            refreshContainer(it)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * On the forced-close paths viewModel is never initialized, so the detail flag is false; the
     * isInitialized check keeps that case from throwing.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra(
            RESULT_DATA_KEY_DO_NOT_SHOW_TODAY,
            isDoNotShowTodayChecked(),
        )
        intent.putExtra(
            RESULT_DATA_KEY_DETAIL_PAGE_CLOSED_SUCCESSFULLY,
            ::viewModel.isInitialized && viewModel.dailyReward.value?.entryPoint?.isAttended == true,
        )
        // The result code is the same in every case; callers tell the outcomes apart only by the
        // two boolean extras.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * While overwritten, only the stored lambda runs and the default back handling, which would
     * close the sheet, is skipped.
     */
    override fun onBackPressed() {
        if (isBackPressOverwritten) {
            overwrittenOnBackPressed?.invoke()
        } else {
            super.onBackPressed()
        }
    }

    fun overwriteOnBackPressed(onBackPressed: () -> Unit) {
        isBackPressOverwritten = true
        overwrittenOnBackPressed = onBackPressed
    }

    fun restoreOnBackPressed() {
        isBackPressOverwritten = false
        overwrittenOnBackPressed = null
    }

    private fun refreshContainer(
        dailyReward: DailyReward?,
    ) {
        refreshBottomSheetContainer()
    }

    private fun handleToastState(state: DailyRewardToastViewState) {
        // Only the Show state displays anything; other states are ignored.
        if (state is DailyRewardToastViewState.Show) {
            DailyRewardToast.show(context = this, message = state.message)
        }
    }

    /**
     * Returns false when the header was never inflated or the user has already attended, so the
     * checkbox counts only while the check-in page applies.
     */
    private fun isDoNotShowTodayChecked(): Boolean {
        return if (!::doNotShowTodayCheckBox.isInitialized || viewModel.dailyReward.value?.entryPoint?.isAttended == true) {
            false
        } else {
            doNotShowTodayCheckBox.isChecked
        }
    }

    private fun initViewModelAndFragments() {
        // The factory comes from injection, so this must run after initFeedComponent.
        viewModel =
            ViewModelProvider(this, viewModelFactory)[DailyRewardBottomSheetViewModel::class.java]
        checkInFragment =
            DailyRewardBottomSheetCheckInFragment(viewModel, feedTheme)
        detailPageFragment =
            DailyRewardBottomSheetDetailPageFragment(viewModel, feedTheme)
    }

    private fun initCheckInHeader() {
        // Inflated with no parent; setHeaderView attaches it when the check-in page is chosen.
        checkInHeaderView =
            View.inflate(this, R.layout.bzv_fragment_feed_daily_reward_check_in_header, null)
        doNotShowTodayCheckBox = checkInHeaderView.findViewById(R.id.checkbox)
    }

    private fun initFeedComponent() {
        // Each missing piece throws IllegalStateException, which the try block in onCreate catches
        // to close the sheet.
        val provider = Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        val unitId = intent.getStringExtra(KEY_UNIT_ID)
            ?: throw IllegalStateException("unitId must be provided")
        val feedComponent = provider.getLastFeedComponent(unitId)
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        feedComponent.inject(this)
        feedTheme = FeedThemeManager.get(unitId)
    }

    private fun showPendingToast() {
        // Missing or absent message shows nothing; getIntent never stores an empty one.
        intent.getStringExtra(KEY_TOAST_MESSAGE)?.let { message ->
            DailyRewardToast.show(context = this, message = message)
        }
    }

    companion object {
        // Request Data
        private const val KEY_UNIT_ID =
            "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_UNIT_ID"
        private const val KEY_TOAST_MESSAGE =
            "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_TOAST_MESSAGE"
        private const val KEY_BANNER_PLACEMENT_ID =
            "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_BANNER_PLACEMENT_ID"

        // Result Data
        const val RESULT_DATA_KEY_DO_NOT_SHOW_TODAY =
            "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.RESULT_DATA_KEY_DO_NOT_SHOW_TODAY"
        const val RESULT_DATA_KEY_DETAIL_PAGE_CLOSED_SUCCESSFULLY =
            "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.RESULT_DATA_KEY_DETAIL_PAGE_CLOSED_SUCCESSFULLY"

        /**
         * Toast message and banner placement id are put in only when non-empty, so readers see
         * null rather than an empty string.
         */
        fun getIntent(
            context: Context,
            unitId: String,
            toastMessage: String?,
            bannerPlacementId: String?,
        ): Intent {
            return Intent(context, DailyRewardBottomSheetActivity::class.java).apply {
                putExtra("com.zenvitec.buzzresource.bottomsheet.KEY_WRAP_CONTENT", true)
                putExtra(KEY_UNIT_ID, unitId)
                if (toastMessage.isNullOrEmpty().not()) {
                    putExtra(KEY_TOAST_MESSAGE, toastMessage)
                }
                if (bannerPlacementId.isNullOrEmpty().not()) {
                    putExtra(KEY_BANNER_PLACEMENT_ID, bannerPlacementId)
                }
            }
        }
    }
}
