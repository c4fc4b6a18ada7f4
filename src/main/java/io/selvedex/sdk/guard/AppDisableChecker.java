/*
 * Decides whether the SDK must stay off because the user asked for erasure, and keeps triggering
 * the erasure step until it has been delivered.
 */
package io.selvedex.sdk.guard;

import io.selvedex.sdk.core.DataRegistry;
import io.selvedex.sdk.param.DataKey;

/**
 * The SDK is disabled once the user asked to be forgotten (GDPR). While the erasure request has
 * not been delivered, the given action (the GDPR task) runs.
 */
public final class AppDisableChecker {
    private AppDisableChecker() {
    }

    public static boolean check(DataRegistry registry, Runnable whenDisabled) {
        if (!registry.getBoolean(DataKey.BOOLEAN_GDPR_FORGET_ME, false)) return false;
        // GdprApiCallback sets the synced flag on success; after that the action stops running,
        // but the SDK stays disabled.
        if (!registry.getBoolean(DataKey.BOOLEAN_GDPR_SYNCED, false)) whenDisabled.run();
        return true;
    }
}
