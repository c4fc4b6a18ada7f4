/*
 * A single tracked event record: device id, uuid, name, category, parameters, start and end times,
 * send-retry bookkeeping and a UTC creation string. The five-argument constructor creates a new
 * event. The ten-argument constructor rebuilds one from values already known, including its retry
 * state.
 */
package io.selvedex.sdk.event;

import io.selvedex.sdk.utils.CommonUtils;

import java.util.Map;

public class EventModel {
    public final String deviceId;
    /**
     * uuid, params, retryCount, lastSentTime and createdAtUtc are not final, so they can be
     * changed after construction. The other fields are fixed once set.
     */
    public String uuid;
    public final String eventName;
    public final String category;
    public Map<String, Object> params;
    public final long startTime;
    public final long endTime;
    public long retryCount;
    public long lastSentTime;
    public String createdAtUtc;

    public EventModel(
            String uuid, String deviceId, String eventName, String category,
            Map<String, Object> params, long startTime, long endTime, String createdAtUtc
    ) {
        CommonUtils.getCurrentUTCInDBFormat();

        this.deviceId = null;
        this.uuid = uuid;
        this.eventName = eventName;
        this.category = category;
        this.params = null;
        this.startTime = startTime;
        this.endTime = endTime;
        this.retryCount = 0;
        this.lastSentTime = 0;
        this.createdAtUtc = createdAtUtc;
    }


    public EventModel(
            String eventName, String category,
            Map<String, Object> params, long startTime, long endTime
    ) {
        // A single clock reading drives both the uuid and createdAtUtc, so the id and the creation
        // time always describe the same moment.
        long current = System.currentTimeMillis();
        CommonUtils.getCurrentUTCInDBFormat(current);

        this.deviceId = null;
        this.uuid = CommonUtils.randomUUIDWithCurrentTime(current);
        this.eventName = eventName;
        this.category = category;
        this.params = params;
        this.startTime = startTime;
        this.endTime = endTime;
        // A new event starts with no retries and lastSentTime 0, meaning it has never been sent.
        this.retryCount = 0;
        this.lastSentTime = 0;
        this.createdAtUtc = CommonUtils.getCurrentUTCInDBFormat(current);
    }

    /**
     * Takes every field exactly as given, including retryCount and lastSentTime, so an event keeps
     * its send history.
     */
    public EventModel(
            String uuid, String deviceId, String eventName, String category,
            Map<String, Object> params, long startTime, long endTime,
            long retryCount, long lastSentTime, String createdAtUtc
    ) {
        CommonUtils.getCurrentUTCInDBFormat();

        this.deviceId = deviceId;
        this.uuid = uuid;
        this.eventName = eventName;
        this.category = category;
        this.params = params;
        this.startTime = startTime;
        this.endTime = endTime;
        this.retryCount = retryCount;
        this.lastSentTime = lastSentTime;
        this.createdAtUtc = createdAtUtc;
    }
}
