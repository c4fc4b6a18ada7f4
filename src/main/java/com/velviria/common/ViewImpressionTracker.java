/*
 * Tracks how much of an attached view is on screen and reports changes to an ImpressionListener.
 * attachView stores the view and starts checking: a first check is posted on a handler, and each
 * scroll event on the view's ViewTreeObserver schedules another. checkVisibility works out the
 * visible percentage and calls visible or hide only when the status changes. At or above the
 * threshold it posts a delayed runnable, which calls impression if the view is still marked
 * impressed and the app is in the foreground. scrollCheckDelay is shared state: scheduling an
 * impression can set it to zero, and from then on scroll events check at once.
 */
package com.velviria.common;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.text.SimpleDateFormat;
import java.util.Date;

/*--------------------------------------------------------------------------
-- 화면에 표시되었는지 체크 
--------------------------------------------------------------------------*/

/**
 * View가 실제 화면에 노출된 시점을 체크한다
 * 노출 오브젝트가 viewTreeObserver 화면 스크롤 이벤트가 onScrollChanged 호출시 노출 비율을 계산한다
 */

public class ViewImpressionTracker {

	private View view;
	private ViewTreeObserver viewTreeObserver;
	private ViewTreeObserver.OnScrollChangedListener scrollListener;
	private Handler impressionHandler;
	private Runnable impressionCheckRunnable;
	private ImpressionListener listener;
	/**
	 * Delay before the impression callback fires once the view passes the threshold;
	 * scheduleImpression waits this long less the scroll delay already spent.
	 */
	private long impressionCheckTime = 1 * 1000;
	/**
	 * Percent at or above which a measured visibility marks the view impressed and schedules the
	 * impression callback, so a view 50% on screen qualifies.
	 */
	private long impressionPercentThreshold = 50; 
	/**
	 * Milliseconds a scheduled visibility check waits; at zero, scheduleVisibilityCheck runs
	 * checkVisibility inline instead of posting.
	 */
	private long scrollCheckDelay = 1 * 1000;
	private long viewLoadingTime = 0;
	/**
	 * True while the latest change in measured percent met the threshold; the impression runnable
	 * reads it when it fires, so a later drop below the threshold suppresses the callback.
	 */
	private boolean impressed =false;
	private Context context;
	/**
	 * lastStatus and this value form a key such as "visible_73", which checkVisibility compares so
	 * the listener is called only on a change; -1 marks a hidden view.
	 */
	private int lastVisiblePercent = -1;
	private String lastStatus = "none";
	
	/*--------------------------------------------------------------------------
	-- ImpressionListener, 노출 이벤트와 visibility 정보를 overide
	--------------------------------------------------------------------------*/
	public interface ImpressionListener {
		void impression();
		void visible(int visiblePercent);
		void hide();
	}


	/**
	 * new Handler() binds to the calling thread's Looper, so construct this on a thread that has
	 * one, normally the main thread; stopTracking here only resets handler state because no view
	 * is attached yet.
	 */
	public ViewImpressionTracker(Context context) {
		Logger.logDebug("va init");
		this.context = context;
		
		stopTracking();
		view = null;
		impressionHandler = new Handler();
	}
	private boolean started = false;


