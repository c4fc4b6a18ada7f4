/*
 * An immutable request to store one value; DataRegistry.enqueue applies its priority and
 * keepFirst, and a null value means remove the key.
 */
package io.selvedex.sdk.param;

/**
 * A value for the registry. Of two params for one key the one with the higher priority stays; with
 * keepFirst set, a value already there is never replaced.
 */
public class SdkParam {
    public final DataKey key;
    public final Object value;
    public final int priority;
    public final String source;
    public final boolean keepFirst;

    public SdkParam(DataKey key, Object value, int priority, String source, boolean keepFirst) {
        this.key = key;
        this.value = value;
        this.priority = priority;
        this.source = source;
        this.keepFirst = keepFirst;
    }
}
