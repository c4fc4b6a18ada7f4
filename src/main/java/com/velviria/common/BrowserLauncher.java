/*
 * Opens URLs by choosing an Android intent for each scheme. openUrl handles tel, sms, intent and
 * other schemes directly. For http and https it tries each entry in browserPackages in order; when
 * none starts, it calls openInBrowser, which finds the activities that can view the URL and passes
 * them to launchWithFallback. That method tries looser and looser intents until one starts.
 * browserPackages is a static list shared by every caller, filled by addBrowser and emptied by
 * clearBrowsers.
 */
package com.velviria.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class BrowserLauncher {
  
  /**
   * Each entry is either a package name or "package^activityClass", as in
   * Config2.fallbackBrowsers. The list order decides which browser openUrl tries first.
   */
  public static ArrayList<String> browserPackages = new ArrayList<String>();
  public static String defaultUrl = "";
  
  /**
   * Returns the list size after the change. Adding an existing trimmed name again moves it to the
   * end, so the list holds no duplicates. A whitespace-only name passes the empty check and is
   * stored as "", which openUrl then skips.
   */
  public static int addBrowser(String browserPackage) {
    if (browserPackage != null && !"".equals(browserPackage)) {
      browserPackage = browserPackage.trim();
      if (browserPackages.contains(browserPackage)) {
        browserPackages.remove(browserPackage);
      }
      browserPackages.add(browserPackage);
    }
    return getBrowserCount();
  }
  
  /**
   * Makes four attempts, each only if the one before threw: the prepared intent (default category,
   * or Chrome's main activity when isBase is false); then the first resolved activity with the
   * URL; then that activity as a launcher entry without the URL; then a plain implicit browsable
   * view. Each failure is logged, and the last one is swallowed.
   */
  private static void launchWithFallback(Context context, Intent intent, List<ResolveInfo> list, String url, boolean isBase) {
    Log.v("MZ_", "isBase ->" + isBase);
    try {
      if (isBase) {
        intent.addCategory("android.intent.category.DEFAULT");
      } else {
        intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
      }
      // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch (Exception e) {
      if (Logger.debugEnabled) { Logger.logError("browserFind exception1"); e.printStackTrace(); }
      Logger.logError(Log.getStackTraceString(e));
      try {
        String packageName = list.get(0).activityInfo.packageName.toString();
        String name = list.get(0).activityInfo.name.toString();
        Log.v("MZ_", "don't have chrome go ->" + packageName + " cmp : " + name);
        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent2.setClassName(packageName, name);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent2);
      } catch (Exception e2) {
        if (Logger.debugEnabled) { Logger.logError("browserFind exception2"); e2.printStackTrace(); }
        Logger.logError(Log.getStackTraceString(e2));
        try {
          Log.v("MZ_", "don't have browser");
          String packageName = list.get(0).activityInfo.packageName.toString();
          String name = list.get(0).activityInfo.name.toString();
          Log.v("MZ_", "packageName ->" + packageName + " cmp : " + name);
          Intent intent3 = new Intent(Intent.ACTION_MAIN);
          intent3.addCategory(Intent.CATEGORY_LAUNCHER);

          intent3.setClassName(packageName, name);
          intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent3);
        } catch (Exception e3) {
          Log.v("MZ_", "don't have!");
          if (Logger.debugEnabled) { Logger.logError("browserFind exception3"); e3.printStackTrace();}
          Logger.logError(Log.getStackTraceString(e3));

          try {
            Log.v("MZ_", "No activties found!!!");
            Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent4.addCategory("android.intent.category.DEFAULT");
            intent4.addCategory("android.intent.category.BROWSABLE");
            intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent4);

          } catch (Exception e4) {
            Logger.logError(Log.getStackTraceString(e4));
          }
        }
      }
    }
 }
  
  private static void openInBrowser(Context context, String url, boolean isBase) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.setData(Uri.parse(url));

    // Only activities that match VIEW with the browsable category for this URL are listed. The
    // list.get(0) calls in launchWithFallback rely on this list not being empty.
    List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
    if (null != list && list.size() > 0) {
      Log.v("MZ_", "browserFind!");
      launchWithFallback(context, intent, list, url, isBase);
    } else {
      // browserFind None
      Log.v("MZ_", "No activties found!");
      // When no activity resolves, Chrome is targeted directly. This start has no try block of its
      // own, so a failure reaches openUrl's catch and openUrl returns false.
      Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
      .addCategory(Intent.CATEGORY_BROWSABLE)
      .addCategory(Intent.CATEGORY_DEFAULT);
      intent4.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
      context.startActivity(intent4);
    }
  }

  // Returns false only when the url was opened in one of the registered browsers
  public static boolean openUrl(Context context, String url) {
    // A false result also comes from the catch below, whenever a parse or start throws. Every
    // other completed path returns true.
    try {
      if(url.startsWith("tel:")){

        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);  
        return true;
        
      } else if(url.startsWith("sms:")){

        Intent intent = new Intent(Intent.ACTION_SENDTO , Uri.parse(url));
        context.startActivity(intent);
        return true;
        
      } else if(url.startsWith("intent:")){
      // INTENT OPEN!
        
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // With component and selector cleared, the target is resolved from action, data,
        // categories and package, not from a class named in the URI.
        intent.setComponent(null);
        intent.setSelector(null);
        // If the package has no launcher entry, the store's details page for that package opens
        // instead.
        if (context.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null){
          context.startActivity(intent);
        }else{
          Intent marketIntent = new Intent(Intent.ACTION_VIEW);
          marketIntent.setData(Uri.parse("market://details?id="+intent.getPackage()));
          context.startActivity(marketIntent);
        }
        return true;
        
      } else if(url.startsWith("http:") || url.startsWith("https:")){

        // With no registered browsers, the method goes straight to default resolution with isBase
        // true.
        if(getBrowserCount() <=0){
          Logger.logDebug("browser do not select!!! base browser go!!");
          openInBrowser(context, url, true);
          return true;
        }
        String packageName = "";
        String className = "";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        PackageManager pm = context.getPackageManager();
        for(int i=0;i<getBrowserCount();i++){
          if(!"".equals(browserPackages.get(i).trim())){
            String targetBrowser = (String) browserPackages.get(i);
            Logger.logDebug("browser install check : " + targetBrowser);
            try{
              // Example: "com.android.chrome^com.google.android.apps.chrome.Main" splits into a
              // package and an activity. getPackageInfo throws when that package is missing, which
              // sends the loop to the next entry. A plain package name gets no such check and
              // fails only at startActivity.
              String[] arr = targetBrowser.split("\\^");
              if(arr.length > 1){
                packageName = arr[0];
                className = arr[1];
                if(packageName != null && !"".equals(packageName)){
                  if(className != null && !"".equals(className)){
                    pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    Log.v("MZ_", "click targetBrowser : pkName" + packageName + " clsName : " + className);
                    intent.setClassName(packageName.trim(), className.trim());
                  }else{
                    // no class name: stop and fall back to the default browser
                    break;
                  }
                }else{
                  // no package name: stop and fall back to the default browser
                  break;
                }

              }else{
                packageName = targetBrowser.trim();
                Log.v("MZ_", "click targetBrowser : only pkName" + packageName );
                intent.setPackage(packageName);
              }
              intent.setData(Uri.parse(url));
              intent.addCategory(Intent.CATEGORY_BROWSABLE);
              intent.addCategory(Intent.CATEGORY_DEFAULT);
              context.startActivity(intent); 
              return false;
            }catch(Exception e){
              // 여기는 미설치된 것이기에 다음 브라우저를 시도할수 있게한다
              Logger.logError("callBrowser : " + Log.getStackTraceString(e));
            }
          }   
        }
        // Reached when every entry failed, or when an entry had an empty package or class part.
        // Chrome is then tried first, through isBase false.
        Logger.logDebug("browser do not select!!! base browser go!");
        openInBrowser(context, url, false);
        return true;

      }else{

        // Any other scheme goes to whatever handles a plain view of the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
        return true;
      }
    }catch(Exception e){
      Logger.logError("callBrowser : " + Log.getStackTraceString(e));
      return false;
    }
  }
 
  
  /**
   * The list always ends up empty, and 0 is returned in both branches.
   */
  public static int clearBrowsers() {
    if (browserPackages != null && browserPackages.size() > 0) {
      browserPackages.clear();
      return getBrowserCount();
    }
    return 0;
  }
  
  public static int getBrowserCount() {
    return browserPackages.size();
  }
  
}
