/*
 * Static helpers for strings, URL encoding, UUIDs, screen and foreground state, connectivity, and
 * the largest multiple under a limit. isAppInForeground combines the screen state with
 * isAppInBackground. ScrollVisibilityChecker calls isAppInBackground to report its view hidden
 * while the app is in the background.
 */
package com.velviria.common;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.util.Log;

import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

public abstract class SystemUtil {
  
  public static boolean isEmpty(String text) {
    // True for null, "" and whitespace-only text such as "  ".
    return text == null || text.length() <= 0 || text.trim().length() <= 0;
  }
  
  public static String encodeUrl(String value) {
    try {
      // Uses form encoding, so "a b " is trimmed and becomes "a+b". Any exception, including one
      // from a null value, yields "".
      return URLEncoder.encode(value.trim(), "UTF-8").trim();
    } catch (Exception e) {
      Logger.logError("getEncode : "+Log.getStackTraceString(e));
    }
    return "";
  }
  
  public static String generateUuid() {
    return UUID.randomUUID().toString();
  }
  
  // check that system and app status.
  public static boolean isAppInForeground(Context context, String oldSdkUsed) {
    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    boolean flag = true;
    // When the screen is off, the app counts as not in foreground, and no processes are checked.
    flag = powerManager.isScreenOn();
    if (flag){
      Logger.logDebug("화면 켜짐 상태 : 정상");
      flag = isAppInBackground(context, oldSdkUsed);
      if(!flag){
        Logger.logDebug("포그라운드 상태 : 정상");
        return true;
      }else{
        Logger.logDebug("백그라운드 상태 : 비정상");
        return false;
      }
    }else{
      Logger.logDebug("화면 꺼짐 상태 : 비정상");
      return false;
    }
  }

  // if app run in the background -> true return.
  public static boolean isAppInBackground(Context context, String oldSdkUsed) {
    boolean isInBackground = false;
    // Only "1" runs the process scan. Any other value always reports not in background (false).
    if("1".equals(oldSdkUsed)){
      try{
        // Starts as background and flips to false only when a foreground-importance process lists
        // this app's package. On an exception, the finally block returns whatever value was
        // reached.
        isInBackground = true;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if(runningProcesses != null && runningProcesses.size()>0){
          for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance ==
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
              for (String activeProcess : processInfo.pkgList) {
                if (activeProcess.equals(context.getPackageName())) {
                  isInBackground = false;
                }
              }
            }
          }
        }
      }catch(Exception e){
        if(Logger.debugEnabled) e.printStackTrace();
      }finally{
        return isInBackground;
      }
    }else{
      return false;
    }
  }
  
  public static boolean isOnline(Context context) {
    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
    // A network that is still connecting also counts as online.
    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
      Logger.logDebug("isOnline true");
      return true;
    }
    Logger.logWarn("isOnline false");
    return false;
  }
  
  public static int findMaxMultiple(int first, float maxSize) {
    // Returns the largest multiple of first that is not above maxSize. Example: first 50 and
    // maxSize 175.5 step through 50, 100 and 150; 200 fails the test, so the result is 150.
    // Returns 0 when first exceeds maxSize.
    int result = 0;
    for (int i=1; (first * i) <= maxSize; i++) {
      Logger.logDebug("maxSize : " + maxSize);
      Logger.logDebug("start : " + i);
      Logger.logDebug("result : " + (first*i));
      result = first*i;
    }
    return result;
  }
  
}
