/*
 * Buffers events in memory and sends them as one bulk request on a single daemon worker, which
 * runs every send and the deferred deeplink fetch one after another. Nothing is sent until start,
 * and suspend pauses sending while events keep queueing. Only a 2xx answer removes the sent
 * events. On failure they stay queued, with their retry count raised, until a later trackEvent or
 * start flushes again.
 */
package io.selvedex.sdk.init;

import android.os.Handler;
import android.os.Looper;

import com.igaworks.v2.core.AdBrixRm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import io.selvedex.sdk.api.ApiRequest;
import io.selvedex.sdk.base.ComponentHolder;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.core.DataRegistry;
import io.selvedex.sdk.domain.model.Response;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.param.DataKey;

/**
 * Queues the SDK's events and, once started, sends them in bulk on one worker thread. Events that
 * fail to send stay queued for the next flush. On the first start it also asks the server for a
 * deferred deeplink.
 */
public class ControllerImpl implements Controller {
    public final DataRegistry dataRegistry;
    private final ComponentHolder holder;
    private final List<EventModel> queue = new ArrayList<>();
    /**
     * One thread keeps sends in order, so two batches never run at the same time; as a daemon
     * thread it does not keep the JVM alive.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "abx-sender");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean started;
    private volatile boolean suspended;

    public ControllerImpl(ComponentHolder holder) {
        this.holder = holder;
        this.dataRegistry = holder.registry;
    }

    @Override
    public void start() {
        started = true;
        suspended = false;
        // The flag is set only after a 2xx answer, so a failed fetch is tried again on the next
        // start.
        if (!dataRegistry.getBoolean(DataKey.BOOLEAN_DEFERRED_DEEPLINK_CHECKED, false)) {
            sender.execute(this::fetchDeferredDeeplink);
        }
        flush();
    }

    public void suspend() {
        suspended = true;
    }

    public boolean isSuspended() {
        return suspended;
    }

    @Override
    public void trackEvent(EventModel event) {
        synchronized (queue) {
            queue.add(event);
        }
        if (started && !suspended) flush();
    }

    /** Sends the queued events, once the SDK has started and while it is not suspended. */
    public void flush() {
        if (!started || suspended) return;
        sender.execute(this::sendQueued);
    }

    private void sendQueued() {
        List<EventModel> batch;
        synchronized (queue) {
            if (queue.isEmpty()) return;
            // The copy is sent outside the lock, so trackEvent can keep adding while the request
            // runs; events added in the meantime are not part of this batch.
            batch = new ArrayList<>(queue);
        }
        try {
            Response response = ApiRequest.execute(holder.getRequestFactory().createBulkEventRequest(batch));
            if (response.statusCode >= 200 && response.statusCode < 300) {
                synchronized (queue) {
                    // Removes only the sent events, matched by equals, and leaves any that arrived
                    // during the request for the next flush.
                    queue.removeAll(batch);
                }
                AbxLog.d("sent " + batch.size() + " events", true);
                return;
            }
            AbxLog.w("event send failed: " + response.statusCode, true);
        } catch (Exception e) {
            AbxLog.w("event send failed: " + e, true);
        }
        long now = System.currentTimeMillis();
        for (EventModel e : batch) {
            // Bookkeeping only: nothing here schedules a retry.
            e.retryCount++;
            e.lastSentTime = now;
        }
    }

    private void fetchDeferredDeeplink() {
        try {
            Response response = ApiRequest.execute(holder.getRequestFactory().createDeferredDeeplinkRequest());
            if (response.statusCode < 200 || response.statusCode >= 300) return;
            // Marked before parsing, so a 2xx answer with an unreadable body still counts as
            // checked.
            dataRegistry.put(DataKey.BOOLEAN_DEFERRED_DEEPLINK_CHECKED, true);
            final String deeplink = new JSONObject(response.body).optString("deeplink", "");
            // Read once into a local, so the null check and the posted call use the same listener.
            final AdBrixRm.DeferredDeeplinkListener listener = AdBrixRm.deferredDeeplinkListener;
            if (!deeplink.isEmpty() && listener != null) {
                // Posted so the app's listener runs on the main thread, not on the sender thread.
                new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveDeferredDeeplink(deeplink));
            }
        } catch (Exception e) {
            AbxLog.w("deferred deeplink request failed: " + e, true);
        }
    }
}
