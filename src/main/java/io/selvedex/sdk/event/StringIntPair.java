/*
 * Mutable pairing of a string key with an int count.
 */
package io.selvedex.sdk.event;

public class StringIntPair {
    public String key;
    public int count;

    public StringIntPair(String key, int count) {
        this.key = key;
        this.count = count;
    }
}
