/*
 * Keeps the latest app info for one app id and exposes it through the holder interface. init runs
 * the GetAppInfo use case with the event guid of the info already held. It replaces the held info
 * every time the use case reports one, so the listener may hear success more than once for a
 * single init. Failures are only logged and leave the held info unchanged.
 */
package com.zenvitec.bi.presentation;

import com.zenvitec.bi.data.repository.app.AppInfoHolder;
import com.zenvitec.bi.domain.GetAppInfo;
import com.zenvitec.bi.entity.AppInfo;
import com.zenvitec.lib.BuzzLog;

public class AppInfoHandler implements AppInfoHolder {
    private static final String TAG = "AppInfoHandler";

    public interface OnAppInitListener {
        void onInitSuccess(AppInfo appInfo);
    }


    /**
     * Null until the first update arrives, so getAppInfo can return null before then.
     */
    private AppInfo appInfo;

    private final String appId;
    private final GetAppInfo getAppInfoUseCase;


    public AppInfoHandler(String appId, GetAppInfo getAppInfoUseCase) {
        this.appId = appId;
        this.getAppInfoUseCase = getAppInfoUseCase;
    }

    @Override
    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void init(final OnAppInitListener listener) {
        // On the first init nothing is held yet, so null is passed as the event guid.
        final String eventGuid = appInfo == null
                ? null
                : appInfo.getEventGuid();
        getAppInfoUseCase.execute(appId, eventGuid, new GetAppInfo.OnAppInfoUpdatedListener() {
            @Override
            public void onAppInfoUpdated(AppInfo newAppInfo) {
                appInfo = newAppInfo;

                // A null listener is allowed; the held info is still updated.
                if (listener != null) {
                    listener.onInitSuccess(newAppInfo);
                }
            }

            @Override
            public void onFailure() {
                BuzzLog.e(TAG, "Failed to fetch app information for buzz intelligence.");
            }
        });
    }
}
