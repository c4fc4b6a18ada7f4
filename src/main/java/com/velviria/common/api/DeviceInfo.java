/*
 * Collects app, device, network and location values as short strings, returning "-", "0" or "0.0"
 * when a value cannot be read. Most getters are independent reads from the package manager, Build
 * or system services. getNetworkStatus combines getTeleInfo and getNetworkClass. The latitude and
 * longitude getters report the static coordinates that LocationHelper.requestLocation stores, and
 * only do so when the AdData location flag is "1".
 */
package com.velviria.common.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.velviria.common.Logger;
import com.velviria.common.SystemUtil;
import com.velviria.man.data.AdData;

import java.util.Locale;

public class DeviceInfo {

    private Context context;
    private AdData adData;

    public DeviceInfo(Context context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    public String getSdkType() {
        return "and_sdk";
    }
    public String getOsName() {
        return "Android";
    }

    /**
     * If the package lookup throws, this falls back to the context's package name. Both paths pass
     * the name through SystemUtil.encodeUrl.
     */
    public String getAppId() {
        String appId = "";
        try {
            appId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            Logger.logError("getAppId : "+ Log.getStackTraceString(e));
            return SystemUtil.encodeUrl(context.getPackageName());
        }
        return SystemUtil.encodeUrl(appId);
    }

    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.logError("getVersionName : "+ Log.getStackTraceString(e));
            return "-";
        }
    }

    public String getAppName() {
        String applicationName = "";

        try {
            applicationName = (String) context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES));
        } catch (Exception e) {
            Logger.logError("getAppName : "+ Log.getStackTraceString(e));
        }

        // If the label lookup threw, the empty default is trimmed, encoded and returned instead.
        return SystemUtil.encodeUrl(applicationName.trim());
    }

    public String getApiVersion() {
        return "200";
    }

    public String getManufacturer() {
        return Build.MANUFACTURER.replaceAll(" ", "");
    }

    public String getModel() {
        // Spaces are removed rather than encoded, so a model "Model A 10" is reported as
        // "ModelA10".
        return Build.MODEL.replaceAll(" ", "");
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceType() {
        return "1";
    }

    public String getOrientation2() {
        int rotation = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        // A rotation of 90 or 270 degrees reports "2". A rotation of 0 or 180 reports "1".
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            return "2";
        } else {
            return "1";
        }
    }

    public long[] getScreenSize() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Index 0 holds the width and index 1 the height, in pixels. The array stays {0, 0} when
        // there is no default display.
        long[] screenSize = {0, 0};
        if (display != null) {
            screenSize[0] = display.getWidth();
            screenSize[1] = display.getHeight();
        }
        return screenSize;
    }

    public int getDensityDpi() {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public String getCarrier() {
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String carrier;
            // Returns "-" when the telephony service is missing or the operator name is null or
            // empty. Otherwise spaces are stripped and the name is upper-cased using the default
            // locale.
            if ((tm != null) && ((carrier = tm.getNetworkOperatorName()) != null) && (carrier.length() > 0)) {
                return carrier.replaceAll(" ", "").toUpperCase(Locale.getDefault());
            }
        } catch (Exception e) {
            Logger.logError("paramInfo getCarrier : "+Log.getStackTraceString(e));
        }
        return "-";
    }

    public String getNetworkClass() {
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            int type;
            // Without READ_PHONE_STATE the type is forced to 0, so the method returns "0" without
            // reading the network type.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED) {
                type = tm.getNetworkType();
            }
            else {
                type = 0;
            }
            // Every branch returns the same thing: the type number as decimal text, so 13 gives
            // "13". Any exception thrown above gives "0".
            switch (type) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return type + "";
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return type + "";
                case 13:
                    return type + "";
                case 0:
                default:
                    return type + "";
            }
        } catch (Exception e) {
            Logger.logError("getNetworkClass : "+Log.getStackTraceString(e));
        }
        return "0";
    }

    /**
     * Returns {networkType, carrierCode}. Both stay "-" when there is no ConnectivityManager.
     */
    public String[] getNetworkStatus() {
        String carrierCode = "-";
        String networkType = "-";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // carrierCode starts as getTeleInfo(2). On API levels above 24 that is the data
            // network type number; otherwise it is "-".
            carrierCode = getTeleInfo(2);
            // Type 1 is ConnectivityManager.TYPE_WIFI; a device without Wi-Fi info counts as not on Wi-Fi.
            NetworkInfo.State wifi = cm.getNetworkInfo(1) != null ? cm.getNetworkInfo(1).getState() : null;
            // A connected or connecting Wi-Fi sets the type to "2". If carrierCode is still "-",
            // it takes the Wi-Fi type name instead.
            if ((wifi == NetworkInfo.State.CONNECTED) || (wifi == NetworkInfo.State.CONNECTING)) {
                networkType = "2";
                if ("-".equals(carrierCode)) {
                    carrierCode = cm.getNetworkInfo(1).getTypeName();
                }
            }
            // Type 0 is ConnectivityManager.TYPE_MOBILE. This check runs after the Wi-Fi check, so
            // an active mobile connection overwrites "2" with getNetworkClass(). A failure in this
            // block is logged and the earlier values are kept.
            try {
                NetworkInfo.State mobile = cm.getNetworkInfo(0).getState();
                if ((mobile == NetworkInfo.State.CONNECTED) || (mobile == NetworkInfo.State.CONNECTING)) {
                    networkType = getNetworkClass();
                    if ("-".equals(carrierCode)) {
                        carrierCode = cm.getNetworkInfo(0).getSubtypeName();
                    }
                }
            } catch (Exception e) {
                Logger.logError("paramInfo getNetworkInfo : "+Log.getStackTraceString(e));
            }
        }
        return new String[]{networkType, carrierCode};
    }

    public String getLanguage() {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public String getLocationFlag() {
        String result = "0";
        // The flag is "1" only when AdData.isLocation() returns exactly "1". Any other value,
        // including null, gives "0".
        if ("1".equals(adData.isLocation())) {
            result = "1";
        }
        return result;
    }

    public String getLatitude() {
        String result = "0.0";
        // The stored latitude is reported only when the flag is "1" and the value is above zero.
        // For example, 37.5 gives "37.5", while zero or any negative value gives "0.0".
        if ("1".equals(adData.isLocation()) && LocationHelper.latitude > 0.0D) {
            result = String.valueOf(LocationHelper.latitude);
        }
        return result;
    }

    public String getLongitude() {
        String result = "0.0";
        // The longitude follows the same rule as getLatitude: a positive stored value is reported,
        // and zero or a negative value gives "0.0".
        if ("1".equals(adData.isLocation()) && LocationHelper.longitude > 0.0D) {
            result = String.valueOf(LocationHelper.longitude);
        }
        return result;
    }

    /**
     * Type 0 returns the first three characters of the operator code and type 1 returns the rest,
     * so "12345" gives "123" and "45". Type 2 returns the data network type only on API levels
     * above 24. Any other type, an empty operator, a code too short to split, or an exception
     * gives "-".
     */
    public String getTeleInfo(int type) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String networkOperator = telephonyManager.getNetworkOperator();
            if (!TextUtils.isEmpty(networkOperator)) {
                if (0 == type) {
                    return networkOperator.substring(0, 3);
                }
                else if (1 == type) {
                    return networkOperator.substring(3);
                }
                else if (2 == type && Build.VERSION.SDK_INT > 24) {
                    return telephonyManager.getDataNetworkType() + "";
                }
            }
        } catch (Exception e) {
            Logger.logError("paramInfo getTeleInfo : "+Log.getStackTraceString(e));
        }
        return "-";
    }
}
