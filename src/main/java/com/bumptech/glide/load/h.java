/*
 * Maps options to values and serves as a Key: a lookup falls back to the option's default, and
 * updateDiskCacheKey feeds each stored pair to that option's updater. Equality and hash come from
 * the map, so two instances holding the same options and values are equal.
 */
package com.bumptech.glide.load;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class h implements Key {
    private final ArrayMap b = new CachedHashCodeArrayMap();

    private static <T> void e(g<T> option, Object object, MessageDigest messageDigest) {
        option.g((T) object, messageDigest);
    }

    public <T> T b(g<T> option) {
        // Uses containsKey rather than a null check, so an option explicitly set to null returns
        // null, not its default.
        return this.b.containsKey(option) ? (T) this.b.get(option) : option.c();
    }

    public void c(h other) {
        // Copies every entry of other into this map, overwriting values for options already
        // present.
        this.b.putAll((SimpleArrayMap) other.b);
    }

    public <T> h d(g<T> option, T value) {
        this.b.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof h) {
            h other = (h) o;
            return this.b.equals(other.b);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.b.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.b + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Visits entries in the map's index order. e casts each stored value back to its option's
        // type before the option's updater writes it.
        for (int i = 0; i < this.b.size(); i++) {
            e((g) this.b.keyAt(i), this.b.valueAt(i), messageDigest);
        }
    }
}
