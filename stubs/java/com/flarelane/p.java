// Stand-in for the FlareLane push SDK: the notification-clicked handler (its one method is a).
package com.flarelane;

public interface p {
    void a(Notification notification);
}
