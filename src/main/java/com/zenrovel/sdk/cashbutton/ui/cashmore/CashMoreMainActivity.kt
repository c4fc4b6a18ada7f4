/*
 * Runs the cash-more main screen. onCreate inflates the binding, checks the device advertising ID,
 * loads a banner, installs the main menu fragment, prepares an optional ending popup and
 * subscribes to flower events that pass cash and profile updates to that fragment. Most steps are
 * guarded by `available`, which turns false once the binding is nulled or the activity is
 * finishing, so callbacks that arrive late do nothing. A back press goes through cashButtonLayout
 * when it is set, then through the finish popup, then finish(). onDestroy unregisters the observer
 * and releases the popup, banner, layout and ad networks, and nulls the binding last.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.ICashButtonBackPressedListener
import com.zenrovel.sdk.cashbutton.ICashButtonCallback
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.ADNetworkInitializer
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.core.platform.PlatformDeviceManager
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.dialog.FinishPopupDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCashMoreMainActivityBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.CashButtonLayout
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import java.lang.ref.WeakReference

class CashMoreMainActivity : AppRootActivity() {

    companion object {
        const val NAME = "CashMoreMainActivity"
        /**
         * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance to the front instead of stacking a
         * new one. `close` is passed to the start extension together with the NONE transition
         * value.
         */
        fun start(activity: Activity, close: Boolean = false) {
            WeakReference(activity).get()?.let {
                it.start(
                    Intent(activity, CashMoreMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                    ActivityTransitionType.NONE.value,
                    close
                )
            }
        }
    }

    /**
     * Set in onCreate and nulled in onDestroy. Its nullness is one of the two inputs to
     * `available`.
     */
    private var binding: AvtcbLyCashMoreMainActivityBinding? = null
    /**
     * Stays null when the endingSSP placement is empty. In that case a successful back press calls
     * finish() directly.
     */
    private var finishPopupDialog: FinishPopupDialog? = null
    /**
     * Kept so the event listener can forward updates. The safe cast makes those forwards no-ops
     * while this is null.
     */
    private var mainMenuFragment: Fragment? = null

    private var weakActivity: WeakReference<AppRootActivity>? = null
    /**
     * Filled asynchronously by initCashButton's onSuccess. While it is null, onBackPressed falls
     * back to the default handling.
     */
    var cashButtonLayout: CashButtonLayout? = null

    /**
     * Removes every fragment currently in the manager in one transaction. Exceptions are only
     * logged, so onDestroy carries on with the rest of its teardown.
     */
    private fun clearFragment() {
        Result.runCatching {
            supportFragmentManager.beginTransaction().also {
                supportFragmentManager.fragments.forEach { fragment ->
                    it.remove(fragment)
                }
            }.commit()
        }.onFailure {
            LogTracer.i { "CashMoreMainActivity -> clearFragment -> Exception -> { ${it.message}" }
        }
    }

    /**
     * Clearing first leaves no stale fragment behind the new one. The commit is asynchronous, so
     * the returned fragment may not be attached yet when initMainMenuFragment stores it.
     */
    private fun createNewFragment(): CashMorePlusMainMenuFragment {
        clearFragment()
        CashMorePlusMainMenuFragment.createInstance().also { fragment ->
            supportFragmentManager.beginTransaction().also {
                it.replace(R.id.avtCmMaLyFragmentContainer, fragment)
            }.commit()
            return fragment
        }
    }

    private fun initEndingPopup() {
        // Reads the activity through weakActivity, so this only works after onCreate has assigned
        // it.
        weakActivity?.get()?.let {
            if (it.isAlive() && available) {
                if (AppConstants.Setting.Advertise.placement.inApp.endingSSP.isNotEmpty()) {
                    finishPopupDialog = FinishPopupDialog(it, true)
                }
            }
        }
    }

    private fun initMainMenuFragment() {
        weakActivity?.get()?.let {
            if (it.isAlive() && available) {
                mainMenuFragment = createNewFragment()
            }
        }
    }

    /**
     * The listener checks `available` again on each event, because actions can arrive long after
     * registration, for example once the binding is gone.
     */
    private fun initObserveActivity() {
        weakActivity?.get()?.let { activity ->
            if (activity.isAlive() && available) {
                FlowerEventObserver.addObserveActivity(
                    activity = activity,
                    eventListener = object : FlowerEventListener {
                        override fun onAction(action: FlowerAction, extras: Bundle) {
                            if (available) {
                                when (action) {
                                    FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                                        LogTracer.i { "CashMoreMainActivity -> FlowerAction.ACTION_NAME_CASH_UPDATE" }
                                        (mainMenuFragment as? CashMorePlusMainMenuFragment)?.onCashUpdate(PrefRepository.Account.cash)
                                    }
                                    FlowerAction.ACTION_NAME_PROFILE_UPDATE -> {
                                        LogTracer.i { "CashMoreMainActivity -> FlowerAction.ACTION_NAME_PROFILE_UPDATE" }
                                        (mainMenuFragment as? CashMorePlusMainMenuFragment)?.updateProfile()
                                    }
                                    else -> {}
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * A valid ID with ad tracking not limited is sent to the server only when isUpdate is set. Any
     * other result, including an invalid ID, takes the else branch and may show the limit-tracking
     * dialog.
     */
    private fun initUserDeviceADID() {
        weakActivity?.get()?.let { activity ->
            if (activity.isAlive()) {
                LogTracer.i { "CashMoreMainActivity -> deviceInfoAgreementToast -> firstADIDCheck: ${PrefRepository.CashButtonAdvertise.isFirstAdidCheck}" }
                PlatformDeviceManager.retrieveDeviceADID(activity) { advertisingInfo ->
                    LogTracer.i { "CashMoreMainActivity -> deviceInfoAgreementToast -> retrieveDeviceADID: ${advertisingInfo.adid}" }
                    when {
                        advertisingInfo.isValid && advertisingInfo.isLimitAdTrackingEnabled.not() ->
                            if (available && advertisingInfo.isUpdate) {
                                LogTracer.i { "CashMoreMainActivity -> retrieveDeviceADID -> isUpdate" }
                                PlatformDeviceManager.updateDeviceADID(activity, advertisingInfo.adid) { isSuccess ->
                                    if (available) {
                                        LogTracer.i { "CashMoreMainActivity -> updateDeviceADID -> isSuccess: $isSuccess, isPopup: ${AppConstants.Setting.AppInfo.useAdidChangePopup}" }
                                        if (isSuccess && advertisingInfo.isFirstCheck && AppConstants.Setting.AppInfo.useAdidChangePopup) {
                                            LogTracer.i { "CashMoreMainActivity -> updateDeviceADID -> showLimitAdTrackingChangeNewADIDDialog" }
                                            PlatformDeviceManager.showLimitAdTrackingChangeNewADIDDialog(activity)
                                        }
                                        // Stored as true after every update callback while
                                        // available, whether or not the update succeeded.
                                        PrefRepository.CashButtonAdvertise.isFirstAdidCheck = true
                                    }
                                }
                            }
                        else -> {
                            if (available) {
                                // Example: if lastAdidCoolTime is 23 hours old, 82,800,000 <
                                // 86,400,000 and the dialog is skipped. At 25 hours old the dialog
                                // shows and the cool time is reset to now.
                                val currentTime = System.currentTimeMillis()
                                // show the limit-tracking dialog at most once a day
                                if (currentTime - PrefRepository.CashButtonAdvertise.lastAdidCoolTime < (1000 * 60 * 60 * 24)) {
                                    LogTracer.i { "CashMoreMainActivity -> retrieveDeviceADID -> return" }
                                    // Leaves only the retrieveDeviceADID callback, so
                                    // lastAdidCoolTime is not refreshed.
                                    return@retrieveDeviceADID
                                }
                                LogTracer.i { "CashMoreMainActivity -> retrieveDeviceADID -> deviceInfoAgreementToast -> Adid is limitTracking!" }
                                PlatformDeviceManager.showLimitAdTrackingDialog(activity)
                                PrefRepository.CashButtonAdvertise.lastAdidCoolTime = currentTime
                            }
                        }
                    }
                }
            }
        }
    }

    val available: Boolean
        get() = runCatching {
            !(this.isFinishing || this.binding == null)
        }.onFailure {
            LogTracer.e { "getAvailable::error: $it" }
        }.getOrElse { false }

    /**
     * Returns early once a layout has been delivered. cashButtonLayout is set only in onSuccess,
     * so until then back presses use the default handling.
     */
    fun initCashButton() {
        if (available) {
            if (cashButtonLayout != null) {
                return
            }
            LogTracer.i { "$NAME -> CashButtonLayout.init" }
            weakActivity?.get()?.let {
                CashButtonLayout.init(it, object : ICashButtonCallback {
                    override fun onSuccess(view: CashButtonLayout?) {
                        LogTracer.i { "$NAME -> CashButtonLayout.init-> onSuccess $view" }
                        cashButtonLayout = view
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogTracer.i { "CashMoreMainActivity -> onCreate " }

        // Must come before the init calls below, since each of them reads weakActivity and does
        // nothing while it is null.
        weakActivity = WeakReference(this)

        // The binding has to exist before the init calls, because each of them requires
        // `available`, and `available` is false while the binding is null.
        binding = AvtcbLyCashMoreMainActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)

        initUserDeviceADID()

        binding?.avtCmmmLinearBanner?.load()

        initMainMenuFragment()

        initEndingPopup()

        initObserveActivity()
    }

    override fun onBackPressed() {
        // When the layout reports isSuccess as false, nothing happens at all. When the layout is
        // null, the elvis falls through to super.onBackPressed().
        cashButtonLayout?.onBackPressed(object : ICashButtonBackPressedListener {
            override fun onBackPressed(isSuccess: Boolean) {
                if (isSuccess) {
                    finishPopupDialog?.show() ?: finish()
                }
            }
        }) ?: super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Result.runCatching {
            cashButtonLayout?.innerOnPause()
            finishPopupDialog?.onPause()

            // Passing (0, 0) removes the transition animation. Errors from any step in this block
            // are logged rather than thrown.
            overridePendingTransition(0, 0)
        }.onFailure {
            LogTracer.e { " onPause::error ' $it '" }
        }
    }

    override fun onResume() {
        super.onResume()
        // Failures here are dropped without logging.
        Result.runCatching {
            cashButtonLayout?.innerOnResume()
            finishPopupDialog?.onResume()
        }
    }

    override fun onDestroy() {

        Result.runCatching {
            // Unregistered first, so no flower event reaches the listener while teardown is in
            // progress.
            FlowerEventObserver.clearObserveActivity(this@CashMoreMainActivity)
            finishPopupDialog?.run {
                release()
                if (isShow()) dismiss()
            }
        }

        // Called outside both runCatching blocks, so an exception thrown here would skip the
        // remaining cleanup.
        CashButtonConfig.cashButtonReleaseCallback?.onCashMoreReleased()

        Result.runCatching {
            clearFragment()

            finishPopupDialog = null

            binding?.avtCmmmLinearBanner?.release()
            binding?.avtCmMaLyFragmentContainer?.removeAllViews()
            cashButtonLayout?.innerOnDestroy()
            cashButtonLayout = null

            // Runs while the binding is still set, since it walks binding.root.
            AppConstants.Recycle.recursiveRecycle(binding?.root)

            ADNetworkInitializer.unInitialize(context = CashButtonSetting.appContext)

            // From here on `available` is false, so any pending ADID or event callback becomes a
            // no-op.
            binding = null
            weakActivity?.clear()
        }
        // super.onDestroy() is called last, after all resources have been released.
        super.onDestroy()
    }
}
