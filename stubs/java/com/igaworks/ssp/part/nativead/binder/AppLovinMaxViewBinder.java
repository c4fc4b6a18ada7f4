// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's AppLovin MAX native view binder: the root view and the
// ids of the ad's parts (the stand-in renders no mediated network, so it only keeps them).
package com.igaworks.ssp.part.nativead.binder;

public class AppLovinMaxViewBinder {
    public final int nativeAdViewId;
    public final int titleViewId;
    public final int callToActionId;

    private AppLovinMaxViewBinder(Builder builder) {
        nativeAdViewId = builder.nativeAdViewId;
        titleViewId = builder.titleViewId;
        callToActionId = builder.callToActionId;
    }

    public static class Builder {
        private final int nativeAdViewId;
        private int titleViewId;
        private int callToActionId;

        public Builder(int nativeAdViewId) {
            this.nativeAdViewId = nativeAdViewId;
        }

        public Builder titleViewId(int id) {
            titleViewId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public AppLovinMaxViewBinder build() {
            return new AppLovinMaxViewBinder(this);
        }
    }
}
