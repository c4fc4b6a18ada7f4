/*
 * Tracking id kinds, each with a numeric code.
 */
package io.selvedex.sdk.domain.model;

public enum TrackingIdType {
    ADID(0), LOG_ID(1), NONE(-1);

    public final int value;

    TrackingIdType(int value) {
        this.value = value;
    }

    public static TrackingIdType fromValue(int value) {
        for (TrackingIdType t : values()) {
            if (t.value == value) return t;
        }
        // Any unknown code falls back to NONE: 1 gives LOG_ID, but 7 gives NONE, as does -1.
        return NONE;
    }
}
