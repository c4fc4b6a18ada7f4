/*
 * Its static initialize method has an empty body, so calling it does nothing.
 */
package com.zenrovel.sdk.cashbutton.core.common;

public abstract class CommonInitializer {
    public static void initialize() {}
}
