/*
 * A single shared value that means "no data", used as the payload of a successful Result.
 */
package io.selvedex.sdk.domain.model;

public final class Empty {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }
}
