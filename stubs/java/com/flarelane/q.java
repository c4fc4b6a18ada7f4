// Stand-in for the FlareLane push SDK: the foreground-received handler (its one method is a).
package com.flarelane;

public interface q {
    void a(r event);
}
