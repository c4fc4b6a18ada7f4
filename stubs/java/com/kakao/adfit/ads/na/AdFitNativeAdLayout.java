// Stand-in for the Kakao AdFit SDK's native ad layout (the AdFit ad SDK is not served by any registry).
package com.kakao.adfit.ads.na;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Unlike the AdFit SDK's layout builder, which also takes a call-to-action button, this stub has
 * no setter for one, so no layout built here carries a call-to-action view.
 */
public class AdFitNativeAdLayout {
    private final AdFitNativeAdView containerView;
    private final TextView titleView;
    private final AdFitMediaView mediaView;
    private final View bodyView;
    private final ImageView profileIconView;
    private final TextView profileNameView;

    private AdFitNativeAdLayout(Builder builder) {
        containerView = builder.containerView;
        titleView = builder.titleView;
        mediaView = builder.mediaView;
        bodyView = builder.bodyView;
        profileIconView = builder.profileIconView;
        profileNameView = builder.profileNameView;
    }

    public AdFitNativeAdView getContainerView() {
        return containerView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public AdFitMediaView getMediaView() {
        return mediaView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public ImageView getProfileIconView() {
        return profileIconView;
    }

    public TextView getProfileNameView() {
        return profileNameView;
    }

    public static class Builder {
        private final AdFitNativeAdView containerView;
        private TextView titleView;
        private AdFitMediaView mediaView;
        private View bodyView;
        private ImageView profileIconView;
        private TextView profileNameView;

        public Builder(AdFitNativeAdView containerView) {
            this.containerView = containerView;
        }

        public Builder setTitleView(TextView view) {
            titleView = view;
            return this;
        }

        public Builder setMediaView(AdFitMediaView view) {
            mediaView = view;
            return this;
        }

        public Builder setBodyView(View view) {
            bodyView = view;
            return this;
        }

        public Builder setProfileIconView(ImageView view) {
            profileIconView = view;
            return this;
        }

        public Builder setProfileNameView(TextView view) {
            profileNameView = view;
            return this;
        }

        public AdFitNativeAdLayout build() {
            if (titleView == null || mediaView == null) {
                throw new IllegalStateException("title and media views are required");
            }
            return new AdFitNativeAdLayout(this);
        }
    }
}
