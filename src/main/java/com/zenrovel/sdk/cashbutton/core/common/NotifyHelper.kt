/*
 * Builds, posts and cancels an ongoing notification whose custom layout shows cash, coin, ticket,
 * cash box and pop-pop box state. It also runs the dialogs that ask the user to turn that
 * notification on. Each build reads live values from CashButtonSetting, AppDataStore and
 * PrefRepository, and most entry points call PrefRepository.makeInstance before reading
 * PrefRepository. Taps on the layout's sections become PendingIntents to LandingBridgeActivity
 * that carry a landing action and an ACTION_CODE extra. Permission checks combine the app-level
 * system switch, the channel's importance and, on API 33+, the POST_NOTIFICATIONS grant, while the
 * stored allowNotificationBar preference separately gates posting. While
 * CashButtonSetting.inspecting is true, the coin, ticket and box helpers fall back to their "off"
 * images and placeholder text.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.extension.getFillPointInspectIconBitmap
import com.zenrovel.sdk.cashbutton.core.extension.getFillPointButtonIconBitmap
import com.zenrovel.sdk.cashbutton.core.extension.getFillPointMarkIconBitmap
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.dialog.NotificationSettingPopupDialog
import com.zenrovel.sdk.cashbutton.core.widget.dialog.NotifyGuidePopupDialog
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.ContextExtension.isGrantedPermission
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.partnerAppPackageName
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.landing.LandingBridgeActivity

import org.joda.time.DateTime
import org.joda.time.Days

internal object NotifyHelper {

    /**
     * Prefix for every log line written here, so the log output can be filtered to this helper.
     */
    internal const val NAME: String = "NotifyHelper"

    /**
     * ACTION_NOTIFY is the action of the whole-notification content intent, and ACTION_CODE is the
     * extra key. ACTION_CASHBOX, ACTION_CASHPOP, ACTION_TICKET and ACTION_BUTTON are the values
     * getPendingActivityIntent stores under ACTION_CODE. Changing any of these strings changes
     * what the receiving side sees.
     */
    internal const val ACTION_NOTIFY: String = "Zenrovel.Notify.Action.Notify"
    internal const val ACTION_BUTTON: String = "Zenrovel.Notify.Action.Button"
    internal const val ACTION_BUTTON_AQUIRE: String = "Zenrovel.Notify.Action.Button.Aquire"
    internal const val ACTION_CASHBOX: String = "Zenrovel.Notify.Action.CashBox"
    internal const val ACTION_CASH_BOX_NOT_AVAILABLE: String = "Zenrovel.Notify.Action.CashBox.Not_Available"
    internal const val ACTION_CASHPOP: String = "Zenrovel.Notify.Action.CashPop"
    internal const val ACTION_CASH_POP_PERMISSION: String = "Zenrovel.Notify.Action.CashPop.Permission"
    internal const val ACTION_TICKET: String = "Zenrovel.Notify.Action.Ticket"
    internal const val ACTION_CODE: String = "Zenrovel.Notify.Action.Code"
    /**
     * One channel ID serves channel creation, the builder and the enabled check. Renaming it would
     * create a new channel with default user settings, and checkNotificationsEnabled would stop
     * seeing the old channel's importance.
     */
    private const val serviceNotifyChannelID: String = "screen_service_channel"

    /**
     * The four section taps share one activity request code. They stay separate PendingIntents
     * because each has a different action, and Android compares the action, not the extras, when
     * matching PendingIntents.
     */
    private const val REQUEST_CODE_LANDING_BROADCAST = 1124
    private const val REQUEST_CODE_LANDING_ACTIVITY = 1125

    /**
     * FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent instead of
     * keeping stale ones. FLAG_IMMUTABLE is needed for apps targeting API 31 and later.
     */
    private val pendingIntentUpdateFlag: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /**
     * Below API 26 there are no channels, so this returns false. A null channel list also counts
     * as "not found".
     */
    private fun hasNotificationChannelID(notificationManager: NotificationManager, channelId: String): Boolean = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        notificationManager.notificationChannels?.any { it.id == channelId } ?: false
    } else {
        false
    }

    /**
     * The NotificationChannel constructor needs API 26. In the code shown it is called only from
     * the API 26+ branch of getServiceNotification. The visible channel name is a string resource
     * formatted with a fixed string argument, and the importance comes from CashButtonSetting.
     */
    fun makeNotificationChannel(context: Context): NotificationChannel {
        return NotificationChannel(
            serviceNotifyChannelID,
            context.getString(R.string.zenrovel_string_notify_service_chennel_name, "\uce90\uc2dc\ubc84\ud2bc"),
            CashButtonSetting.notificationImportance
        )
    }

    /**
     * The same ID must be used to post and to cancel. It is 1 for the Haru weather app, 5001 when
     * the cash screen is available, and 1120 otherwise. Outside the Haru app, cancel clears both
     * IDs, so a change in screen availability after posting does not leave the notification.
     */
    internal val serviceNotifyID: Int
        get() {
            return when (CashButtonSetting.isHaruWeatherApp) {
                false -> when (CashButtonSetting.cashScreenBehavior.screenAvailable) {
                    true -> 5001
                    else -> 1120
                }

                else -> 1
            }
        }

    /**
     * Wraps an implicit broadcast whose action is the given landing code. Every code reuses one
     * request code, so two calls with the same code share a single PendingIntent and only its
     * current extras apply.
     */
    fun getPendingBroadCastIntent(context: Context, LandingCode: String): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            REQUEST_CODE_LANDING_BROADCAST,
            Intent(LandingCode),
            pendingIntentUpdateFlag
        )
    }

    /**
     * Builds the tap target for one section of the custom layout. The landing code becomes the
     * intent action, and ACTION_CODE tells LandingBridgeActivity which area to open.
     */
    private fun getPendingActivityIntent(context: Context, landingCode: String): PendingIntent {
        PrefRepository.makeInstance(context)
        val intent = Intent(context, LandingBridgeActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP means that if LandingBridgeActivity is already in the
            // task, the activities above it are removed and the existing instance receives the
            // intent instead of a new copy being created.
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            this.action = landingCode
            // Landing codes other than these four still get an intent, but with no ACTION_CODE
            // extra.
            when (landingCode) {
                FlowerBroadcast.ACTION_NAME_CASH_BOX_LANDING -> {
                    this.putExtra(NotifyHelper.ACTION_CODE, ACTION_CASHBOX)
                }
                FlowerBroadcast.ACTION_NAME_CASH_POP_LANDING -> {
                    this.putExtra(NotifyHelper.ACTION_CODE, ACTION_CASHPOP)
                }
                FlowerBroadcast.ACTION_NAME_TICKET_LANDING -> {
                    this.putExtra(NotifyHelper.ACTION_CODE, ACTION_TICKET)
                }
                FlowerBroadcast.ACTION_NAME_DASH_BOARD_LANDING -> {
                    this.putExtra(NotifyHelper.ACTION_CODE, ACTION_BUTTON)
                }
            }
        }
        return PendingIntent.getActivity(
            context,
            REQUEST_CODE_LANDING_ACTIVITY,
            intent,
            pendingIntentUpdateFlag
        )
    }

    /**
     * The result is appended to the app name in the title. During inspection the title gains the
     * inspect text; otherwise the title is the app name alone.
     */
    private fun makeNotifyContentText(context: Context): String = when (CashButtonSetting.inspecting) {
        true -> context.getString(R.string.zenrovel_string_notify_view_inspect_text)
        else -> ""
    }

    /**
     * The ticket image is "on" only when at least one ticket can be received. For example, counts
     * of 0 and 2 give 2, which selects the on image.
     */
    private fun makeNotifyTicketDrawable(context: Context): Int = when (CashButtonSetting.inspecting) {
        true -> R.drawable.avtcb_vd_notify_ticket_off
        else -> when (ticketCount(context) > 0) {
            true -> R.drawable.avtcb_vd_notify_ticket_on
            else -> R.drawable.avtcb_vd_notify_ticket_off
        }
    }

    /**
     * Shows the localized receivable ticket count, or "-" during inspection.
     */
    private fun makeNotifyTicketText(context: Context): String = when (CashButtonSetting.inspecting) {
        true -> "-"
        else -> ticketCount(context).toLocale
    }

    /**
     * Sums the receivable counts of the two ticket kinds. A null context yields 0, so the ticket
     * image then stays off.
     */
    private fun ticketCount(context: Context?): Int = context?.let {
        PrefRepository.makeInstance(it)
        return@let AppDataStore.TicketCondition.receivableCount + AppDataStore.RvTicketCondition.receivableCount
    } ?: 0

    /**
     * Shows the localized coin balance, or "-" during inspection.
     */
    private fun makeNotifyCoinText(): String = when (CashButtonSetting.inspecting) {
        true -> "-"
        else -> AppDataStore.Coin.balance.toLocale
    }

    /**
     * The coin image is drawn as a bitmap. The inspect-style gray icon is used both during
     * inspection and when the balance is 0 or less; only a positive balance gets the button icon
     * with a white background and blue text.
     */
    private fun makeNotifyCoinBitmap(context: Context): Bitmap = when (CashButtonSetting.inspecting) {
        true -> context.getFillPointInspectIconBitmap(
            backgroundColorResId = R.color.avt_theme_F8F8F8,
            textColorResId = R.color.avt_theme_99A6B6
        )

        else -> when (AppDataStore.Coin.balance > 0) {
            true -> context.getFillPointButtonIconBitmap(
                backgroundColorResId = R.color.avt_theme_FFFFFF,
                textColorResId = R.color.avt_theme_0091EA
            )

            else -> context.getFillPointInspectIconBitmap(
                backgroundColorResId = R.color.avt_theme_F8F8F8,
                textColorResId = R.color.avt_theme_99A6B6
            )
        }
    }

    /**
     * This helper and the two below share one rule for the coin stack's background, hole and cover
     * frame: "on" only when not inspecting and the balance is above 0. Keep all three in step with
     * makeNotifyCoinBitmap so the layers match.
     */
    private fun makeNotifyCoinBackgroundDrawable(): Int = when (CashButtonSetting.inspecting) {
        true -> R.drawable.avtcb_vd_notify_coin_off_background
        else -> when (AppDataStore.Coin.balance > 0) {
            true -> R.drawable.avtcb_vd_notify_coin_on_background
            else -> R.drawable.avtcb_vd_notify_coin_off_background
        }
    }

    private fun makeNotifyCoinHoleDrawable(): Int = when (CashButtonSetting.inspecting) {
        true -> R.drawable.avtcb_vd_notify_coin_off_hole
        else -> when (AppDataStore.Coin.balance > 0) {
            true -> R.drawable.avtcb_vd_notify_coin_on_hole
            else -> R.drawable.avtcb_vd_notify_coin_off_hole
        }
    }

    private fun makeNotifyCoinCoverFrameDrawable(): Int = when (CashButtonSetting.inspecting) {
        true -> R.drawable.avtcb_vd_notify_coin_off_cover_frame
        else -> when (AppDataStore.Coin.balance > 0) {
            true -> R.drawable.avtcb_vd_notify_coin_on_cover_frame
            else -> R.drawable.avtcb_vd_notify_coin_off_cover_frame
        }
    }

    /**
     * The cash box shows "0" during inspection, whereas the pop-pop box below shows "-" in that
     * case. Outside inspection both show "1" when available and "0" otherwise.
     */
    private fun makeNotifyCashBoxText(): String = when (CashButtonSetting.inspecting) {
        true -> "0"
        else -> when (AppDataStore.CashBox.isAvailable) {
            true -> "1"
            else -> "0"
        }
    }

    /**
     * The cash box button is "off" during inspection or when no cash box is available.
     */
    private fun makeNotifyCashBoxDrawable(): Int = when (CashButtonSetting.inspecting) {
        true -> R.drawable.avtcb_vd_cash_box_button_off
        else -> when (AppDataStore.CashBox.isAvailable) {
            true -> R.drawable.avtcb_vd_cash_box_button
            else -> R.drawable.avtcb_vd_cash_box_button_off
        }
    }

    private fun makeNotifyPopPopBoxText(): String = when (CashButtonSetting.inspecting) {
        true -> "-"
        else -> when (AppDataStore.PopPopBox.isAvailable) {
            true -> "1"
            else -> "0"
        }
    }

    /**
     * The pop-pop box button follows the same on/off rule as the cash box, but reads
     * AppDataStore.PopPopBox.
     */
    private fun makeNotifyPopPopBoxDrawable(): Int = when (CashButtonSetting.inspecting) {
        true -> R.drawable.avtcb_vd_poppop_box_button_off
        else -> when (AppDataStore.PopPopBox.isAvailable) {
            true -> R.drawable.avtcb_vd_poppop_box_button_on
            else -> R.drawable.avtcb_vd_poppop_box_button_off
        }
    }

    /**
     * Uses reflection to check whether the linked NotificationCompat.Builder declares
     * setForegroundServiceBehavior(int). getDeclaredMethod looks only at methods declared on that
     * class itself. Any lookup failure is logged and yields false, so the caller skips the call.
     */
    private fun getHasSetBehaviorMethod(): Boolean = try {
        val builderClass = NotificationCompat.Builder::class.java
        try {
            val parameterTypes = arrayOf(Int::class.javaPrimitiveType)
            builderClass.getDeclaredMethod("setForegroundServiceBehavior", *parameterTypes)
            true
        } catch (exception: NoSuchMethodException) {
            LogTracer.e { "$NAME -> hasSetBehaviorMethod -> NoSuchMethodException { ${exception.message} }" }
            false
        } catch (exception: SecurityException) {
            LogTracer.e { "$NAME -> hasSetBehaviorMethod -> SecurityException { ${exception.message} }" }
            false
        }
    } catch (exception: ClassNotFoundException) {
        LogTracer.e { "$NAME -> hasSetBehaviorMethod -> ClassNotFoundException { ${exception.message} }" }
        false
    }

    /**
     * Returns true only when the app-level notification switch is on and the service channel's
     * importance is not NONE. If the channel does not exist yet, or the API is below 26,
     * channelImportance stays true and only the app switch counts. Any exception is logged and
     * yields false.
     */
    private fun checkNotificationsEnabled(context: Context): Boolean {
        try {
            PrefRepository.makeInstance(context)
            var channelImportance = true
            val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (hasNotificationChannelID(manager, serviceNotifyChannelID)) {
                    manager.getNotificationChannel(serviceNotifyChannelID).apply {
                        channelImportance = importance != NotificationManager.IMPORTANCE_NONE
                    }
                }
            }
            // The log also prints the stored allowNotificationBar preference, but that value does
            // not affect the result.
            LogTracer.i {
                ("\n" +
                    "                $NAME -> checkNotificationsEnabled { \n" +
                    "                |   areNotificationsEnabled: $areNotificationsEnabled,\n" +
                    "                |   channelImportance: $channelImportance,\n" +
                    "                |   PrefRepository.Account.allowNotificationBar: ${PrefRepository.Account.allowNotificationBar}\n" +
                    "                } \n" +
                    "                ").trimMargin()
            }
            return (areNotificationsEnabled && channelImportance)
        } catch (e: Exception) {
            LogTracer.e { "$NAME -> checkNotificationsEnabled -> { Exception: ${e.message} }" }
        }
        return false
    }

    /**
     * Adds the runtime POST_NOTIFICATIONS grant on API 33+. For example, with the app switch on
     * but the permission denied, this returns false; below API 33 only checkNotificationsEnabled
     * decides.
     */
    internal fun checkAllowPostNotifyPermission(context: Context): Boolean {
        var `flag`: Boolean = checkNotificationsEnabled(context)
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionState = context.isGrantedPermission(android.Manifest.permission.POST_NOTIFICATIONS)
            `flag` = (permissionState && flag)
        }
        return `flag`
    }

    /**
     * Assembles the ongoing notification from the current state each time it is called; it does
     * not post anything. The caller posts the result under serviceNotifyID, so a later call with
     * the same ID replaces the shown content.
     */
    internal fun getServiceNotification(context: Context): NotificationCompat.Builder {
        PrefRepository.makeInstance(context)
        val setting = CashButtonSetting
        val appNotificationIcon = setting.appNotificationIconResID
        val appNotificationGrayIcon = setting.appNotificationGrayScaleIconResID
        val notifyTitle = PrefRepository.AppInfo.name + makeNotifyContentText(context)

        //  customview
        val notifyLayout = RemoteViews(context.packageName, R.layout.avtcb_ly_component_notification_service).apply {
            //  text
            this.setTextViewText(R.id.notify_name, notifyTitle)
            // The balance line is a formatted resource with a fixed string argument and the
            // localized cash balance, converted from HTML so markup in the resource is rendered.
            this.setTextViewText(R.id.notify_cash_balance,
                (context.getString(R.string.zenrovel_string_notify_view_balance, "\uce90\uc2dc\ubc84\ud2bc", AppDataStore.Cash.balance.toLocale).toHtml)
            )
            this.setTextViewText(R.id.notify_coin_balance, makeNotifyCoinText())
            this.setTextViewText(R.id.notify_ticket_quantity, makeNotifyTicketText(context))
            this.setTextViewText(R.id.notify_cash_box_quantity, makeNotifyCashBoxText())
            this.setTextViewText(R.id.notify_pop_pop_box_quantity, makeNotifyPopPopBoxText())
            //  icon
            this.setImageViewResource(R.id.notify_icon, appNotificationIcon)
            // The cash unit mark is drawn as a bitmap at 0.8 density with white text on blue,
            // whatever the inspection state.
            this.setImageViewBitmap(R.id.notify_cash_unit_image, context.getFillPointMarkIconBitmap(
                backgroundColorResId = R.color.avt_theme_0091EA,
                textColorResId = R.color.avt_theme_FFFFFF,
                densityValue = 0.8f
            ))
            this.setImageViewResource(R.id.notify_icon_background_image, makeNotifyCoinBackgroundDrawable())
            this.setImageViewResource(R.id.notify_icon_hole_image, makeNotifyCoinHoleDrawable())
            this.setImageViewResource(R.id.notify_coin_image_cover_frame, makeNotifyCoinCoverFrameDrawable())
            this.setImageViewBitmap(R.id.notify_coin_image, makeNotifyCoinBitmap(context))
            this.setImageViewResource(R.id.notify_ticket_image, makeNotifyTicketDrawable(context))
            this.setImageViewResource(R.id.notify_cash_box_image, makeNotifyCashBoxDrawable())
            this.setImageViewResource(R.id.notify_pop_pop_box_image, makeNotifyPopPopBoxDrawable())
            //  visible
            this.setViewVisibility(R.id.notify_ly_cash_box_container, when (PrefRepository.CashBox.useCashBox) {
                true -> View.VISIBLE
                else -> View.GONE
            })
            this.setViewVisibility(R.id.notify_ly_cash_ticket_container, when (PrefRepository.Ticket.use) {
                true -> View.VISIBLE
                else -> View.GONE
            })
            // The pop-pop section needs both the feature to be enabled and the user's stored
            // consent for that notification area.
            this.setViewVisibility(R.id.notify_ly_pop_pop_box_container, when {
                BenefitBehavior.usePopPopBox && PrefRepository.Account.allowCashPopNotificationBar -> View.VISIBLE
                else -> View.GONE
            })

            //  OnClick
            this.setOnClickPendingIntent(
                R.id.notify_ly_cash_box_container,
                getPendingActivityIntent(context, FlowerBroadcast.ACTION_NAME_CASH_BOX_LANDING)
            )
            this.setOnClickPendingIntent(
                R.id.notify_ly_cash_ticket_container,
                getPendingActivityIntent(context, FlowerBroadcast.ACTION_NAME_TICKET_LANDING)
            )
            this.setOnClickPendingIntent(
                R.id.notify_ly_pop_pop_box_container,
                getPendingActivityIntent(context, FlowerBroadcast.ACTION_NAME_CASH_POP_LANDING)
            )
            this.setOnClickPendingIntent(
                R.id.notify_ly_cash_button_container,
                getPendingActivityIntent(context, FlowerBroadcast.ACTION_NAME_DASH_BOARD_LANDING)
            )
        }
        // The content intent uses request code 0 and ACTION_NOTIFY, so it never matches the four
        // section intents that use REQUEST_CODE_LANDING_ACTIVITY.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, LandingBridgeActivity::class.java).apply {
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                this.action = ACTION_NOTIFY
            },
            pendingIntentUpdateFlag
        )

        // On API 26+ the channel must exist before posting, so it is created here on every build.
        val notificationBuilder = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            true -> {
                LogTracer.i { "$NAME -> ZenrovelSDK.notificationImportance -> ${CashButtonSetting.notificationImportance}" }
                val notificationManager: NotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Re-creating an existing channel does not change its importance, so a later
                // change to CashButtonSetting.notificationImportance does not reach a channel that
                // already exists.
                notificationManager.createNotificationChannel(makeNotificationChannel(context))
                NotificationCompat.Builder(context, serviceNotifyChannelID)
            }

            else -> {
                // Below API 26 the builder takes no channel, and the constructor without a channel
                // ID is used.
                NotificationCompat.Builder(context)
            }
        }
        // Ongoing keeps the user from swiping the notification away. Only-alert-once and a null
        // sound keep repeated updates under the same ID silent. The custom layout is wrapped in
        // the decorated style so the system header and small icon stay visible.
        notificationBuilder
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSound(null)
            .setShowWhen(false)
            .setSmallIcon(appNotificationGrayIcon)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(notifyLayout)

        // The immediate foreground-service behavior is set only on API 31+ and only when the
        // reflection check finds the method, so an older NotificationCompat that lacks it is not
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && getHasSetBehaviorMethod()) {
            notificationBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        }

        return notificationBuilder
    }

    /**
     * Stores a time 30 days ahead in milliseconds. In the code shown, hasGuide only checks whether
     * this value is still 0L, so any stored value stops the repeated guide.
     */
    internal fun setGuideShowDate(context: Context) {
        PrefRepository.makeInstance(context)
        PrefRepository.NotificationBar.showDateTime = DateTime().plusDays(30).millis
    }

    /**
     * Returns true once at least three whole days have passed since the stored first dashboard
     * open. For example, a first open 2 days and some hours ago gives 2, which is false; after 3
     * full days it gives 3, which is true. An empty value or a date that fails to parse yields
     * false.
     */
    private fun getThreeDaysAfterFirstOpenDashBoard(): Boolean = PrefRepository.DashBoard.run {
        try {
            if (this.firstShowDay.isEmpty()) {
                return@run false
            } else {
                val today = DateTime()
                val firstDashBoardOpenedAt = DateTime(this.firstShowDay)
                val daysBetween = Days.daysBetween(firstDashBoardOpenedAt, today).days
                val threeDaysAfter = (daysBetween >= 3)
                LogTracer.i { "$NAME -> threeDaysAfterParticipation : $threeDaysAfter -> days : $daysBetween // $firstDashBoardOpenedAt" }
                return@run threeDaysAfter
            }
        } catch (ex: Exception) {
            return@run false
        }
    }

    /**
     * Decides whether the notification guide popup should appear. A null context returns false
     * before anything is read. The early checks below must all pass in this order before the
     * first-guide and date rules are reached.
     */
    private fun hasGuide(context: Context?): Boolean {
        val nullCheckContext = context ?: return false
        PrefRepository.makeInstance(nullCheckContext)
        LogTracer.i {
            ("\n" +
                "                $NAME -> hasGuide {\n" +
                "                |   ZenrovelSDK.isHaruWeatherApp: ${CashButtonSetting.isHaruWeatherApp},\n" +
                "                |   ZenrovelSDK.isLoginVerify: ${CashButtonSetting.loginVerified},\n" +
                "                |   ZenrovelSDK.cashButtonStatus: ${CashButtonSetting.cashButtonStatus},\n" +
                "                |   AttendanceMissionHelper.hasPopup: ${AttendanceMissionHelper.hasPopup},\n" +
                "                |   PrefRepository.Account.allowNotificationBar: ${PrefRepository.Account.allowNotificationBar},\n" +
                "                |   PrefRepository.NotificationBar.showFirstGuidePopup: ${PrefRepository.NotificationBar.showFirstGuidePopup}\n" +
                "                |   threeDaysAfterFirstOpenDashBoard: ${getThreeDaysAfterFirstOpenDashBoard()},\n" +
                "                |   AppConstants.Setting.NotificationBar.showGuidePopUp: ${AppConstants.Setting.NotificationBar.showGuidePopUp}\n" +
                "                |   PrefRepository.NotificationBar.showDateTime == 0L: ${PrefRepository.NotificationBar.showDateTime == 0L}\n" +
                "                }\n" +
                "                ").trimMargin()
        }

        // The guide is never offered in the Haru weather app, without a verified login, while the
        // cash button is off, while an attendance popup is pending, or when the user has already
        // allowed the notification bar.
        if (CashButtonSetting.isHaruWeatherApp) {
            return false
        }
        if (CashButtonSetting.loginVerified.not()) {
            return false
        }
        if (CashButtonSetting.cashButtonStatus.not()) {
            return false
        }
        if (AttendanceMissionHelper.hasPopup) {
            return false
        }
        if (PrefRepository.Account.allowNotificationBar) {
            return false
        }
        // Before the first guide has been shown, it appears only three or more days after the
        // first dashboard open. Afterwards it repeats only if the remote flag showGuidePopUp is on
        // and no show date has been saved yet.
        if (PrefRepository.NotificationBar.showFirstGuidePopup.not()) {
            return getThreeDaysAfterFirstOpenDashBoard()
        } else {
            if (AppConstants.Setting.NotificationBar.showGuidePopUp) {
                if (PrefRepository.NotificationBar.showDateTime == 0L) {
                    return true
                } else {
                    return false
                }
            } else {
                return false
            }
        }
    }

    /**
     * Reports through the callback whether the user chose to go to settings. If notifications are
     * already enabled, the result is false with no dialog. If they are off, the dialog returns
     * true only for the LANDING action. A null activity returns without calling the callback at
     * all.
     */
    internal fun checkAllowSystemNotification(activity: Activity?, callback: (Boolean) -> Unit) {
        activity ?: return
        if (checkNotificationsEnabled(activity)) {
            callback(false)
        } else {
            NotificationSettingPopupDialog.create(activity,
                object : NotificationSettingPopupDialog.IPopupAction {
                    override fun onAction(actionType: NotificationSettingPopupDialog.PopupActionType) {
                        callback(actionType == NotificationSettingPopupDialog.PopupActionType.LANDING)
                    }
                }
            ).show()
        }
    }

    /**
     * The callback always runs exactly once: either right away when no guide is due, or after the
     * user takes any action in the guide dialog. Every dialog action saves the show date and marks
     * the first guide as shown, which keeps it from appearing again under the same conditions.
     */
    internal fun showGuidePopup(activity: Activity, callback: () -> Unit) {
        if (hasGuide(activity)) {
            PrefRepository.makeInstance(activity)
            NotifyGuidePopupDialog.create(activity,
                object : NotifyGuidePopupDialog.IPopupAction {
                    override fun onAction(actionType: NotifyGuidePopupDialog.PopupActionType) {
                        setGuideShowDate(activity)
                        if (PrefRepository.NotificationBar.showFirstGuidePopup.not()) {
                            PrefRepository.NotificationBar.showFirstGuidePopup = true
                        }
                        callback.invoke()
                    }
                }
            ).show()
        } else {
            callback.invoke()
        }
    }

    /**
     * If the stored preference already allows the notification bar, this reports true without
     * asking. Otherwise the dialog's answer is saved into allowNotificationBar and passed on, so
     * the user is not asked again after confirming.
     */
    internal fun checkAllowNotificationToScreen(activity: Activity, callback: (allow: Boolean) -> Unit) {
        PrefRepository.makeInstance(activity)
        if (PrefRepository.Account.allowNotificationBar) {
            callback(true)
        } else {
            val message = String.format(activity.getString(R.string.zenrovel_string_screen_service_trun_on_message), "\uce90\uc2dc\ubc84\ud2bc", "\uce90\uc2dc\ubc84\ud2bc")
            MessageDialogHelper.determine(
                activity = activity,
                message = message,
                positiveResId = R.string.zenrovel_string_button_confirm,
                negativeResId = R.string.zenrovel_string_button_cancel,
                onPositive = {
                    LogTracer.i { "$NAME -> checkAllowNotificationToScreen::onPositive()" }
                    PrefRepository.Account.allowNotificationBar = true
                    callback.invoke(true)
                },
                onNegative = {
                    LogTracer.i { "$NAME -> checkAllowNotificationToScreen::onNegative()" }
                    PrefRepository.Account.allowNotificationBar = false
                    callback.invoke(false)
                }
            ).show()
        }
    }

    /**
     * The callback's first value says whether the user confirmed and the second whether
     * notifications can actually be posted. A stored allow gives (true, true) with no dialog.
     */
    internal fun checkAllowNotificationToCashPop(activity: Activity, callback: (isSetting: Boolean, isAllow: Boolean) -> Unit) {
        PrefRepository.makeInstance(activity)
        if (PrefRepository.Account.allowNotificationBar) {
            callback(true, true)
        } else {
            val message = String.format(activity.getString(R.string.zenrovel_string_cashpop_service_trun_on_message), "\uce90\uc2dc\ubc84\ud2bc", "\uce90\uc2dc\ubc84\ud2bc")
            MessageDialogHelper.determine(
                activity = activity,
                message = message,
                positiveResId = R.string.zenrovel_string_button_confirm,
                negativeResId = R.string.zenrovel_string_button_cancel,
                onPositive = {
                    when (checkAllowPostNotifyPermission(activity)) {
                        true -> {
                            PrefRepository.Account.allowNotificationBar = true
                            callback(true, true)
                        }

                        else -> {
                            callback(true, false)
                        }
                    }
                },
                onNegative = {
                    PrefRepository.Account.allowNotificationBar = false
                    callback(false, false)
                }
            ).show()
        }
    }

    /**
     * In the Haru weather app flow, a confirmation turns on the shared useHaruNotification
     * setting, sends the external landing "page_external_notification_on" and enables cash in the
     * notification. A cancel changes nothing. Either way the callback runs.
     */
    internal fun checkHaruAllowNotificationToUseCash(activity: Activity, callback: () -> Unit) {
        PrefRepository.makeInstance(activity)
        if (AppConstants.Setting.NotificationBar.useHaruNotification) {
            callback.invoke()
        } else {
            val message = activity.getString(R.string.zenrovel_string_notify_cash_view_trun_on_message)
            MessageDialogHelper.determine(
                activity = activity,
                message = message,
                positiveResId = R.string.zenrovel_string_button_confirm,
                negativeResId = R.string.zenrovel_string_button_cancel,
                onPositive = {
                    AppConstants.Setting.NotificationBar.useHaruNotification = true
                    FlowerBroadcast.landingExternalPage("page_external_notification_on")
                    PrefRepository.NotificationBar.useCash = true
                    callback.invoke()
                },
                onNegative = {
                    callback.invoke()
                }
            ).show()
        }
    }

    /**
     * This follows the same flow as checkHaruAllowNotificationToUseCash but uses its own message
     * and sets useCashNotify instead of useCash. Once useHaruNotification is on, all three Haru
     * checks pass without a dialog.
     */
    internal fun checkHaruAllowNotificationToUseCashNotify(activity: Activity, callback: () -> Unit) {
        PrefRepository.makeInstance(activity)
        if (AppConstants.Setting.NotificationBar.useHaruNotification) {
            callback.invoke()
        } else {
            val message = activity.getString(R.string.zenrovel_string_notify_alert_service_trun_on_message)
            MessageDialogHelper.determine(
                activity = activity,
                message = message,
                positiveResId = R.string.zenrovel_string_button_confirm,
                negativeResId = R.string.zenrovel_string_button_cancel,
                onPositive = {
                    AppConstants.Setting.NotificationBar.useHaruNotification = true
                    FlowerBroadcast.landingExternalPage("page_external_notification_on")
                    PrefRepository.NotificationBar.useCashNotify = true
                    callback.invoke()
                },
                onNegative = {
                    callback.invoke()
                }
            ).show()
        }
    }

    /**
     * This follows the same flow as the other Haru checks but reuses the pop-pop message and sets
     * the pop-pop notification consent that getServiceNotification reads for that section's
     * visibility.
     */
    internal fun checkHaruAllowNotificationToCashPop(activity: Activity, callback: () -> Unit) {
        PrefRepository.makeInstance(activity)
        if (AppConstants.Setting.NotificationBar.useHaruNotification) {
            callback.invoke()
        } else {
            val message = String.format(activity.getString(R.string.zenrovel_string_cashpop_service_trun_on_message), "\uce90\uc2dc\ubc84\ud2bc", "\uce90\uc2dc\ubc84\ud2bc")
            MessageDialogHelper.determine(
                activity = activity,
                message = message,
                positiveResId = R.string.zenrovel_string_button_confirm,
                negativeResId = R.string.zenrovel_string_button_cancel,
                onPositive = {
                    AppConstants.Setting.NotificationBar.useHaruNotification = true
                    FlowerBroadcast.landingExternalPage("page_external_notification_on")
                    PrefRepository.Account.allowCashPopNotificationBar = true
                    callback.invoke()
                },
                onNegative = {
                    callback.invoke()
                }
            ).show()
        }
    }

    /**
     * Opens the system notification settings for the partner app's package, not necessarily this
     * context's package.
     */
    internal fun startSystemSettingDetail(activity: Activity) {
        val appPackageName = activity.partnerAppPackageName()
        Intent().also { intent ->
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, appPackageName)
            } else {//  API 26 미만
                // Below API 26 there are no public constants, so the raw action string and the
                // "app_package" and "app_uid" extras are used instead.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", appPackageName)
                intent.putExtra("app_uid", activity.applicationInfo?.uid)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Posts or refreshes the notification only when the SDK is initialized, the user has allowed
     * the notification bar and this is not the Haru app. In any other case it returns silently
     * after logging.
     */
    internal fun updateServiceNotification(context: Context) {
        PrefRepository.makeInstance(context)
        if (!CashButtonSetting.isInitialized) {
            LogTracer.i { "$NAME -> ServiceNotification !CashButtonConfig.isInitialized" }
            return
        }
        if (!PrefRepository.Account.allowNotificationBar) {
            LogTracer.e { "$NAME -> ServiceNotification !PrefRepository.Account.allowNotificationBar" }
            return
        }
        if (CashButtonSetting.isHaruWeatherApp) {
            LogTracer.e { "$NAME -> ServiceNotification-> Do not Update! this is Haru App " }
            return
        }
        // Failures while building or posting, such as a missing system service, are logged and
        // swallowed, so callers never see an exception from here.
        try {
            LogTracer.i { "$NAME -> updateServiceNotification : ${serviceNotifyID}" }
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(
                    serviceNotifyID,
                    getServiceNotification(context).build()
                )
        } catch (e: Exception) {
            LogTracer.e { "$NAME -> ServiceNotification is not register" }
        }
    }

    /**
     * Cancels using the ID computed now. Outside the Haru app, both screen-dependent IDs are
     * cancelled, since availability may have changed after posting.
     */
    internal fun cancelServiceNotification(context: Context) {
        try {
            LogTracer.i { "$NAME -> cancelServiceNotification : ${serviceNotifyID}" }
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(serviceNotifyID)
            // In the Haru app serviceNotifyID is already 1, so only that ID is cancelled.
            // Cancelling an ID that is not showing does nothing, so cancelling both IDs here is
            // harmless.
            if (!CashButtonSetting.isHaruWeatherApp) {
                manager.cancel(5001)
                manager.cancel(1120)
            }
        } catch (e: Exception) {
            LogTracer.e { "$NAME -> ServiceNotification is not cancel" }
        }
    }
}
