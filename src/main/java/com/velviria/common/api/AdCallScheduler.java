/*
 * Throttles ad calls per ad slot by storing the earliest time the next call is allowed in
 * SharedPreferences. setAdCallNextTime runs an AdCallRequest on a background thread and stores now
 * plus the response's interval in seconds. checkAdCallAllowed reads that time on another thread
 * and reports through a Handler message: 1 means call now, 0 means wait. Both sides key the stored
 * value by buildAdId.
 */
package com.velviria.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.util.Log;

import com.velviria.common.Logger;
import com.velviria.common.api.schedule.AdCallRequest;
import com.velviria.man.data.AdData;

import java.util.Calendar;

/*--------------------------------------------------------------------------
-- 광고별 다음 호출 가능 시간을 저장하고 호출 여부를 확인 
--------------------------------------------------------------------------*/
public class AdCallScheduler {
	
	private String prefsName = "AdManData";
	
	
	/**
	 * callBackHandler must be non-null on every path; when the context or ad data is null, message
	 * 1 is sent at once on the calling thread without reading the stored time.
	 */
	public void checkAdCallAllowed(final Context c , final AdData adData  ,final Handler callBackHandler){
		
		if (null != c && null != adData ){	
			new Thread(new Runnable() {
				@Override
				public void run() {
					
					long currentTime = Calendar.getInstance().getTimeInMillis();
					long checkTime = getAdCallNextTime(c , adData);
					
					Logger.logDebug("checkAdCall id : " + buildAdId(adData));
					Logger.logDebug("checkAdCall currentTime : " + currentTime);
					Logger.logDebug("checkAdCall checkTime : " + checkTime );
					
					// A slot with no stored time reads as 0, so its first call is always allowed.
					if (currentTime >= checkTime) {
						Logger.logDebug("checkAdCall go");
						callBackHandler.sendEmptyMessage(1);

					} else {
						Logger.logDebug("checkAdCall stop");
						callBackHandler.sendEmptyMessage(0);
					
					}
				}
			}).start();
		} else {
			Logger.logDebug( "c is null & adData is null but checkAdCall go");
			callBackHandler.sendEmptyMessage(1);
				
		}
	}
	

	
	/**
	 * Returns 0 when nothing is stored for the slot, which checkAdCallAllowed treats as already
	 * allowed.
	 */
	public Long getAdCallNextTime(Context c, AdData adData ) {
		Long nextTime = (long) 0;
		SharedPreferences preferences =c.getSharedPreferences(prefsName,Activity.MODE_PRIVATE);
		
		if (preferences != null) {
			String id = buildAdId(adData);
			Logger.logDebug( "getAdCallNextTime id : " + id);

			nextTime = preferences.getLong(id, 0);
			Logger.logDebug( "getAdCallNextTime nextTime : " + nextTime);
			
		}
		return nextTime;
	}
	
	
	public String buildAdId(AdData adData){
		// checkAdCallAllowed and setAdCallNextTime both take their key from here, so changing this
		// changes which stored time each slot finds.
		String adId = String.valueOf(adData.getPublisher() + adData.getMedia() + adData.getSection());
		return adId;
	}

	
	
	public void setAdCallNextTime(final Context c , final AdData data) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// ttl stays 0 when the response or its interval is missing, empty or fails to
				// parse, so the stored time is now and the next check passes.
				long ttl = 0;
				
				AdCallRequest request = new AdCallRequest();
				request.setAdInfo(c,data);
				request.request();
				
				try {
					if (request.response != null) {
						if(request.response.getAdCallInterval() != null){
							if (!"".equals(request.response.getAdCallInterval())) {
								ttl = Long.parseLong(request.response.getAdCallInterval());
							}
						}
					}
					
				} catch (Exception e) {
					Logger.logError("AdSharedManager setAdCallNextTime: " + Log.getStackTraceString(e));
				}
			
				SharedPreferences pref = c.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
				if (null != pref) {
					Editor edit = pref.edit();
					if (null != edit) {
						//설정된 timeout을 현재시간에 더해서 다음 호출 가능 시간을 산출 
						long currentTime = Calendar.getInstance().getTimeInMillis();
						// An interval of "30" gives now plus 30000 ms.
						long nextTime = currentTime + (ttl * 1000L);
						String id = buildAdId(data);
						
						Logger.logDebug("setAdCallTime id : " + id);
						Logger.logDebug("setAdCallTime nextTime: " + nextTime);
						
						edit.putLong(id, nextTime);
						// commit writes to disk synchronously, which runs on this background
						// thread rather than the caller's.
						edit.commit();
					}
				}
				
			}
		}).start();
		
	}
	
	
	
	
	
}
