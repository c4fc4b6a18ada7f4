/*
 * Holds the shared endpoint and content-page URLs plus the default browser list. fallbackBrowsers
 * entries use the "package^activityClass" form, which BrowserLauncher.openUrl splits on "^".
 */
package com.velviria.common;

public abstract class Config2 {

  public static String baseUrl = "https://tag.adserver.example";
  
  public static String httpsPrefix = "https://";
  public static String httpPrefix = "http://";
  public static String adContentUrl = "https://img.adserver.example/sdk/js/ver/200/contents.html";  
  public static String adMovieUrl = "https://img.adserver.example/sdk/js/ver/200/contents_movie.html";
  public static String extraUrl = "";
  
  public static final String[] fallbackBrowsers = new String[] {
    "com.android.chrome^com.google.android.apps.chrome.Main"
  };
  
}
