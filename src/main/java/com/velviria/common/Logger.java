/*
 * Gates logging for the package. A message goes to logcat under the "MZ_" tag only when
 * debugEnabled is set. When recordEnabled is also set, it is added to htmlLog as a numbered,
 * colour-coded HTML line.
 */
package com.velviria.common;

import android.util.Log;

public abstract class Logger {
  
  public static boolean recordEnabled;
  public static boolean debugEnabled;
  public static boolean jsLogEnabled = false;
  
  public static int logCount = 0;
  /**
   * Grows by string concatenation with no limit until clearLog resets it along with logCount.
   */
  public static String htmlLog = "";
  
  public static void clearLog() {
    logCount = 0;
    htmlLog = "";
  }

  private static void appendHtml(String message, String priority) {
    if (recordEnabled) {
      String color = "E57733";
      // Unrecognised priorities keep the default orange.
      if ("e".equals(priority)) {
        color = "CD0000";
      } else if ("d".equals(priority)) {
        color = "EF8B47";
      } else if ("i".equals(priority)) {
        color = "aaaaaa";
      } else if ("v".equals(priority)) {
        color = "dcdcdc";
      } else if ("w".equals(priority)) {
        color = "E17878";
      } else if ("devLog".equals(priority)) {
        color = "DA70D6";
      } else if ("javascriptLog".equals(priority)) {
        color = "46D2D2";
      }
      logCount++;
      // Example: the third recorded error gives "<font color='#FFFFFF'>3. </font><font
      // color='#CD0000'>msg</font><br>".
      htmlLog += "<font color='#FFFFFF'>" + logCount + ". </font><font color='#" + color + "'>" + message + "</font><br>";
    }
  }
  
  public final static void logDebug(String message) {
    if (debugEnabled) {
      Log.d("MZ_", message);
      appendHtml(message, "d");
    }
  }

  public final static void logVerbose(String message) {
    // Verbose output works the other way round: it is written only when debugEnabled is false, and
    // it is never recorded.
    if (!debugEnabled) Log.v("MZ_", message);
  }
  
  public final static void logError(String message) {
    if (debugEnabled) {
      Log.e("MZ_", message);
      appendHtml(message, "e");
    }
  }
  
  public final static void logJs(String message) {
    // Needs both flags, and is recorded in the javascriptLog colour.
    if (debugEnabled && jsLogEnabled) {
      Log.d("MZ_" , "MANJS LOG : " + message);
      appendHtml(message, "javascriptLog");
    }
  }
  
  public final static void logWarn(String message) {
    if (debugEnabled) {
      Log.w("MZ_", message);
      appendHtml(message, "w");
    }
  }
  
}
