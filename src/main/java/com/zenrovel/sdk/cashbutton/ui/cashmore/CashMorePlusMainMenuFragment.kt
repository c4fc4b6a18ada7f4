/*
 * Builds a scrolling menu screen and keeps its rows in step with the fragment lifecycle.
 * onCompleteViewBinding sets up the app bar, title and close button, then calls requestMainMenu.
 * That method syncs CashMore data, shows the guide dialog and fills the header tabs. The tab
 * callback clears the rows and, after a dashboard sync, starts setMainMenu, which adds one
 * MainMenuItem per used entry in list order. Rows of four types are kept in fields so onPause,
 * onResume and onDestroy can reach them, and onResume may restart the app when the header's app
 * name or nickname has gone stale.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResMain
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.databinding.AvtCmMainMenuFragmentBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.cashmore.menu.MainMenuItem
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment

class CashMorePlusMainMenuFragment : AppBaseFragment<AvtCmMainMenuFragmentBinding>() {

    companion object {
        private const val NAME: String = "CashMorePlusMainMenuFragment"
        /**
         * Takes no arguments, so the fragment needs no Bundle setup before it is used.
         */
        fun createInstance(): CashMorePlusMainMenuFragment {
            return CashMorePlusMainMenuFragment()
        }
    }

    /**
     * A new guide dialog is created on every successful sync, and onDestroy dismisses and clears
     * it.
     */
    private var cashMoreGuideDialog: CashMoreGuideDialog? = null
    /**
     * Set by setMainMenu according to each row's itemType. If two entries share a type, the later
     * row replaces the earlier one in its field.
     */
    var nativeBannerView: MainMenuItem? = null
    var offerWallView: MainMenuItem? = null
    var rewardCpcBannerView: MainMenuItem? = null
    var winnerRollingView: MainMenuItem? = null

    /**
     * Copied from AppDataStore.CashMore.menuItems inside the header callback, then read by index
     * in setMainMenu.
     */
    internal var menuItems: ArrayList<ResMain.MainMenuItemEntity> = arrayListOf()

    /**
     * Each success and each retry shows a new guide dialog and sets the header data again.
     */
    internal fun requestMainMenu() {
        try {
            AppDataStore.CashMore.synchronization(
                activity = requireActivity(),
                onSuccess = {
                    this.activity?.run {
                        cashMoreGuideDialog = CashMoreGuideDialog.create(this as AppCompatActivity)
                        cashMoreGuideDialog?.show()
                        // The header callback removes every row before rebuilding, so a repeated
                        // callback starts again from an empty list instead of adding rows twice.
                        binding?.avtCmMfHeader?.setData(
                            tabItems = AppDataStore.CashMore.tabItems,
                            callback = {
                                menuItems = AppDataStore.CashMore.menuItems
                                binding?.avtCmmFScrollView?.removeAllViews()
                                AppDataStore.DashBoard.synchronization {
                                    // Menu building starts only after the dashboard sync reports
                                    // back.
                                    setMainMenu()
                                }
                            }
                        )
                    }
                },
                onFailure = { failure ->
                    this.activity?.run {
                        // Retry calls requestMainMenu again, which runs the whole sync chain from
                        // the start.
                        binding?.avtCmNetWorkError?.show(this, failure.failureType, retryCallback = {
                            requestMainMenu()
                        })
                    }
                }
            )
        } catch (e: NullPointerException) {
            // Only NullPointerException is caught here, and any other exception goes to the
            // caller.
            LogTracer.e(NAME) { "requestMainMenu::exception 'binding is null' # ${e.message} #" }
        }
    }

    private fun restartApp() {
        LogTracer.i(NAME) { "restartApp" }
        context?.run {
            // Looks up the launch activity of the app's own package. makeRestartActivityTask plus
            // CLEAR_TOP starts it as the root of a fresh task.
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            val componentName = intent?.component
            val mainIntent = Intent.makeRestartActivityTask(componentName)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            this@CashMorePlusMainMenuFragment.startActivity(mainIntent)
        }
    }

    /**
     * Walks menuItems one index per call. With use = [true, false, true], index 0 builds a row
     * whose callback calls index 1. Index 1 is skipped and goes on to index 2, whose row then
     * calls index 3. Since 3 >= 3, onCompletedMainMenu runs. An empty list completes at once, and
     * a detached activity stops the chain silently.
     */
    private fun setMainMenu(c: Int = 0) {
        activity?.run {
            if (c >= menuItems.size) {
                onCompletedMainMenu()
                return@run
            }
            val menuItem = menuItems[c]
            LogTracer.i(NAME) {
                """
                CashMorePlusMainMenuFragment:setMainMenuItem { 
                |   pos: $c, 
                |   size: ${menuItems.size}, 
                |   isUse: ${menuItem.use}
                }
                """.trimIndent()
            }
            // Skipped entries recurse straight away without creating a view.
            if (menuItem.use.not()) {
                setMainMenu(c + 1)
                return@run
            }
            // The next index starts only from this row's initializer callback, so rows are added
            // to the scroll view in list order.
            MainMenuItem(
                context = this,
                position = c,
                itemEntity = menuItem,
                initializerCallback = { view ->
                    binding?.avtCmmFScrollView?.addView(view)
                    when (menuItem.itemType) {
                        // Rows of any other itemType are added to the view but not stored.
                        MainMenuItem.MenuType.BuzzADNative.value -> {
                            nativeBannerView = view
                        }

                        MainMenuItem.MenuType.Offerwalls.value -> {
                            offerWallView = view
                        }

                        MainMenuItem.MenuType.Winner.value -> {
                            winnerRollingView = view

                        }

                        MainMenuItem.MenuType.RewardCpc.value -> {
                            rewardCpcBannerView = view
                        }
                    }
                    setMainMenu(c + 1)
                }
            )
        }
    }

    private fun onCompletedMainMenu() {
        nativeBannerView?.onResume()
        // Waits 400 ms, then initializes the cash button, but only if the host is still a
        // CashMoreMainActivity.
        binding?.avtCmmFScrollView?.postDelayed({
            activity?.run {
                if (this is CashMoreMainActivity) {
                    this.initCashButton()
                }
            }
        }, 400)
    }

    fun onCashUpdate(cash: Int) {
        binding?.avtCmMfHeader?.onCashUpdate(cash = cash)
    }

    override fun onCompleteViewBinding() {
        LogTracer.i(NAME) { "onCompleteViewBinding()" }
        try {
            // Both heights fall back to 0 when there is no context.
            val appBarHeight = context?.resources?.getDimension(R.dimen.avt_cm_dimen_appbar_height) ?: 0F
            val toolbarHeight = context?.resources?.getDimension(R.dimen.avt_cm_dimen_toolbar_height) ?: 0F
            // The AppBarLayout offset is 0 when fully expanded and negative while collapsing.
            // Dividing it by the collapsible range gives a progress value: with heights 200 and
            // 56, the range is 144, so an offset of -72 gives 0.5.
            binding?.avtCmMfAppBarLayout?.addOnOffsetChangedListener { _, offset ->
                binding?.avtCmMfHeader?.onScrollOffset(
                    offset = -(offset / (appBarHeight - toolbarHeight)),
                    width = (binding?.avtCmMfHeader?.width ?: 0).toFloat(),
                    height = appBarHeight - toolbarHeight
                )
            }
            // Tapping the header expands the app bar, and tapping the title collapses it.
            binding?.avtCmMfHeader?.setOnClickListener {
                binding?.avtCmMfAppBarLayout?.setExpanded(true)
            }
            binding?.avtCmMfIvTitle?.apply {
                this.setOnClickListener {
                    binding?.avtCmMfAppBarLayout?.setExpanded(false)
                }
                this.setImageResource(CashButtonConfig.appBarIconResID)
            }
            binding?.avtCmMfIvClose?.apply {
                // The close button is shown only when the setting is true, and it finishes the
                // host activity.
                this.visibility = when (CashButtonSetting.useCashButtonChannelingCloseButton) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                this.setOnClickListener {
                    this@CashMorePlusMainMenuFragment.activity?.finish()
                }
            }
        } catch (e: Exception) {
            LogTracer.e(NAME) { "onCompleteViewBinding::exception # $e #" }
        }
        // This still runs if the setup above threw an exception.
        requestMainMenu()
    }


    override fun onDestroy() {
        LogTracer.i(NAME) { "onDestroy" }
        // Catches Throwable, so super.onDestroy is reached whatever cleanup fails. Only the winner
        // and reward rows receive onDestroy here.
        try {
            cashMoreGuideDialog?.dismiss()
            cashMoreGuideDialog = null

            winnerRollingView?.onDestroy()
            winnerRollingView = null

            rewardCpcBannerView?.onDestroy()
            rewardCpcBannerView = null
            binding?.avtCmMfHeader?.onRelease()
            AppConstants.Recycle.recursiveRecycle(binding?.root)
        } catch (e: Throwable) {
            LogTracer.e(NAME) { "onDestroy::exception # ${e.message} #" }
        }
        super.onDestroy()
    }

    /**
     * Only some stored rows receive onPause; onResume resumes the same rows, and the native banner
     * is also resumed once the menu completes.
     */
    override fun onPause() {
        super.onPause()
        offerWallView?.onPause()
        nativeBannerView?.onPause()
        rewardCpcBannerView?.onPause()
    }

    override fun onResume() {
        LogTracer.i(NAME) { "onResume" }
        super.onResume()
        offerWallView?.onResume()
        nativeBannerView?.onResume()
        rewardCpcBannerView?.onResume()

        // The check compares the header's current values before updateProfile refreshes them.
        var restart = false
        binding?.avtCmMfHeader?.run {
            val currentAppName = AppConstants.Setting.AppInfo.name
            // newAppName appears only in the log line.
            val newAppName = CashButtonSetting.externalAppData.appName
            // fall back to the host app's name when the stored one is empty
            val check =
                (this.appName == currentAppName.ifEmpty { CashButtonSetting.externalAppData.appName }).not() ||
                    (this.nickName == PrefRepository.Account.nickname).not()
            LogTracer.i(NAME) { "onResume { currentAppName: $currentAppName, newAppName: $newAppName, check: $check }" }
            // Example: with LOGIN_TYPE1, a header nickName of "a" and a stored nickname of "b"
            // make check true, so the app restarts after the profile update.
            if (CashButtonSetting.loginType == LoginType.LOGIN_TYPE1 && check) {
                restart = true
            }
        }

        binding?.avtCmMfHeader?.updateProfile()
        if (restart) {
            restartApp()
        }
    }

    /**
     * Refreshes the header profile without the restart check that onResume performs.
     */
    fun updateProfile() {
        binding?.avtCmMfHeader?.updateProfile()
    }
}