	private  Runnable delayedCheckRunnable = null;
	private Handler checkHandler = null;
	private void startVisibilityCheck() {
		Logger.logDebug("va check");
		
		checkEnabled = true;
		
        // Removes any pending delayed check and the scroll listener from the current view before
        // re-registering, so re-attaching does not stack listeners.
        stopTracking();
        started = true;
        checkHandler = new Handler();
        // Posts a first check before any scroll happens, so a view already on screen is measured
        // without waiting for user input.
        scheduleVisibilityCheck();
       
        if (viewTreeObserver == null) {
        	Logger.logDebug("va viewTreeObserver OnScrollChangedListener");
            viewTreeObserver = view.getViewTreeObserver();
            scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
				@Override
				public void onScrollChanged() {
					scheduleVisibilityCheck();
				}
			};
           viewTreeObserver.addOnScrollChangedListener(scrollListener);
        }
	}
	
	private String formatNow() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM-dd-HH-mm-ss");
		Long now =  new Date().getTime();
		return dateFormat.format(now);

	}
	
	private void scheduleImpression() {
		cancelImpression();
		// cancelImpression has just cleared the runnable, so a fresh one is built and posted on
		// every call.
		if (impressionCheckRunnable == null) {
			impressionCheckRunnable = new Runnable() {
				@Override
				public void run() {
					
					 Logger.logError("va ------> IMP TRY CURRENT TIME " + formatNow());
					
					if (getListener() != null) {
						// impressed is read when the delay ends, not when it was scheduled, so a
						// check that dropped below the threshold in between cancels the callback.
						if (impressed) {
							if ( SystemUtil.isAppInForeground(context , "1")) {
								Logger.logError("va -----------> IMP SHOUT CURRENT TIME " + formatNow());
								getListener().impression();
							} else {
								Logger.logError("va -----------> BACKROUND CURRENT TIME " + formatNow());
							}
						}else {
							Logger.logError("va -----------> IMP FAIL CURRENT TIME " + formatNow());
						}
					}
					
					// Cleared after running so cancelImpression treats nothing as pending.
					impressionCheckRunnable = null;
				}
			};

			Logger.logDebug("va berfore viewLoadingTime : " + viewLoadingTime);
			Logger.logDebug("va berfore viewLoadingTime impressionCheckTime: " + impressionCheckTime);
			
			long impressionDelay;
			// With both values at 1000 the impression fires at once and scrollCheckDelay becomes
			// 0; with impressionCheckTime 3000 it waits 2000; with 500 it fires at once and
			// scrollCheckDelay stays 1000.
			if(impressionCheckTime>=scrollCheckDelay){
				impressionDelay = impressionCheckTime - scrollCheckDelay;
				scrollCheckDelay = 0;
			} else {
				impressionDelay = 0;
			}
			Logger.logDebug("va viewLoadingTime : " + viewLoadingTime);
			Logger.logDebug("va viewLoadingTime impressionCheckTime: " + impressionCheckTime);
			
			impressionHandler.postDelayed(impressionCheckRunnable, impressionDelay);
		}
	}
	
	private void cancelImpression() {
		if (impressionCheckRunnable != null) {
			Logger.logError("va IMPRESSION DESTROY");
			impressionHandler.removeCallbacks(impressionCheckRunnable);
			impressionCheckRunnable = null;
		}
		// Resets the stored status so a later visible measurement counts as a change;
		// checkVisibility overwrites it with "visible" right after calling this.
		lastStatus = "hide";
	}
	
	private void stopTracking() {
		Logger.logDebug("va stop");
		// With started false, checkVisibility does nothing and returns -1 until
		// startVisibilityCheck runs again.
		started = false;
		
		if (checkHandler != null) {
			checkHandler.removeCallbacks(delayedCheckRunnable);
		}
		delayedCheckRunnable = null;
		checkHandler = null;

		Logger.logError("checkView : " + view);
		
		if (view != null) {
			viewTreeObserver = view.getViewTreeObserver();
			viewTreeObserver.removeOnScrollChangedListener(scrollListener);

			Logger.logDebug("va viewTreeObserver removeOnScrollChangedListener");
			
			scrollListener = null;
			viewTreeObserver = null;
		}
	}
	
	public void destroy() {
		Logger.logDebug("va destroy");
		// Stops the checks before cancelling the impression, so no check can schedule a new
		// impression after it is cancelled.
		stopTracking();
		cancelImpression();
	}

	public ViewImpressionTracker.ImpressionListener getListener() {
		return listener;
	}

	
	/*--------------------------------------------------------------------------
	-- 강제 밑 주기적 VIEW 가시성 체크 
	--------------------------------------------------------------------------*/
	public int checkVisibility() {
		// Returns the measured percent, or -1 when not started, hidden, detached or in the
		// background.
		int visiblePercent = -1;
		
		
		if (started ) {			
			// When the app is in the background or checks are disabled, hide is reported on every
			// call, not only when the status changes.
			if (!SystemUtil.isAppInBackground(context, "1") && checkEnabled) {
				if (view!= null) {
					if (view.getParent()!= null) {
						Rect clipped = new Rect();
						((View) (view.getParent())).getHitRect(clipped);
						if (view.getLocalVisibleRect(clipped)) {
							if (view.isShown()) {
								/*--------------------------------------------------------------------------
								-- 노출 지점 체크 
								--------------------------------------------------------------------------*/						
								Rect shown = new Rect();
								view.getGlobalVisibleRect(shown);
	
								// For a 200x100 view whose on-screen part is 200x60, this gives
								// 12000 of 20000, so visiblePercent is 60.
								double intersection = (shown.width() * shown.height());
								double totalArea = ((view.getWidth()) * (view.getHeight()));
								visiblePercent = (int) (100.0 * intersection / totalArea);
								
								Logger.logError( "va -> SHOW!!! [ " +"VIEW : " + intersection + " / "+"TOTAL" + totalArea + " ]" + " / " + "( PER : " + visiblePercent +  "% )");
								
								String oldStatus = lastStatus +"_"+ lastVisiblePercent;
								String status = "visible" +"_"+ visiblePercent;

								Logger.logError("va status---> " + status);
								Logger.logError("va oldstatus---> " + oldStatus);
								// An unchanged percent skips the listener and leaves a pending
								// impression timer running; a changed percent that stays above the
								// threshold restarts the timer through scheduleImpression.
								if (!status.equals(oldStatus)) {
									// 라스트 스테이터스와 비교하여 변경되었을 때만 이벤트 호출
										getListener().visible(visiblePercent);
									// 50% 이상 노출이 되었을 때 노출일한 scheduling
									if (visiblePercent >= impressionPercentThreshold) {
										impressed = true;
										Logger.logError("va --> IMP CATCH CURRENT TIME " + formatNow() + " ( PER : " + visiblePercent +  "% )");
										scheduleImpression();
									} else {
										if (impressed) {
											Logger.logError("va ---------------------------------------> IMPRESSION CANCEL! ");
										}
										impressed = false;
										cancelImpression();
									}
								} 
								lastStatus =  "visible";
								lastVisiblePercent = visiblePercent;
							} else {
								Logger.logError( "va ---> checkView no show");
								if (!"hide".equals(lastStatus)) {
									Logger.logError( "va ---> HIDE");
									// The listener must be set before tracking starts, because it
									// is called here without a null check.
									getListener().hide();
								}
								lastStatus = "hide";
								lastVisiblePercent = -1;
							}
						} else {
							if (!"hide".equals(lastStatus)) {
								getListener().hide();
							}
							lastStatus = "hide";
							lastVisiblePercent = -1;
						}
						
					} else {
						Logger.logError("va ---> checkviewParent is null");
					}
				}else{
					Logger.logError("va ---> checkview is null");
				}
			} else {
				Logger.logError("va ---> HIDE");
				getListener().hide();
				lastStatus = "hide";
				lastVisiblePercent = -1;
			}
		} else {
			Logger.logError("va ---> isStart is false");
		}
		
		return visiblePercent;
	}

	private boolean checkEnabled = true;
	/**
	 * false makes later checks report hide; startVisibilityCheck sets it back to true whenever a
	 * view is attached.
	 */
	public void setCheckEnabled(boolean enab) {
		checkEnabled = enab;
	}
	
	
	
	/*--------------------------------------------------------------------------
	-- 화면에 표시된 시간 설정
	--------------------------------------------------------------------------*/
	public void attachView(View v) {
		Logger.logDebug("va request"); 
		stopTracking();
        this.view = v;

		startVisibilityCheck();
	}
	
	/**
	 * Makes the next check report visible even if the percent has not changed, because "none_X"
	 * never equals "visible_X".
	 */
	public void resetStatus() {
		lastStatus = "none";
	}

	/**
	 * Takes effect on the next scheduleImpression, which waits this long less the scroll delay.
	 */
	public void setImpressionCheckTime(long impressionCheckTime) {
		this.impressionCheckTime = impressionCheckTime;
	}

	public void setListener(ImpressionListener listener) {
		this.listener = listener;
	}
	
	/*--------------------------------------------------------------------------
	-- 화면에 노출되기 위해 필요하는 윈도우 이동 성능 보정 
	--------------------------------------------------------------------------*/

	public void scheduleVisibilityCheck() {
		if(view != null){
			if (scrollCheckDelay == 0) {
				checkVisibility();
			} else if (checkHandler != null) {
				// 스크롤시에는 visibleCheck를 강제로 딜레이시킴
				delayedCheckRunnable = new Runnable() {
					@Override
					public void run() {
						checkVisibility();
					}
				};
				checkHandler.postDelayed(delayedCheckRunnable, scrollCheckDelay);
			}
		}else{
			Logger.logError("va visibleCheck if(checkView != null && checkView.getParent() != null){ else");
			// With no view attached there is nothing to measure, so the checks and scroll listener
			// are torn down.
			stopTracking();
		}
		
	}


}
