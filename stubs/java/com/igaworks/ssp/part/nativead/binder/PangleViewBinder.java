// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's PangleViewBinder (the stand-in renders no mediated
// network, so the ids are not used).
package com.igaworks.ssp.part.nativead.binder;

public class PangleViewBinder {
    public final int nativeAdViewId;
    public final int layoutId;

    private PangleViewBinder(Builder builder) {
        nativeAdViewId = builder.nativeAdViewId;
        layoutId = builder.layoutId;
    }

    public static class Builder {
        private final int nativeAdViewId;
        private final int layoutId;

        public Builder(int nativeAdViewId, int layoutId) {
            this.nativeAdViewId = nativeAdViewId;
            this.layoutId = layoutId;
        }

        public Builder titleViewId(int id) {
            return this;
        }

        public Builder descriptionViewId(int id) {
            return this;
        }

        public Builder iconViewId(int id) {
            return this;
        }

        public Builder mediaViewId(int id) {
            return this;
        }

        public Builder creativeButtonViewId(int id) {
            return this;
        }

        public PangleViewBinder build() {
            return new PangleViewBinder(this);
        }
    }
}
