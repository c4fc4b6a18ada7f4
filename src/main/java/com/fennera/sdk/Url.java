/*
 * Static-only holder of the scheme string; the private constructor blocks instances.
 */
package com.fennera.sdk;

/** How the ad server is reached; the host follows in each call. */
public final class Url {
    public static String DOMAIN_PROTOCOL = "https://";

    private Url() {
    }
}
