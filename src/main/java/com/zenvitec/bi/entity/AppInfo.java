/*
 * Holds one immutable snapshot of an app's event settings: app id, key, event guid, period, filter
 * set and the time the snapshot was made, which GetAppInfo uses to judge freshness.
 */
package com.zenvitec.bi.entity;

import java.util.Set;

public class AppInfo {
    private final String appId;
    private final String apiKey;
    private final String eventGuid;
    private final int period;
    private final Set<String> filter;
    private final long creationTime;

    public AppInfo(String appId, String apiKey, String eventGuid, int period, Set<String> filter, long creationTime) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.eventGuid = eventGuid;
        this.period = period;
        // The set is assigned as given, so later changes the caller makes to it show through
        // getFilter.
        this.filter = filter;
        this.creationTime = creationTime;
    }

    public String getApiKey() { return apiKey; }

    public String getAppId() { return appId; }

    /**
     * Boxes the primitive field into a Long on each call.
     */
    public Long getCreationTime() {
        return creationTime;
    }

    public String getEventGuid() {
        return eventGuid;
    }

    public Set<String> getFilter() {
        return filter;
    }

    public int getPeriod() {
        return period;
    }
}
