/*
 * Static helpers for which two nulls are equal; hash combines values in order through
 * Arrays.hashCode, and a null element counts as 0.
 */
package com.zenvitec.lottery;

import java.util.Arrays;

/**
 * Null-safe equality and hashing for the lottery API models.
 */
public class ObjectUtil {
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
