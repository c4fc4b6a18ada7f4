// Stand-in for the FlareLane push SDK: the foreground-received event; e() gives its notification.
package com.flarelane;

public class r {
    private final Notification notification;

    public r(Notification notification) {
        this.notification = notification;
    }

    public Notification e() {
        return notification;
    }
}
