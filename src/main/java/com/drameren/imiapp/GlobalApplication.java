/*
 * Runs app-wide startup when the process starts. It creates the foreground tracker, sets the debug
 * flag from the package's debuggable bit, starts the AdBrixRm SDK from manifest meta-data,
 * registers push and deferred-deeplink listeners, then registers two notification handlers and
 * builds the cash-button SDK. The helper field and the static appContext are assigned before those
 * handlers are registered. The first handler reads them to open MainActivity when the app is in
 * the foreground, or IntroActivity otherwise, passing the notification URL as REQ_URL.
 */
package com.drameren.imiapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.flarelane.Notification;
import com.flarelane.j;
import com.flarelane.p;
import com.flarelane.q;
import com.flarelane.r;
import com.igaworks.v2.core.AdBrixRm;
import com.igaworks.v2.core.application.AbxActivityHelper;
import com.igaworks.v2.core.application.AbxActivityLifecycleCallbacks;
import com.zenrovel.cashbutton.product.button.CashButtonSDK;
import com.zenvitia.imidevlib.DebugFlags;
import com.zenvitia.imidevlib.Logger;
import com.drameren.imiapp.utils.ForegroundTracker;

import org.json.JSONObject;

public class GlobalApplication extends MultiDexApplication implements AdBrixRm.DeferredDeeplinkListener,
        AdBrixRm.onTouchRemotePushListener, AdBrixRm.onTouchLocalPushListener {

    /**
     * tracks whether the app is in the foreground
     * method getHelper() lets app logic ask for it
     */
    private ForegroundTracker helper;

    /**
     * Static accessor used by the notification handler; it returns null until onCreate has
     * assigned the field.
     */
    static ForegroundTracker getHelper( GlobalApplication application )
    {
        return application.helper;
    }

    /**
     * Assigned in onCreate from getApplicationContext, so getAppContext returns null before that
     * point.
     */
    private static Context appContext;

    public static Context getAppContext(){
        return appContext;
    }

    private boolean isDebuggable(Context _context)
    {
        boolean debuggable = false;

        try
        {
            ApplicationInfo appinfo = _context.getPackageManager().getApplicationInfo(_context.getPackageName(), 0);
            // For example, flags with the FLAG_DEBUGGABLE bit set make this true, while any
            // exception above leaves it false after printing the stack trace.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }
        catch(PackageManager.NameNotFoundException e)
        {
            /*debuggable variable will remain false*/
            e.printStackTrace();
        }
        catch(Exception e)
        {
            /*debuggable variable will remain false*/
            e.printStackTrace();
        }

        return debuggable;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created first, so the tracker exists before any callback registered later can call
        // isForeground on it.
        helper = new ForegroundTracker( this );

        Logger.debug( "▼ GlobalApplication new connect ------------------" );

        DebugFlags.debugEnabled = isDebuggable( this );

        try {

            // GET_META_DATA is required, because without it metaData stays null and the SDK block
            // below is skipped.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);

            String appKey = null;
            String secretKey = null;

            BaseBundle bundle = appInfo.metaData;

            // Without meta-data the Selvedex SDK is never initialised and no deferred deeplink
            // listener is set, yet the push listeners below are still registered.
            if(bundle != null) {
                // getString returns null for a missing key, and that null is passed on to
                // initializeSdk as is.
                appKey = bundle.getString("selvedex_remastered_app_key");
                secretKey = bundle.getString("selvedex_remastered_secret_key");

                // Initialize with registering activity lifecycle tracking.
                AbxActivityHelper.initializeSdk(this, appKey, secretKey );
                Logger.debug( "Selvedex init $$$$$$$$$$$$$$$$$$$$" );
                registerActivityLifecycleCallbacks(new AbxActivityLifecycleCallbacks());
                AdBrixRm.setDeferredDeeplinkListener(this);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only prints the stack trace, and the push listener registration
            // below still runs.
            e.printStackTrace();
        }

        AdBrixRm.setRemotePushMessageListener(this);
        AdBrixRm.setLocalPushMessageListener(this);

        appContext = getApplicationContext();

        try
        {
            // All calls in this block share one catch, so an exception from any of them skips the
            // rest, including the cash-button build.
            j.h( this, "YOUR_FLARELANE_PROJECT_ID", false );

            j.l( new p() {
                @Override
                public void a(Notification notification) {

                    Logger.debug( "FlareLane Noti='" + notification.toString() + "'" );

                    // TextUtils.isEmpty treats both a null and an empty f field as empty, so only
                    // a non-empty value leads to navigation.
                    if ( !TextUtils.isEmpty( notification.f ) )
                    {
                        String reqUrl = notification.f;

                        Logger.debug( "FlareLane initializer SUCCESS : " + reqUrl );

                        if ( !reqUrl.isEmpty() )
                        {
                            // With the app in the foreground, MainActivity is started with
                            // SINGLE_TOP, so an instance already on top receives the URL through
                            // onNewIntent instead of being recreated.
                            if ( GlobalApplication.getHelper( GlobalApplication.this ).isForeground() )
                            {
                                // NEW_TASK is needed because the start comes from an application
                                // context rather than an activity, and CLEAR_TOP removes any
                                // activities above an existing MainActivity.
                                Intent i = new Intent(GlobalApplication.getAppContext(), MainActivity.class)
                                        .putExtra("REQ_URL", reqUrl)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_SINGLE_TOP );

                                GlobalApplication.getAppContext().startActivity(i);
                            }
                            else
                            {
                                // In the background case there is no SINGLE_TOP flag, so the flow
                                // always passes through IntroActivity with the URL attached.
                                Intent i = new Intent(GlobalApplication.getAppContext(), IntroActivity.class)
                                        .putExtra("REQ_URL", reqUrl)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TOP );
                                GlobalApplication.getAppContext().startActivity(i);
                            }
                        }
                    }
                }
            } );

            j.m( new q() {

                @Override
                public void a(r arg1) {

                    Notification notification = arg1.e();

                    try
                    {
                        // A d_3 value that is not a JSON object throws here, and the catch below
                        // silently drops it.
                        JSONObject extras = new JSONObject( notification.d_3 );

                        if (extras.has("dismiss_foreground_notification")) {
                            String dismissNotification = extras.getString("dismiss_foreground_notification");

                            if (dismissNotification.contentEquals("true")) {
                                // the flag is read but nothing is done with it
                            }
                        }
                    }
                    catch ( Exception ignore )
                    {
                    }
                }
            } );

            // This is logged once both handlers are registered, before the cash-button build and
            // independent of whether that build succeeds.
            Logger.debug( "FlareLane initializer SUCCESS" );

            // The cash-button SDK takes its app id and secret from the manifest meta-data
            // (zenrovel_appid, zenrovel_appsecret).
            new CashButtonSDK( this, null, null ).build( new CashButtonSDK.IResultListener() {
                // Success and failure are only logged, and startup does not wait for either
                // callback.
                @Override
                public void onSuccess() {
                    Logger.debug( "Cash Button initializer SUCCESS" );
                }

                @Override
                public void onFailure(String reason) {
                    Logger.debug( "Cash Button failed. reason='" + reason + "'" );
                }
            } );
        }
        catch( Exception e )
        {
            // Any failure during FlareLane or cash-button setup is logged and startup continues
            // without them.
            Logger.debug( "Cash Button failed. e='" + e.getMessage() + "'" );
        }


        Logger.debug( "▲ GlobalApplication new connect ------------------" );
    }

    @Override
    public void onReceiveDeferredDeeplink(String deeplink) {
        // The link is only logged and is never used to navigate.
        Logger.debug( "Deferred Deeplink : " + deeplink );
    }

    /**
     * Both push-touch listeners are registered in onCreate but have empty bodies, so touching a
     * push does nothing here.
     */
    @Override
    public void onTouchRemotePush(String s) {
    }

    @Override
    public void onTouchLocalPush(String s) {
    }

}
