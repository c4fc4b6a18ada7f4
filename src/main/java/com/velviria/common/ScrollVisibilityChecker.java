/*
 * Tracks what percentage of a watched Android view is on screen and reports changes through a
 * Callback2. watchView stores the view, runs one check and registers a scroll listener so that
 * every scroll runs checkVisibility again. Each check compares the visible rectangle's area with
 * the view's full area and uses the status and lastPercent fields to fire visible and hide only on
 * state changes and percent only when the value moves. A callback must be set before watchView,
 * since every check calls it without a null test.
 */
package com.velviria.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class ScrollVisibilityChecker {

  private View view;
  private long lastCheckTime = 0;
  private boolean started = false;
  private Callback2 callback;
  /**
   * Set to -1 after any hide, so the next measured percent always differs and is reported.
   */
  private int lastPercent = -1;
  /**
   * Holds "statusnone", "visible" or "hide"; visible() and hide() fire only when this changes.
   */
  private String status = "statusnone";
  private Context context;
  
  public static interface Callback2 {
    void visible(int percent);
    void hide();
    void percent(int percent);
  }
  
  public void destroy() {
    Logger.logDebug("MraidScrollcheck destroy");
    stopCheck();
  }
  
  private boolean enabled = true;
  private ViewTreeObserver viewTreeObserver;
  private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

  public ScrollVisibilityChecker(Context context) {
    this.context = context;
    Logger.logDebug("MraidScrollcheck init");
  }
  
  /**
   * The null guard keeps repeated watchView calls from adding a second listener while one is still
   * registered.
   */
  private void startScrollCheck() {
    this.enabled = true;
    Logger.logDebug("MraidScrollcheck check");
    started = true;
    
    onScroll();
    if (viewTreeObserver == null) {
      Logger.logDebug("MraidScrollcheck viewTreeObserver OnScrollChangedListener");
      viewTreeObserver = view.getViewTreeObserver();    
      viewTreeObserver.addOnScrollChangedListener(scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        public void onScrollChanged() {
          onScroll();
        }
      });
    }
    
    
  }
  
  private void stopCheck() {
    Logger.logDebug("MraidScrollcheck stop");
    started = false;
    if (view != null) {
      // The observer is fetched again from the view rather than using the stored one.
      viewTreeObserver = view.getViewTreeObserver();    
      viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener);
      Logger.logDebug("MraidScrollcheck viewTreeObserver removeOnScrollChangedListener");
      scrollChangedListener = null;
      viewTreeObserver = null;
    }
  }
  
  public Callback2 getCallback() {
    return this.callback;
  }
  
  /**
   * Returns the visible percent (0 to 100), or -1 when not started, backgrounded, disabled,
   * missing a view or parent, or not visible.
   */
  public int checkVisibility() {
    if (!started) {
      Logger.logError("MraidScrollcheck ---> isStart is false");
      return -1;
    }
    
    // Unlike the other hide paths, this one fires hide and percent(0) on every call, even when
    // already hidden.
    if(SystemUtil.isAppInBackground(context, "1") || !enabled) {
      Logger.logError("MraidScrollcheck ---> checkView no show");
      Logger.logError("MraidScrollcheck ---> HIDE");
      getCallback().hide();
      getCallback().percent(0);
      status = "hide";
      lastPercent = -1;
      return -1;
    }
    
    if (view != null){
      if(view.getParent() != null){
        Rect globalOffset = new Rect();
        ((View)view.getParent()).getHitRect(globalOffset);
        
        int percent = -1;
        
        if(view.getLocalVisibleRect(globalOffset) == true){
          if(view.isShown()){
            Rect actualPosition = new Rect();
            view.getGlobalVisibleRect(actualPosition);
            
            // Example: 200x50 visible of a 200x100 view gives 10000 / 20000, so percent is 50.
            double widthHeight = actualPosition.width() * actualPosition.height();
            double totalSize = view.getWidth() * view.getHeight();
            
            percent = (int)(100.0 * widthHeight / totalSize);
            Logger.logError("MraidScrollcheck -> SHOW!!! [ VIEW : " + widthHeight + " / TOTAL" + totalSize + " ] / ( PER : " + percent + "% )");
            Logger.logError("MraidScrollcheck status---> " + status);
            if(percent > 0) {
              if(!status.equals("visible")){
                  getCallback().visible(percent);
                  status = "visible";
              }
            } else {
              if(!status.equals("hide")){
                  getCallback().hide();
                  getCallback().percent(0);
                  status = "hide";
              }
            }
            
            // On the first visible check both visible(p) and percent(p) fire; a later drop to 0
            // fires percent(0) twice, once here.
            if (lastPercent != percent) {
              getCallback().percent(percent);
            }
            lastPercent = percent;
            
            
          }else{
            Logger.logError("MraidScrollcheck ---> checkView no show");
            
            if(!"hide".equals(status)){
              Logger.logError("MraidScrollcheck ---> HIDE");
              getCallback().hide();
              getCallback().percent(0);
            }
            status = "hide";
            lastPercent = -1;
          }
        }else{
          if(!"hide".equals(status)){
            getCallback().hide();
            getCallback().percent(0);
          }
          status = "hide";
          lastPercent = -1;
        }
        // When the local rect is not visible, percent is still -1 here.
        return percent;
      }else{
        Logger.logError("MraidScrollcheck ---> checkviewParent is null");
      }
    }else{
      Logger.logError("MraidScrollcheck ---> checkview is null");
    }
    return -1;
  }
  
  /**
   * Disabling keeps the scroll listener, so the next check reports hide without stopping.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  public void watchView(View checkView) {
    Logger.logDebug("MraidScrollcheck request");
    this.view = checkView;
    startScrollCheck();
  }
  
  /**
   * Makes the next check fire visible or hide again even if the state is unchanged.
   */
  public void resetStatus() {
    status = "statusnone";
  }
  
  public void setCallback(Callback2 calBack) {
    this.callback = calBack;
  }
  
  public void onScroll(){
    // With no view there is nothing to measure, so the listener is removed instead.
    if(view!=null){
      checkVisibility();
    }else{
      Logger.logError("MraidScrollcheck visibleCheck if(checkView != null && checkView.getParent() != null){ else");
      stopCheck();
    }
  }

}
