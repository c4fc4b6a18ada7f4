/*
 * Bundles a queue of events with a package id drawn from a random UUID for each instance. The
 * caller's queue is stored itself, not copied, so later changes to that queue show up here.
 */
package io.selvedex.sdk.event;

import io.selvedex.sdk.domain.model.EventData;

import java.util.Queue;
import java.util.UUID;

public class EventPackage {
    public final Queue<EventData> eventModels;
    public final String packageId;

    public EventPackage(Queue<EventData> eventModels) {
        this.eventModels = eventModels;
        this.packageId = UUID.randomUUID().toString();
    }

    @Override
    public String toString() {
        return "EventPackage{" + "eventModels=" + eventModels + ", packageId='" + packageId + '\'' + '}';
    }
}
