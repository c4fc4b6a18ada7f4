// Stand-in for the FlareLane push SDK: a received notification; f is its URL, d_3 its data (JSON text).
package com.flarelane;

public class Notification {
    public final String f;
    public final String d_3;

    public Notification(String url, String data) {
        this.f = url;
        this.d_3 = data;
    }

    @Override
    public String toString() {
        return "Notification{url=" + f + ", data=" + d_3 + "}";
    }
}
