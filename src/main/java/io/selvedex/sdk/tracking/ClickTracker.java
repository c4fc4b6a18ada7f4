/*
 * One shared instance is created on first access to Holder and records the latest click. Each
 * track call overwrites all four fields together under the instance lock and logs them.
 */
package io.selvedex.sdk.tracking;

import io.selvedex.sdk.component.AbxLog;

/** Keeps the last in-app message button click. */
public class ClickTracker {
    public static final class Holder {
        public static final ClickTracker INSTANCE = new ClickTracker();
    }

    public String lastActionId;
    public String lastActionType;
    public String lastActionArg;
    public boolean lastClosed;

    public synchronized void track(String actionId, String actionType, String actionArg, boolean closed) {
        lastActionId = actionId;
        lastActionType = actionType;
        lastActionArg = actionArg;
        lastClosed = closed;
        AbxLog.d("click " + actionType + " " + actionId + " closed=" + closed, true);
    }
}
