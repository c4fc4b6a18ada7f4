/*
 * Sums the spans between each resume and the pause that follows it, then reports that sum once
 * when the observed lifecycle is destroyed, along with the unit id and the caller's event
 * properties.
 */
package com.zenvitec.buzzad.benefit.presentation.bi;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Map;

/**
 * Measures how long the feed activity stays in the resumed state and sends the elapsed time as a feed session event.
 */
public class FeedActivityEventTracker implements LifecycleObserver {

    private final FeedEventTracker eventTracker;
    private final String unitId;
    private final Map eventProperties;

    private long totalActiveTime = 0;
    /**
     * Wall-clock time of the latest resume, which each pause measures from.
     */
    private long resumedTimeMillis = 0;

    public FeedActivityEventTracker(FeedEventTracker eventTracker, String unitId, Map<String, Object> eventProperties) {
        this.eventTracker = eventTracker;
        this.unitId = unitId;
        this.eventProperties = eventProperties;
    }

    long getTotalActiveTime() {
        return totalActiveTime;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroyed() {
        eventTracker.sendFeedSessionEvent(unitId, getTotalActiveTime(), eventProperties);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPaused() {
        long now = System.currentTimeMillis();
        // Example: a resume at 1000 and a pause at 4000 add 3000 ms, so a later 500 ms
        // resume-pause pair brings the total to 3500.
        totalActiveTime += now - resumedTimeMillis;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResumed() {
        resumedTimeMillis = System.currentTimeMillis();
    }
}
