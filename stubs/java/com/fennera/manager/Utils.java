// Stand-in for the fennera ad SDK's manager half (an outside ad SDK no registry serves): device, date and browser helpers, the view-count call and home-screen shortcuts.
package com.fennera.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.TypedValue;

import com.fennera.sdk.Url;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class Utils {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private Utils() {
    }

    public static int convertDpToPx(Context c, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics()));
    }

    public static String getDateTime() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    /** Whether more than the given number of days passed since a getDateTime() value; an unreadable date counts as over. */
    public static boolean isOverDays(String date, int days) {
        try {
            Date then = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
            return System.currentTimeMillis() - then.getTime() > TimeUnit.DAYS.toMillis(days);
        } catch (Exception e) {
            return true;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnectNetwork(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isPackageInstalled(String packageName, Context c) {
        try {
            c.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getBaconCount(String jsonArray) {
        try {
            return new JSONArray(jsonArray).length();
        } catch (Exception e) {
            return 0;
        }
    }

    /** One entry of the stored shortcut-ad list, picked at random; "" when there is none. */
    public static String getRandomBacon(String jsonArray) {
        try {
            JSONArray a = new JSONArray(jsonArray);
            if (a.length() == 0) return "";
            return a.get(new Random().nextInt(a.length())).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Opens the URL in a browser (Chrome first when asked and installed) and returns the package
     * that was asked to open it, or null when none could.
     */
    public static String getBrowserPackageName(Context c, String url, boolean preferChrome) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (preferChrome && isPackageInstalled("com.android.chrome", c)) intent.setPackage("com.android.chrome");
        try {
            c.startActivity(intent);
            return intent.getPackage();
        } catch (Exception e) {
            LogPrint.e("getBrowserPackageName", e);
            return null;
        }
    }

    /** Tells the ad server that the ad was viewed (hostAndPath without the protocol). */
    public static void sendAdImpression(Context c, String hostAndPath, String viewKey, String target, int code) {
        String url = Url.DOMAIN_PROTOCOL + hostAndPath + "?increaseViewKey=" + Uri.encode(viewKey)
                + "&target=" + Uri.encode(target) + "&code=" + code;
        FenneraHttpService.get(c, url, null).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
                LogPrint.d("sendAdImpression", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /** Puts a home-screen shortcut that opens the URL (the launcher asks the user to confirm). */
    public static void makeShortCutAndShow(Context c, String name, String iconUrl, String url) {
        ShortcutManager sm = c.getSystemService(ShortcutManager.class);
        if (sm == null || !sm.isRequestPinShortcutSupported()) return;
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ShortcutInfo info = new ShortcutInfo.Builder(c, "fennera_" + url.hashCode())
                .setShortLabel(name == null || name.isEmpty() ? url : name)
                .setIcon(Icon.createWithResource(c, android.R.drawable.ic_menu_view))
                .setIntent(open)
                .build();
        sm.requestPinShortcut(info, null);
    }
}
