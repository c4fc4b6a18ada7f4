package com.zenrovel.sdk.cashbutton.core.common

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NoticeParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.UseCashParcel
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.service.CashPopControlService
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.cashmore.menu.MainMenuTabItem
import com.zenrovel.sdk.cashbutton.ui.common.banking.BankingMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.cashbox.CashBoxViewActivity
import com.zenrovel.sdk.cashbutton.ui.common.invite.InviteFriendMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.notice.NoticeListActivity
import com.zenrovel.sdk.cashbutton.ui.common.notice.NoticeViewActivity
import com.zenrovel.sdk.cashbutton.ui.common.pick.PickMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.roulette.RouletteListActivity

internal object LandingHelper {

    private const val SourceName = "LandingHelper"

    /**
     * Maps a notification action to a launch and reports a landing code to the callback. The
     * callback always runs once, even after an exception, and receives an empty code when the cash
     * pop or cash box screen opened directly or the action is unknown.
     */
    fun landingFromService(context: Context, actionName: String? = "", callback: (landingCode: String) -> Unit = {}) {
        var landingCode = ""
        try {
            LogTracer.i { "LandingHelper -> landingFromService -> actionName -> $actionName" }
            when (actionName) {
                FlowerBroadcast.ACTION_NAME_CASH_POP_LANDING -> {
                    // The cash pop is shown only when its service is up and overlay permission is
                    // granted; otherwise the host app is opened so the user can act on the
                    // permission.
                    if (CashPopControlService.isInitialized && BenefitBehavior.hasCashPopOverlayPermission(context)) {
                        CashPopControlService.landingCashPop()
                    } else {
                        landingCode ="Zenrovel.Notify.Action.CashPop.Permission"
                        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                        sendPendingIntent(context, intent)
                    }
                }
                FlowerBroadcast.ACTION_NAME_TICKET_LANDING -> {
                    landingCode = "Zenrovel.Notify.Action.Ticket"
                    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                    sendPendingIntent(context, intent)
                }
                FlowerBroadcast.ACTION_NAME_DASH_BOARD_LANDING -> {
                    landingCode = "Zenrovel.Notify.Action.Button.Aquire"
                    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                    sendPendingIntent(context, intent)
                }
                FlowerBroadcast.ACTION_NAME_CASH_BOX_LANDING -> {
                    // If the cash box is unavailable, the host app's launch intent is used instead
                    // and the code tells the callback why.
                    val intent = when (AppDataStore.CashBox.isAvailable) {
                        true -> Intent(context, CashBoxViewActivity::class.java)
                        else -> {
                            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                            landingCode = "Zenrovel.Notify.Action.CashBox.Not_Available"
                            launchIntent
                        }
                    }
                    sendPendingIntent(context, intent)
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, so a bad intent never stops the callback from running.
            LogTracer.i { "LandingHelper -> actionReceiver::Exception # ${e.message} #" }
        }
        callback(landingCode)
    }

    /**
     * A null intent, such as when the package has no launcher activity, is silently ignored.
     */
    private fun sendPendingIntent(context: Context, intent: Intent?) {
        intent?.apply {
            // Before Android 12, system dialogs (e.g. the notification shade) are closed first
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            }
            // Assigning flags replaces any flags the launch intent already carried, leaving only
            // CLEAR_TOP.
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            LogTracer.i { "LandingHelper -> sendPendingIntent # $this #" }
            // FLAG_CANCEL_CURRENT with the fixed request code 1123 drops any earlier pending
            // intent from this helper before the new one is sent.
            PendingIntent.getActivity(
                context, 1123, intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ).send()
        }
    }

    /**
     * Unmatched landing types return without starting anything.
     */
    fun executeLanding(activity: Activity, appLandingType: AppLandingType, landingDetail: String = "") {
        when (appLandingType) {
            AppLandingType.OFFERWALL -> AvtDashBoardMainActivity.start(activity, MainParcel(BottomTabMenuType.OFFERWALL))
            AppLandingType.NEWS_PICK -> {
                // Only an exact match with the news tab value opens NEWS; any other detail,
                // including an empty one, opens FEED.
                if (landingDetail == MainMenuTabItem.TabType.NEWS.value) {
                    AvtDashBoardMainActivity.start(activity, MainParcel(BottomTabMenuType.NEWS))
                } else {
                    AvtDashBoardMainActivity.start(activity, MainParcel(BottomTabMenuType.FEED))
                }
            }
            AppLandingType.USE_CASH -> AvtDashBoardMainActivity.start(activity, MainParcel(BottomTabMenuType.USE))
            AppLandingType.INVENTORY -> AvtDashBoardMainActivity.start(activity, MainParcel(BottomTabMenuType.INVENTORY))
            AppLandingType.NOTICE -> {
                // An empty detail opens the notice list; otherwise the detail is passed through as
                // the notice identifier.
                if (landingDetail.isEmpty()) {
                    NoticeListActivity.start(activity)
                } else {
                    NoticeViewActivity.start(activity, NoticeParcel(landingDetail))
                }
            }
            AppLandingType.INVITE -> InviteFriendMainActivity.start(activity)
            AppLandingType.ROULETTE -> RouletteListActivity.start(activity)
            AppLandingType.PICK -> PickMainActivity.start(activity, UseCashParcel(false))
            AppLandingType.BANKING -> BankingMainActivity.start(activity, UseCashParcel(false))
            AppLandingType.EXTERNAL_LINK -> {
                // An empty link is ignored; with no activity to handle the URI, startActivity will
                // throw.
                if (landingDetail.isNotEmpty()) {
                    val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(landingDetail))
                    activity.startActivity(viewIntent)
                }
            }
            else -> { return }
        }
    }

    fun requestLanding(value: String, landingDetail: String) {
        FlowerBroadcast.landing(appLandingType = AppLandingType.from(value), landingDetails = landingDetail)
    }

    object Broadcaster {
        /**
         * Recomputed on every read, so the action names change once settings are initialized, and
         * a receiver registered before that will not match later broadcasts.
         */
        private val actionPrefix: String
            get() {
                return if (CashButtonSetting.isInitialized) {
                    "${AppConstants.Device.androidID}:${CashButtonSetting.appID}"
                } else {
                    "action"
                }
            }

        val LANDING_LAUNCHED_CASH_BOX: String
            get() {
                return "$actionPrefix:landing:launched:cash-box"
            }

        val LANDING_LAUNCHED_ATTENDANCE_BOX: String
            get() {
                return "$actionPrefix:landing:launched:attendance-box"
            }

        val LANDING_LAUNCHED_POP_POP_BOX: String
            get() {
                return "$actionPrefix:landing:launched:pop-pop-box"
            }

        val CLOSE_BOX: String
            get() {
                return "$actionPrefix:landing:close:box"
            }

    }
}
