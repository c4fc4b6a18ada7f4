/*
 * Both reads answer through the listener, with either the loaded settings or onFailure. Fetching
 * needs the app id and an event guid, and storeAppInfo saves a copy.
 */
package com.zenvitec.bi.domain;

import com.zenvitec.bi.entity.AppInfo;

/**
 * The app's BI settings: the copy kept on the device and the one the BI server gives.
 */
public interface AppInfoRepository {
    interface OnAppInfoLoadedListener {
        void onAppInfoLoaded(AppInfo appInfo);
        void onFailure();
    }

    void getStoredAppInfo(OnAppInfoLoadedListener listener);

    void fetchAppInfo(String appId, String eventGuid, OnAppInfoLoadedListener listener);

    void storeAppInfo(AppInfo appInfo);
}
