/*
 * Static helpers over the "AdInitInfoManData" preferences file, which stores an init-info string,
 * the time it was saved and a separate bridge refresh flag. Each getter returns its default ("", 0
 * or "0") when the key is absent or an exception is caught. Setters log and swallow exceptions, so
 * callers never see a failure and must treat the default as "nothing stored".
 */
package com.velviria.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.velviria.common.Logger;

public abstract class AdInitInfoPrefs {
	
	public static String getInitInfo(Context c){
		String result = "";
		
		try{
			SharedPreferences pref = c.getSharedPreferences("AdInitInfoManData", Activity.MODE_PRIVATE);
			if (null != pref) {
				Logger.logDebug("getInitInfo : initInfo");
				result = pref.getString("initInfo", "");
			}
		}catch(Exception e){
			Logger.logError("AdInitInfoSharedManager.getInitInfo : "+Log.getStackTraceString(e));	
		}
		return result;
	}
	public static Long getInitInfoRequestTime(Context c){
		// Returns 0 when the time was never stored, so a caller comparing it with the current time
		// sees it as very old.
		Long result = (long) 0;
		
		try{
			SharedPreferences pref = c.getSharedPreferences("AdInitInfoManData", Activity.MODE_PRIVATE);
			if (null != pref) {
				Logger.logDebug("getinitInfoRequestTime : initInfoRequestTime");
				result = pref.getLong("initInfoRequestTime", 0);
			}
		}catch(Exception e){
			Logger.logError("AdInitInfoSharedManager.getinitInfoRequestTime : "+Log.getStackTraceString(e));	
		}
		return result;
	}
	
	public static String getBridgeRefresh(Context c){
		// "0" is both the default and what a failed read returns.
		String result = "0";
		
		try{
			SharedPreferences pref = c.getSharedPreferences("AdInitInfoManData", Activity.MODE_PRIVATE);
			if (null != pref) {
				Logger.logDebug("isRefresh : bridgeRefresh");
				result = pref.getString("bridgeRefresh", "0");
			}
		}catch(Exception e){
			Logger.logError("AdInitInfoSharedManager.isRefresh : "+Log.getStackTraceString(e));	
		}
		return result;
	}
	
	
	/**
	 * Writes the info and its time in one commit, so the two stay paired.
	 */
	public static void setInitInfo(Context c, String value , long curTime) {
		try {
			SharedPreferences pref = c.getSharedPreferences("AdInitInfoManData", Activity.MODE_PRIVATE);
			if (null != pref) {
				Editor editor = pref.edit();
				if (null != editor) {
					Logger.logDebug("setInitInfo : initInfoRequestTime");
					Logger.logDebug("setInitInfo curTime: " + curTime);
					
					Logger.logDebug("setInitInfo : initInfo");
					Logger.logDebug("setInitInfo value: " + value);
					
					editor.putLong("initInfoRequestTime", curTime);
					editor.putString("initInfo", value);
					
					// commit blocks until the write is on disk, so calls from the main thread wait
					// on storage.
					editor.commit();
				}
			}
		} catch (Exception e) {
			Logger.logError("AdInitInfoSharedManager.setInitInfo : "+Log.getStackTraceString(e));	
		}
	}
	
	
	public static void setBridgeRefresh(Context c, String value) {
		try {
			SharedPreferences pref = c.getSharedPreferences("AdInitInfoManData", Activity.MODE_PRIVATE);
			if (null != pref) {
				Editor editor = pref.edit();
				if (null != editor) {
					Logger.logError("mezzowebview : setRefresh : bridgeRefresh");
					Logger.logError("mezzowebview : isrefresh: " + value);
					
					editor.putString("bridgeRefresh", value);
					editor.commit();
				}
			}
		} catch (Exception e) {
			Logger.logError("AdInitInfoSharedManager.setRefresh : "+Log.getStackTraceString(e));	
		}
	}

	
}
