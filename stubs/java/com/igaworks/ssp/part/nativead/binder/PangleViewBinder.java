// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's Pangle native view binder: the layout and the
// ids of the views that show the ad's parts.
package com.igaworks.ssp.part.nativead.binder;

public class PangleViewBinder {
    public final int nativeAdViewId;
    public final int layoutId;
    public final int titleViewId;
    public final int callToActionId;

    private PangleViewBinder(Builder builder) {
        nativeAdViewId = builder.nativeAdViewId;
        layoutId = builder.layoutId;
        titleViewId = builder.titleViewId;
        callToActionId = builder.callToActionId;
    }

    public static class Builder {
        private final int nativeAdViewId;
        private final int layoutId;
        private int titleViewId;
        private int callToActionId;

        public Builder(int nativeAdViewId, int layoutId) {
            this.nativeAdViewId = nativeAdViewId;
            this.layoutId = layoutId;
        }

        public Builder titleViewId(int id) {
            titleViewId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public PangleViewBinder build() {
            return new PangleViewBinder(this);
        }
    }
}
