/*
 * Debounces taps across the whole app. Running an action disables the guard for 3000 ms, and
 * actions during that window are dropped; a Handler post turns the guard back on.
 */
package com.velviria.common;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.Callable;

public abstract class ClickGuard {
  
  private static boolean enabled = true;
  
  /**
   * Created when the class loads, with no explicit Looper, so it posts to the Looper of the thread
   * that loaded the class.
   */
  static Handler handler = new Handler();

  static Runnable resetRunnable = new Runnable() {
    public void run() {
      ClickGuard.setEnabled(true);
    }
  };

  public static boolean isEnabled() {
    return enabled;
  }
  
  public static void disableTemporarily() {
    // Returns early while already disabled, so repeated taps schedule no extra resets and do not
    // stretch the window.
    if (!ClickGuard.isEnabled())
      return;
    
    ClickGuard.setEnabled(false);
    handler.postDelayed(resetRunnable, 3000);
  }
  
  public static void runWithDelayGuard(Callable callable) {
    if (isEnabled()) {
      try {
        callable.call();
      } catch (Exception e) {
        Logger.logError("setDelayClick : " + Log.getStackTraceString(e));
      }
    }
    disableTemporarily();
  }
  
  public static void setEnabled(boolean enable) {
    enabled = enable;
  }
  
}
