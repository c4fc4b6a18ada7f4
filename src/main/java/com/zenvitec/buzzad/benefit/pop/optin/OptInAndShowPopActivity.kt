/*
 * Hosts the opt-in bottom sheet and acts on the confirm and cancel signals of the view model it
 * shares with its fragment. A confirm is tracked first. If permission is held, it runs the
 * preload-and-show use case, publishes a success event and finishes. Otherwise it opens overlay
 * settings through the settings monitor, and onNewIntent repeats that success path when an intent
 * returns with a positive result and request code 100. A cancel is tracked and finishes. The show
 * event is tracked once, and its sent flag survives state restores.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopSuccessEvent
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor
import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitorManager
import com.zenvitec.lib.rxbus.RxBus

import io.eldavik.hover.overlay.OverlayPermission

class OptInAndShowPopActivity : ZenvitecBottomSheet() {
    /**
     * Activity-scoped, so the fragment in the sheet gets this same instance from
     * ViewModelProvider(requireActivity()) and its clicks reach the observers registered here.
     */
    private lateinit var viewModel: OptInAndShowPopViewModel
    /**
     * Null when the launching intent has no feed unit id, in which case every track method does
     * nothing.
     */
    private var eventTracker: PopEventTracker? = null
    /**
     * Set by trackShow and saved in onSaveInstanceState so a recreated activity does not report
     * the show a second time.
     */
    private var firstOpenEventSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restored before the trackShow check below; on first creation the bundle is null and the
        // flag stays false.
        savedInstanceState?.run {
            firstOpenEventSent = getBoolean(KEY_IS_FIRST_OPEN_EVENT_SENT, false)
        }

        eventTracker = createEventTracker()

        viewModel = ViewModelProvider(this).get(OptInAndShowPopViewModel::class.java)
        viewModel.getShouldContinue().observe(this) {
            handleContinue(this, it)
        }
        viewModel.getShouldFinish().observe(this) {
            handleFinish(this, it)
        }

        if (firstOpenEventSent.not()) {
            trackShow()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(KEY_IS_FIRST_OPEN_EVENT_SENT, firstOpenEventSent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only an intent whose settings-result extra is true and whose request code extra equals
        // 100 counts; any other new intent is ignored and the sheet stays open.
        if (isOverlayPermissionResult(intent)) {
            // Same steps as the permission-granted branch of handleContinue: show the pop,
            // announce success, then close the sheet.
            BuzzAdPopInternal.getComponent().preloadAndShowPopUseCase().execute()
            RxBus.publish(OptInAndShowPopSuccessEvent())

            finish()
        }
    }

    private fun createEventTracker(): PopEventTracker? {
        // The run block logs and returns null from the whole function, so a missing extra disables
        // tracking instead of failing.
        val feedUnitId = intent.getStringExtra(KEY_FEED_UNIT_ID) ?: run {
            BuzzLog.d(LOG_TAG, "Could not get feed unit id from intent.")
            return null
        }

        return PopEventTracker(feedUnitId, AttributeMapBuilderImpl())
    }

    private fun isOverlayPermissionResult(intent: Intent?): Boolean {
        // A null intent, a false or missing result extra, or a request code other than 100 (a
        // missing code reads as 0) all give false.
        return intent?.run {
            getBooleanExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT", false) &&
                    getIntExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE", 0) == 100
        } ?: false
    }

    /**
     * Queried at call time, so each tracked event records the permission state at the moment it
     * fires.
     */
    private fun lacksPermission(): Boolean {
        return BuzzAdPop.hasPermission(applicationContext).not()
    }

    private fun openOverlaySettings() {
        // The request code 100 passed to OverlaySettingsMonitor must equal the one
        // isOverlayPermissionResult compares against, or the return from settings is not
        // recognised.
        SettingsMonitorManager().openSettingsActivity(
            OverlaySettingsMonitor(
                this,
                OptInAndShowPopActivity::class.java,
                100
            ),
            this,
            OverlayPermission.createIntentToRequestOverlayPermission(applicationContext)
        )
    }

    private fun trackCancel() {
        eventTracker?.let { tracker ->
            tracker.trackEvent(
                PopEventTracker.EventType.BOTTOMSHEET_CLICK,
                PopEventTracker.EventName.FEED_TO_POP_OPT_IN_CANCEL,
                tracker.buildPermissionAttributeMap(lacksPermission())
            )
        }
    }

    private fun trackConfirm() {
        eventTracker?.let { tracker ->
            tracker.trackEvent(
                PopEventTracker.EventType.BOTTOMSHEET_CLICK,
                PopEventTracker.EventName.FEED_TO_POP_OPT_IN_OK,
                tracker.buildPermissionAttributeMap(lacksPermission())
            )
        }
    }

    private fun trackShow() {
        eventTracker?.let { tracker ->
            tracker.trackEvent(
                PopEventTracker.EventType.BOTTOMSHEET_SHOW,
                PopEventTracker.EventName.FEED_TO_POP_OPT_IN,
                tracker.buildPermissionAttributeMap(lacksPermission())
            )
        }

        // Set even when no tracker exists, so a missing feed unit id also stops any later show
        // tracking for this instance.
        firstOpenEventSent = true
    }

    companion object {
        const val KEY_FEED_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.optin.KEY_FEED_UNIT_ID"
        private const val KEY_IS_FIRST_OPEN_EVENT_SENT =
            "com.zenvitec.buzzad.benefit.pop.optin.KEY_IS_FIRST_OPEN_EVENT_SENT"
        private val LOG_TAG = OptInAndShowPopActivity::class.java.simpleName

        @JvmStatic
        fun getIntent(context: Context, feedUnitId: String): Intent {
            return Intent(context, OptInAndShowPopActivity::class.java).apply {
                putExtra(
                    "com.zenvitec.buzzresource.bottomsheet.KEY_VIEW_PROVIDER",
                    OptInAndShowPopBottomSheetFragmentProvider::class.java
                )
                putExtra("com.zenvitec.buzzresource.bottomsheet.KEY_WRAP_CONTENT", true)
                putExtra(KEY_FEED_UNIT_ID, feedUnitId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        private fun handleContinue(activity: OptInAndShowPopActivity, should: Boolean?) {
            // Ignores a confirm that arrives after the sheet has begun finishing, so tracking and
            // showing the pop cannot run again.
            if (activity.isFinishing) {
                return
            }

            // Tracked before the branch, so the permission attribute shows whether permission was
            // missing at the moment of confirmation.
            activity.trackConfirm()

            if (activity.lacksPermission()) {
                activity.openOverlaySettings()
            } else {
                BuzzAdPopInternal.getComponent().preloadAndShowPopUseCase().execute()
                RxBus.publish(OptInAndShowPopSuccessEvent())
                activity.finish()
            }
        }

        private fun handleFinish(activity: OptInAndShowPopActivity, should: Boolean?) {
            // Every cancel signal is tracked and closes the sheet.
            activity.trackCancel()
            activity.finish()
        }
    }
}
