/*
 * Delivers app info by first reporting the stored copy, then fetching, storing and reporting a new
 * copy when the stored one is missing, failed to load or is older than the cache window. One
 * execute call can therefore reach the listener twice: once with the stored value and once with
 * the refreshed one. Only a failed fetch reaches onFailure; a failed stored load just triggers a
 * fetch.
 */
package com.zenvitec.bi.domain;

import com.zenvitec.bi.entity.AppInfo;

public class GetAppInfo {
    /**
     * Stored info stays fresh while creationTime plus 3,600,000 ms is still in the future.
     */
    static final Long cacheDurationMillis = (long) (60 * 60 * 1000); // 1 hour

    public interface OnAppInfoUpdatedListener {
        void onAppInfoUpdated(AppInfo appInfo);
        void onFailure();
    }


    private final AppInfoRepository appInfoRepository;


    public GetAppInfo(AppInfoRepository appInfoRepository) {
        this.appInfoRepository = appInfoRepository;
    }


    public void execute(final String appId, final String eventGuid, final OnAppInfoUpdatedListener listener) {
        appInfoRepository.getStoredAppInfo(new AppInfoRepository.OnAppInfoLoadedListener() {
            @Override
            public void onAppInfoLoaded(AppInfo appInfo) {
                // The stored value is reported before the freshness check, even when it is stale,
                // so callers get something to use while a refresh runs.
                listener.onAppInfoUpdated(appInfo);
                if (!isAppInfoFresh(appInfo)) {
                    refreshAppInfo(appId, eventGuid, listener);
                }
            }

            @Override
            public void onFailure() {
                refreshAppInfo(appId, eventGuid, listener);
            }
        });
    }

    private void refreshAppInfo(final String appId, final String eventGuid, final OnAppInfoUpdatedListener listener) {
        appInfoRepository.fetchAppInfo(appId, eventGuid, new AppInfoRepository.OnAppInfoLoadedListener() {
            @Override
            public void onAppInfoLoaded(AppInfo appInfo) {
                // Stored before the listener is told, so a later execute finds this copy as the
                // stored one.
                appInfoRepository.storeAppInfo(appInfo);
                listener.onAppInfoUpdated(appInfo);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        });
    }

    private boolean isAppInfoFresh(AppInfo appInfo) {
        // Example: info created at 1,000,000 ms stays fresh while the current time is below
        // 4,600,000 ms. A null value counts as stale.
        return appInfo != null && (appInfo.getCreationTime() + cacheDurationMillis) > System.currentTimeMillis();
    }
}
