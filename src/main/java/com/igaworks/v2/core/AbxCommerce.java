/*
 * Sends the viewhome event under the abx group; null parameters become an empty map.
 */
package com.igaworks.v2.core;

/** Commerce events. */
public class AbxCommerce {
    public static void viewHome() {
        AdBrixRm.track("abx", "viewhome", null);
    }
}
