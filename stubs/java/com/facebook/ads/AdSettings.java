// Stand-in for Facebook Audience Network's AdSettings (the SDK is not served here): keeps the test
// device ids the cash-button start-up registers; no ads are requested.
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdSettings {
    private static final Set<String> TEST_DEVICES = new LinkedHashSet<>();

    private AdSettings() {}

    /**
     * Only adds the id to a set that nothing here reads, unlike the Audience Network SDK, which
     * serves test ads to a registered device.
     */
    public static void addTestDevice(String deviceIdHash) {
        synchronized (TEST_DEVICES) {
            TEST_DEVICES.add(deviceIdHash);
        }
    }
}
