/*
 * Turns an incoming push intent into a configured `Notification.Builder`, entirely within the
 * constructor through `build()`. `build()` reads priority, visibility and brand color from the
 * controller's data registry and resolves the small and large icons. It then branches on the
 * intent action: remote receive actions fill the text fields from `PushProperties`, and the local
 * action parses a style-specific JSON extra. Next it creates the builder on the app's notification
 * channel and applies sound, vibration, color and a tap intent that reopens the app. Finally it
 * sets title, text and icons, and subclasses then add their style to the filled fields and
 * `builder`.
 */
package io.selvedex.sdk.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.param.DataKey;
import io.selvedex.sdk.init.ControllerImpl;
import io.selvedex.sdk.core.DataRegistry;
import io.selvedex.sdk.download.ImageDownloader;
import io.selvedex.sdk.helper.PushUtils;
import io.selvedex.sdk.image.BitmapLoader;
import io.selvedex.sdk.properties.BigPictureProperties;
import io.selvedex.sdk.properties.BigTextProperties;
import io.selvedex.sdk.properties.PushProperties;
import io.selvedex.sdk.push.PushParams2;
import io.selvedex.sdk.resource.ResourceType;
import io.selvedex.sdk.utils.CommonUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationBuilder {

    public Context context;
    public PushParams2 params;

    public Intent intent;

    /**
     * Filled by the action branch in `build()` and read by subclasses for their expanded styles.
     * Each value passes through `PushUtils.formatText` before it is shown.
     */
    public String title;
    public String contentText;
    public String bigContentTitle;
    public String bigText;
    public String summaryText;

    /**
     * Copied from the data registry in `build()`. Each stays 0 when the controller is absent or
     * its read throws.
     */
    public int priority;
    public int color = 0;
    public int visibility;

    /**
     * `true` by default and overwritten by the action branches: remote pushes take the payload's
     * flags, and parsed local styled pushes set both to `true`.
     */
    public boolean vibrate = true;
    public boolean sound = true;

    /**
     * A drawable id, taken from `getDefaultIcon` or from a drawable named in the registry.
     */
    public int smallIconId;
    public Bitmap largeIcon;
    //STYLED
    public Bitmap bigPicture;
    /**
     * Taken from the remote payload or the local properties, and 0 when neither branch sets it. It
     * is also the request code of the tap intent.
     */
    public int eventId;

    /**
     * Created in `build()` only after the action checks pass. It stays null when `build()` returns
     * early for an unknown action or an empty or unknown local style.
     */
    public Notification.Builder builder;

    /**
     * `build()` runs here, before any subclass constructor body. Fields a subclass assigns after
     * `super(...)` are therefore still unset while `build()` executes.
     */
    public PushNotificationBuilder(Context context, Intent intent, PushParams2 params){
        this.context = context;
        this.intent = intent;
        this.params = params;

        build();
    }

    /**
     * Zero means no brand color was stored; it is also the default when none can be read, so no
     * color is applied then.
     */
    public final boolean isNonZero(int color) {
        return color != 0;
    }

    public void build() {
        int priority = 0;
        // The cast to `ControllerImpl` and the read both sit inside the `try`. A failure of either
        // is only logged, and `priority` keeps 0.
        if (params.componentHolder.controller != null) {
            try {
                DataRegistry dr = ((ControllerImpl) params.componentHolder.controller).dataRegistry;
                // The stored long is narrowed to `int` by keeping its low 32 bits.
                priority = (int) dr.getLong(DataKey.LONG_PUSH_DB_PRIORITY, 0l);
            } catch (Exception error) {
                AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + error.toString(), true);
            }
        }
        this.priority = priority;

        int visibility = 0;
        if (params.componentHolder.controller != null) {
            try {
                DataRegistry dr = ((ControllerImpl) params.componentHolder.controller).dataRegistry;
                visibility = (int) dr.getLong(DataKey.LONG_PUSH_DB_VISIBILITY, 0l);
            } catch (Exception error) {
                AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + error.toString(), true);
            }
        }
        this.visibility = visibility;

        // Defaults to 0 when the controller is absent or the read fails, so no color is
        // applied in those cases.
        int colorInt = 0;
        if (params.componentHolder.controller != null) {
            try {
                DataRegistry dr = ((ControllerImpl) params.componentHolder.controller).dataRegistry;
                // An ARGB value stored as a long, such as 0xFFFF0000L, narrows to the `int`
                // -65536, which is opaque red.
                colorInt = (int) dr.getLong(DataKey.LONG_PUSH_DB_ARGB, 0L);
            } catch (Exception error) {
                AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + error.toString(), true);
            }
        }
        this.color = colorInt;

        //SMALL ICON
        int smallResId = getDefaultIcon();
        String small_icon = "";
        if (params.componentHolder.controller != null) {
            try {
                DataRegistry dr = ((ControllerImpl) params.componentHolder.controller).dataRegistry;
                // A null result becomes "", so the emptiness check below keeps the default icon.
                small_icon = dr.getString(DataKey.STRING_PUSH_DB_SMALL_ICON_NAME, null);
                if (small_icon == null) {
                    AbxLog.d("ERROR :: can't get small_icon_value", true);
                    small_icon = "";
                }
            } catch (Exception error) {
                AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + error.toString(), true);
            }
        }
        if(CommonUtils.isNullOrEmpty(small_icon)){
            AbxLog.d("A default small icon is set", false);
        }else{
            // `getIdentifier` returns 0 when no drawable has that name. For example, "ic_push"
            // resolves only if such a drawable exists in the app's package.
            smallResId = this.context.getResources().getIdentifier(small_icon, "drawable", this.context.getPackageName());
            if(smallResId <= 0){ // no drawable found with that name
                smallResId = getDefaultIcon();
                AbxLog.d("A default small icon is set", false);
            }
        }

        this.smallIconId = smallResId;

        //LARGE_ICON
        Bitmap largeIconBitmap = null;
        String largeIconName = params.getLargeIconName();
        if (!CommonUtils.isNullOrEmpty(largeIconName)) {
            String fileName = params.getLargeIconName();
            // Only the last extension is cut, because resource names carry none: "logo.png"
            // becomes "logo" and "my.logo.png" becomes "my.logo".
            if (fileName.contains(".")) {
                // drop the file extension
                String baseName = fileName.substring(0, fileName.lastIndexOf("."));
                AbxLog.d("getImageResource file name: " + fileName + " --> " + baseName, true);
                fileName = baseName;
            }
            Resources resources = this.context.getResources();
            ResourceType drawable = ResourceType.DRAWABLE;
            int identifier = resources.getIdentifier(fileName, drawable.typeName, this.context.getPackageName());
            BitmapLoader loader = new BitmapLoader(this.context);
            try {
                // The bitmap is loaded through a resource URI built from the drawable id, bounded
                // at 256×256. On an `IOException` it stays null and is only logged.
                largeIconBitmap = loader.loadBitmap(drawable.uriPrefix + String.valueOf(identifier), 256, 256);
            } catch (IOException e) {
                AbxLog.e(e, true);
            }
            AbxLog.d("large icon name : " + largeIconName, false);
        }
        this.largeIcon = largeIconBitmap;

        //ACTION
        String action = this.intent.getAction();
        // Remote pushes arrive with either the C2DM or the FCM receive action, and their values
        // are read from the intent's extras through `PushProperties`.
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action) || "com.google.android.fcm.intent.RECEIVE".equals(action)) {
            //genral push intent
            PushProperties push = new PushProperties(this.context, this.intent.getExtras());
            this.eventId = push.notificationId;
            this.vibrate = push.genVibe;
            this.sound = push.genSound;

            this.title = push.title;
            this.contentText = push.body;
            this.bigContentTitle = push.bigTextTitle;
            this.bigText = push.bigTextBody;
            this.summaryText = push.summaryText;

            if (!CommonUtils.isNullOrEmpty(push.largeIconUrl)) {
                // A bitmap downloaded from the payload's URL replaces any icon resolved from the
                // resource name above.
                Bitmap imageBitmap = new ImageDownloader(this.context).download(push.largeIconUrl, 256, 256, 0);
                this.largeIcon = imageBitmap;
            }
        } else if ("com.igaworks.v2.core.pushServiceImplement.CLIENT_PUSH_RECEIVE".equals(action)) {
            //local push intent
            String notificationStyle = this.intent.getExtras().getString("style");

            if (CommonUtils.isNullOrEmpty(notificationStyle)) {
                AbxLog.d("style is empty", false);
                return;
            }
            if ("BIG_TEXT_STYLE".equals(notificationStyle)) {
                String jsonText = this.intent.getExtras().getString("bigPushProperties");

                if (CommonUtils.isNullOrEmpty(jsonText)) {
                    AbxLog.w("ERROR :: notification properties is empty", false);
                } else {
                    BigTextProperties bigtext = new BigTextProperties();
                    try {
                        // On a `JSONException` the assignment is skipped and the empty properties
                        // object is kept, so the title below falls back to the app name.
                        bigtext = bigtext.setFromJSONObject(new JSONObject(jsonText));
                    } catch (JSONException jsonE) {
                        AbxLog.e("ERROR :: bigTextPushProperties parsing is failed", false);
                    }

                    this.title = bigtext.getTitle();
                    if (CommonUtils.isNullOrEmpty(this.title)) {
                        // An empty title is replaced by the app's name, so the notification still
                        // has a heading.
                        this.title = PushUtils.getAppName(this.context);
                    }

                    this.contentText = bigtext.getContentText();
                    this.summaryText = bigtext.getSummaryText();
                    this.bigContentTitle = bigtext.getBigContentTitle();
                    this.bigText = bigtext.getBigText();

                    this.eventId = bigtext.getEventId();

                    this.sound = true;
                    this.vibrate = true;
                }
            } else if ("BIG_PICTURE_STYLE".equals(notificationStyle)) {
                String jsonText = this.intent.getExtras().getString("bigPictureProperties");

                if (CommonUtils.isNullOrEmpty(jsonText)) {
                    AbxLog.w("ERROR :: notification properties is empty", false);
                } else {
                    BigPictureProperties bigPicture = new BigPictureProperties();
                    try {
                        bigPicture = bigPicture.setFromJSONObject(new JSONObject(jsonText));
                    } catch (JSONException jsonE) {
                        AbxLog.e("ERROR :: bigPicturePushProperties parsing is failed", false);
                    }

                    this.title = bigPicture.getTitle();
                    if (CommonUtils.isNullOrEmpty(this.title)) {
                        this.title = PushUtils.getAppName(this.context);
                    }

                    this.contentText = bigPicture.getContentText();
                    this.bigContentTitle = bigPicture.getBigContentTitle();

                    // The summary goes to `summaryText` when a picture is held, and otherwise into
                    // `bigText`.
                    if (CommonUtils.notNull(this.bigPicture)) {
                        this.summaryText = bigPicture.getSummaryText();
                    } else {
                        this.bigText = bigPicture.getSummaryText();
                    }
                    this.eventId = bigPicture.getEventId();

                    this.sound = true;
                    this.vibrate = true;
                }
            } else {
                AbxLog.d("Doesn't match with local notification style", false);
                return;
            }
        } else {
            AbxLog.d("Doesn't match with notification style", false);
            return;
        }

        // builder
        this.builder = new Notification.Builder(context);

        // without the channel only title, text and icons are set
        channelSetup:
        {
            // set up channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Breaking out keeps the channel-less builder from above. It skips priority,
                // visibility, color, auto-cancel, sound, vibration and the tap intent.
                if (!channelExists("com.igaworks.v2.core.pushservice")) {
                    AbxLog.e("notificationChannel is not exist. channel name: " + "com.igaworks.v2.core.pushservice", false);
                    break channelSetup;
                }
                this.builder = new Notification.Builder(context, "com.igaworks.v2.core.pushservice");
            }

            // Uses the local copies read above, which hold the same values as the `priority` and
            // `visibility` fields.
            this.builder.setPriority(priority);
            this.builder.setVisibility(visibility);

            if (isNonZero(color)) {
                this.builder.setColor(color);
                AbxLog.d("Use custom brand color. Color : " + color, false);
            }

            // general settings
            this.builder.setAutoCancel(true);
            if (this.sound) {
                this.builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
            if (this.vibrate) {
                // `setDefaults` replaces the whole defaults mask, here turning on only the default
                // vibration.
                this.builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
            this.builder.setShowWhen(true);

            Notification.Builder builder = this.builder;
            PackageManager packageName = this.context.getPackageManager();
            String packageNameString = this.context.getPackageName();

            // A tap opens the app's launcher activity. The incoming extras are copied so that
            // activity can read the push payload.
            Intent packageIntent = packageName.getLaunchIntentForPackage(packageNameString);
            packageIntent.putExtras(this.intent.getExtras());
            // `NEW_TASK` is set because the start comes from a non-activity context. `CLEAR_TOP`
            // closes activities above an existing instance of the target.
            packageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            packageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            String action1 = this.intent.getAction();
            // The action tells the opened activity whether the tap came from a local or a remote
            // push.
            if ("com.igaworks.v2.core.pushServiceImplement.CLIENT_PUSH_RECEIVE".equals(action1)) {
                packageIntent.setAction("com.igaworks.v2.core.pushServiceImplement.LOCAL_PUSH_OPEN_CLICKED");
            } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action1) || "com.google.android.fcm.intent.RECEIVE".equals(action1)) {
                packageIntent.setAction("com.igaworks.v2.core.pushServiceImplement.REMOTE_PUSH_OPEN_CLICKED");
            }

            // Giving each `eventId` its own request code keeps the pending intents of different
            // notifications distinct, so one does not replace another's extras.
            builder.setContentIntent(PendingIntent.getActivity(this.context, this.eventId, packageIntent, PushUtils.getPendingIntentFlags(this.context)));
        }

        // These run after the channel block, so title, text and icons are set whether or not the
        // block was left early.
        this.builder.setContentTitle(PushUtils.formatText(this.title));
        this.builder.setContentText(PushUtils.formatText(this.contentText));

        this.builder.setSmallIcon(this.smallIconId);
        if (this.largeIcon != null)
            this.builder.setLargeIcon(this.largeIcon);
    }

    /**
     * Below Android O there are no channels, and `true` lets callers proceed. On O and later,
     * `getNotificationChannel` returns null for a channel that was never created.
     */
    public final boolean channelExists(String channelID) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel(channelID);

        return channel != null;
    }

    /**
     * Looks up the package of the app's launcher activity and returns the icon resource id from
     * its `ApplicationInfo`. Returns -1 when that lookup throws `NameNotFoundException`.
     */
    public final int getDefaultIcon() {
        String className = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName()).getComponent().getPackageName();
        PackageManager pm = this.context.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(className, PackageManager.GET_META_DATA);
            pm.getResourcesForApplication(ai);
            return ai.icon;
        } catch (PackageManager.NameNotFoundException e) {
            AbxLog.e(e, true);
        }
        return -1;
    }
}
