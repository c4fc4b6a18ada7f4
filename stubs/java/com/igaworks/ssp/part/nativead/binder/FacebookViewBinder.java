// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's FacebookViewBinder (the stand-in renders no mediated
// network, so the ids are not used).
package com.igaworks.ssp.part.nativead.binder;

public class FacebookViewBinder {
    public final int nativeAdViewId;
    public final int layoutId;

    private FacebookViewBinder(Builder builder) {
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

        /**
         * These id setters discard their argument, so the binder keeps only the root view and
         * layout ids, whereas the SDK's binder keeps each id.
         */
        public Builder adIconViewId(int id) {
            return this;
        }

        public Builder adChoicesLayoutId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder adBodyViewId(int id) {
            return this;
        }

        public Builder mediaViewId(int id) {
            return this;
        }

        public Builder sponsoredViewId(int id) {
            return this;
        }

        public Builder titleViewId(int id) {
            return this;
        }

        public Builder socialContextId(int id) {
            return this;
        }

        public FacebookViewBinder build() {
            return new FacebookViewBinder(this);
        }
    }
}
