/*
 * The event pipeline's contract: start enables sending, and trackEvent hands over one event.
 */
package io.selvedex.sdk.init;

import io.selvedex.sdk.event.EventModel;

/** Takes the SDK's events and sends them once started. */
public interface Controller {
    void start();

    void trackEvent(EventModel event);
}
