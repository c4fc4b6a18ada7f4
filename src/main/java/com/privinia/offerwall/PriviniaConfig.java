/*
 * One eager, process-wide instance whose public fields are read and written directly, with no
 * synchronization.
 */
package com.privinia.offerwall;

/** The offerwall's settings: the app id from init, the user from setUser, and what the page is opened with. */
public final class PriviniaConfig {
    private static final PriviniaConfig INSTANCE = new PriviniaConfig();

    public String appId = "";
    public String userId = "";
    public int age;
    public String gender = "";
    public String advertisingId = "";
    /**
     * Only url starts as null; the other strings start empty and age starts at 0.
     */
    public String url;

    private PriviniaConfig() {
    }

    public static PriviniaConfig getInstance() {
        return INSTANCE;
    }
}
