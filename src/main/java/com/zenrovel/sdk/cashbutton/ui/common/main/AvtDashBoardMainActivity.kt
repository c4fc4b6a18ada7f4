/*
 * Hosts the dashboard's bottom-tab screens as fragments in one container and switches among them
 * by showing and hiding them rather than replacing them. A MainParcel stored under
 * "parcel:bottom-tab-type" can arrive from the launch intent, a new intent or a saved state
 * bundle. Each of these paths clears the fragments and calls moveToLanding. moveToLanding selects
 * a tab and reaches onSelected, which maps the tab to a fragment name for transactionFragment.
 * fragmentList caches the fragments by name and is shared with the event observer, feedTotalReward
 * and onActivityResult, which forward work to the cached fragments.
 */
package com.zenrovel.sdk.cashbutton.ui.common.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.widget.bottomtab.IBottomTabCallback
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyMainContainerActivityBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.feed.FeedMainFragment
import com.zenrovel.sdk.cashbutton.ui.common.inventory.InventoryMainFragment
import com.zenrovel.sdk.cashbutton.ui.common.more.MoreMainFragment
import com.zenrovel.sdk.cashbutton.ui.common.offerwall.OfferWallMainFragment
import com.zenrovel.sdk.cashbutton.ui.common.use.UseCashMainFragment

class AvtDashBoardMainActivity : AppBaseActivity<AvtcbLyMainContainerActivityBinding>(), IBottomTabCallback {

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    var landingAdvertiseID: String? = null
    var isLandingCheckPermission: Boolean = false

    var isClickMainAttendanceBox = false

    /**
     * Name of the fragment last shown by transactionFragment, so onActivityResult can pick the
     * fragment that receives results; it stays empty until a tab is shown.
     */
    private var currentFragmentName = ""
    /**
     * Keyed by the names makeFragmentByName accepts. clearFragment empties it, so the next
     * selection of a tab builds a new fragment instance.
     */
    private val fragmentList: HashMap<String, Fragment> = hashMapOf()

    var isRefreshOfferwallList = false
    var landingType: BottomTabMenuType = BottomTabMenuType.NONE

    companion object {
        const val ViewCode = "00100"
        const val ViewName = "AvtDashBoardMainActivity"

        /**
         * The intent is built and started only inside the callback passed to
         * CashButtonConfig.checkZenvitecInitialize. The parcel goes under the same key that
         * onCreateAfterAction, onNewIntent and onSaveInstanceState read or write.
         */
        fun start(activity: Activity, parcel: MainParcel, close: Boolean = false) {
            LogTracer.e("dev-tag") { "AvtDashBoardMainActivity -> start" }
            CashButtonConfig.checkZenvitecInitialize {
                with(Intent(activity, AvtDashBoardMainActivity::class.java)) {
                    putExtra("parcel:bottom-tab-type", parcel)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    activity.start(this, ActivityTransitionType.NONE.value, close)
                }
            }
        }
    }

