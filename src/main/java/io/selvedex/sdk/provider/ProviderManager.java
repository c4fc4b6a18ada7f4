/*
 * Listeners wait in a list until startAll runs. The lock guards only the started flag and the
 * list, and the callbacks run after the lock is released, so a slow listener does not hold up
 * another thread's addListener.
 */
package io.selvedex.sdk.provider;

import java.util.ArrayList;
import java.util.List;

/** Tells its listeners when the data providers have started; a listener added later is told at once. */
public class ProviderManager {
    private final List<InitListener> listeners = new ArrayList<>();
    private boolean started;

    public void startAll() {
        List<InitListener> toCall;
        synchronized (this) {
            started = true;
            toCall = new ArrayList<>(listeners);
            // Because the list is cleared, a second startAll calls none of the listeners from the
            // earlier batch.
            listeners.clear();
        }
        for (InitListener l : toCall) l.onInitialized();
    }

    public void addListener(InitListener listener) {
        synchronized (this) {
            if (!started) {
                listeners.add(listener);
                return;
            }
        }
        listener.onInitialized();
    }
}
