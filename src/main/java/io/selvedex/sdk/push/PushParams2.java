/*
 * Unchanging pair handed to the notification-building code: the holder is read as a public field
 * and the icon name through its getter. Both are exactly what the caller passed, null included.
 */
package io.selvedex.sdk.push;

import io.selvedex.sdk.base.ComponentHolder;

/** What a push notification is built with: the SDK's components and the large icon's name. */
public class PushParams2 {
    public final ComponentHolder componentHolder;
    private final String largeIconName;

    public PushParams2(ComponentHolder componentHolder, String largeIconName) {
        this.componentHolder = componentHolder;
        this.largeIconName = largeIconName;
    }

    public String getLargeIconName() {
        return largeIconName;
    }
}
