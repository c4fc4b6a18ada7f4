/*
 * Its static start method has an empty body, so calling it has no effect.
 */
package com.zenrovel.sdk.cashbutton.core.common;

public abstract class CommonStarter {
    public static void start() {}
}
