/*
 * Describes one named option: a non-empty key, a default value and an updater that writes the key
 * bytes and a given value into a MessageDigest. Equality and hashing use only the key, so options
 * with the same key but different defaults or updaters are equal. The key is encoded with
 * Key.CHARSET on first use, and those bytes are reused for every later digest update.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class g<T> {
    // Updater that leaves the digest untouched.
    private static final b<Object> e = new b<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };
    private final b<T> b;
    private final T a;
    /**
     * Lazily filled cache of the key bytes. volatile makes a written array visible to other
     * threads; if two threads race, both simply encode the same key.
     */
    private volatile byte[] d;
    private final String c;

    public interface b<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    private g(String key, T value, b<T> updater) {
        this.c = Preconditions.checkNotEmpty(key);
        this.a = value;
        // A null updater fails here, so g can call b without a check.
        this.b = (b) Preconditions.checkNotNull(updater);
    }

    public static <T> g<T> a(String key, T value, b<T> cacheKeyUpdater) {
        return new g<>(key, value, cacheKeyUpdater);
    }

    /**
     * The shared no-op updater is cast to any T; it never reads the value it is given.
     */
    private static <T> b<T> b() {
        return (b<T>) e;
    }

    private byte[] d() {
        if (this.d == null) {
            this.d = this.c.getBytes(Key.CHARSET);
        }
        return this.d;
    }

    public static <T> g<T> e(String key) {
        return new g<>(key, null, b());
    }

    public static <T> g<T> f(String key, T value) {
        return new g<>(key, value, b());
    }

    public T c() {
        return this.a;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof g) {
            g<?> other = (g) obj;
            return this.c.equals(other.c);
        }
        return false;
    }

    /**
     * Passes the cached key bytes and the caller's value, not the stored default, so the digest
     * reflects the value actually in use.
     */
    public void g(T valueToUpdate, MessageDigest messageDigest) {
        this.b.update(d(), valueToUpdate, messageDigest);
    }

    @Override
    public int hashCode() {
        return this.c.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + this.c + "'}";
    }
}