    /**
     * Actions are handled only while available is true. ACTION_NAME_MENU_ON_MARK also updates the
     * tab view, and every action is then passed to each cached fragment.
     */
    override val eventObserver = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            if (available) {
                when (action) {
                    FlowerAction.ACTION_NAME_MENU_ON_MARK -> {
                        binding?.avtCpMcaBottomTabMenuView?.bindTabOnMark()
                    }
                    else -> Unit
                }
                // Each cached fragment must extend MainBaseFragment, since the cast here is
                // unchecked.
                fragmentList.forEach { (_, fragment) ->
                    (fragment as MainBaseFragment<*>).receiveFlowerObserver(action, extras)
                }
            }
        }
    }

    /**
     * Removes every fragment the manager holds, not only the cached ones, in a single transaction.
     * A failure is only logged, and the cache is emptied either way.
     */
    private fun clearFragment() {
        try {
            val ft = supportFragmentManager.beginTransaction()
            with(supportFragmentManager.fragments) {
                forEach {
                    LogTracer.i { "AvtDashBoardMainActivity -> clearFragment -> removed # $it #" }
                    ft.remove(it)
                }
            }
            ft.commit()
        } catch (e: Throwable) {
            LogTracer.e { "AvtDashBoardMainActivity -> clearFragment::exception # $e #" }
        }
        fragmentList.clear()
    }

    /**
     * Any name other than these five returns null, and transactionFragment then adds nothing. The
     * offerwall fragment takes the attendance flag as it stands when the fragment is created.
     */
    private fun makeFragmentByName(fragmentName: String): Fragment? {
        return when (fragmentName) {
            "OfferwallMainFragment" -> OfferWallMainFragment.createInstance(isClickMainAttendanceBox)
            "MoreMainFragment" -> MoreMainFragment.createInstance()
            "ZenviTec#FeedMainFragment" -> FeedMainFragment.createInstance()
            "InventoryMainFragment" -> InventoryMainFragment.createInstance()
            "UseCashMainFragment" -> UseCashMainFragment.createInstance()
            else -> null
        }
    }

    /**
     * The tab callback is registered before any landing, so tab taps come back through onSelected.
     * A parcel in the saved state wins over the intent extras, and the return stops the intent
     * parcel from being applied a second time.
     */
    private fun onCreateAfterAction(savedInstanceState: Bundle?) {
        binding?.avtCpMcaLinearBanner?.load()
        // 메뉴 설정
        binding?.avtCpMcaBottomTabMenuView?.setCallback(this, this)
        savedInstanceState?.let {
            it.getParcelable<MainParcel>("parcel:bottom-tab-type")?.let { parcel ->
                clearFragment()
                moveToLanding(parcel)
                return
            }
        }
        extraParcel<MainParcel>("parcel:bottom-tab-type")?.let { parcel ->
            clearFragment()
            moveToLanding(parcel)
        }
    }

    /**
     * The attendance flag is stored before onSelected so makeFragmentByName sees it when it builds
     * the offerwall fragment. The tab view is set to match the fragment about to be shown.
     */
    private fun moveToLanding(parcel: MainParcel) {
        landingAdvertiseID = parcel.advertiseID
        isClickMainAttendanceBox = parcel.isClickMainAttendanceBox
        binding?.avtCpMcaBottomTabMenuView?.setCurrentTab(parcel.bottomTabMenuType)
        landingType = parcel.bottomTabMenuType
        onSelected(parcel.bottomTabMenuType)
    }

    /**
     * On the first selection of a name, the fragment is cached and added to the content view. It
     * is not added if the manager already has a fragment with that tag.
     */
    private fun transactionFragment(fragmentName: String) {
        val ft = supportFragmentManager.beginTransaction()
        if (fragmentList.containsKey(fragmentName).not()) {
            makeFragmentByName(fragmentName)?.let { fragment ->
                fragmentList[fragmentName] = fragment
                supportFragmentManager.findFragmentByTag(fragmentName)
                    ?: ft.add(R.id.avt_cp_mca_ly_content_view, fragment)
            }
        }
        // Every cached fragment except the selected one is hidden. For example, selecting FEED and
        // then USE leaves two cached fragments: the second call hides the feed fragment and shows
        // the use fragment.
        fragmentList.forEach { (name, fragment) ->
            if (name == fragmentName) {
                ft.show(fragment)
                currentFragmentName = name
            } else {
                ft.hide(fragment)
            }
        }
        ft.commit()
    }

    fun actionClose() {
        finish()
    }

    /**
     * Only a cached FeedMainFragment receives the reward. If the feed tab has not been opened
     * since the last clear, the value is dropped.
     */
    fun feedTotalReward(reward: String) {
        fragmentList.forEach { (_, fragment) ->
            if (fragment is FeedMainFragment) {
                fragment.feedTotalReward(reward)
            }
        }
    }

    /**
     * Results go only to the fragment named by currentFragmentName. Nothing is delivered if no
     * cached fragment has that name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (available) {
            fragmentList[currentFragmentName]?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup waits for BenefitBehavior's callback when it is not yet initialized, so the banner
        // and tabs load only after initialization.
        if (BenefitBehavior.isInitialized().not()) {
            BenefitBehavior.initialize(this) { onCreateAfterAction(savedInstanceState) }
        } else {
            onCreateAfterAction(savedInstanceState)
        }
    }

    /**
     * Fragments are removed and the banner released before super.onDestroy. Errors are logged so
     * that super is still called.
     */
    override fun onDestroy() {
        try {
            clearFragment()
            binding?.avtCpMcaLinearBanner?.release()
            AppConstants.Recycle.recursiveRecycle(binding?.root)
        } catch (e: Throwable) {
            LogTracer.e { "onDestroy::error: $e" }
        }
        super.onDestroy()
    }

    /**
     * Each new intent drops the existing fragments before its parcel is applied.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        clearFragment()

        val parcel = intent?.extras?.getParcelable<MainParcel>("parcel:bottom-tab-type")
        parcel?.let {
            moveToLanding(it)
        } ?: kotlin.run {
            // With no parcel, an int extra equal to 3900 selects the More tab. Otherwise only an
            // error is logged and no fragment is shown.
            if (intent?.extras?.getInt("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE", 0) == 3900) {
                onSelected(BottomTabMenuType.MORE)
                return
            }
            LogTracer.e { "AvtDashBoardMainActivity -> MainActivity::onNewIntent error { reason: 'parcel is null' }" }
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            binding?.avtCpMcaLinearBanner?.onPause()
        } catch (e: Throwable) {
            LogTracer.e { "onPause::error: $e" }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            binding?.avtCpMcaLinearBanner?.onResume()
        } catch (e: Throwable) {
            LogTracer.e { "onResume::error: $e" }
        }
    }

    /**
     * The saved parcel carries the current tab, the landing advertise ID (an empty string when
     * null) and the attendance flag. If the tab view or its current tab is null, a null parcel is
     * stored, and restoration falls back to the intent extras.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.putParcelable(
                "parcel:bottom-tab-type",
                binding?.avtCpMcaBottomTabMenuView?.currentTab?.let {
                    MainParcel(it, landingAdvertiseID ?: "", isClickMainAttendanceBox = isClickMainAttendanceBox)
                }
            )
        } catch (e: Throwable) {
            LogTracer.e { "AvtDashBoardMainActivity -> onSaveInstanceState::Exception # ${e.message} #" }
        }
    }

    override fun onSelected(selectTab: BottomTabMenuType) {
        LogTracer.e { "AvtDashBoardMainActivity -> onSelected -> banner is loaded # ${binding?.avtCpMcaLinearBanner?.isLoaded()} #" }
        // The banner is reloaded on a tab change only when it has already loaded once.
        if (binding?.avtCpMcaLinearBanner?.isLoaded() == true)
            binding?.avtCpMcaLinearBanner?.load()

        when (selectTab) {
            BottomTabMenuType.OFFERWALL -> transactionFragment("OfferwallMainFragment")
            // NEWS and FEED share the same fragment name, so they show one cached instance. NONE
            // and any other value change nothing.
            BottomTabMenuType.NEWS,
            BottomTabMenuType.FEED -> transactionFragment("ZenviTec#FeedMainFragment")
            BottomTabMenuType.USE -> transactionFragment("UseCashMainFragment")
            BottomTabMenuType.INVENTORY -> transactionFragment("InventoryMainFragment")
            BottomTabMenuType.MORE -> transactionFragment("MoreMainFragment")
            else -> Unit
        }
    }
}
