// Stand-in for the Kakao AdFit SDK's native ad binder (the AdFit ad SDK is not served by any
// registry). Binding hooks the layout's title view up to the click listener.
package com.kakao.adfit.ads.na;

import android.view.View;

public class AdFitNativeAdBinder {
    public interface OnAdClickListener {
        void onAdClicked(View view);
    }

    private final AdFitNativeAdRequest request;
    private OnAdClickListener onAdClickListener;
    private AdFitNativeAdLayout boundLayout;

    AdFitNativeAdBinder(AdFitNativeAdRequest request) {
        this.request = request;
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.onAdClickListener = listener;
    }

    public void bind(AdFitNativeAdLayout layout) {
        unbind();
        boundLayout = layout;
        View.OnClickListener click = v -> {
            if (onAdClickListener != null) onAdClickListener.onAdClicked(v);
        };
        layout.getTitleView().setOnClickListener(click);
        layout.getContainerView().setOnClickListener(click);
    }

    public void unbind() {
        if (boundLayout == null) return;
        boundLayout.getTitleView().setOnClickListener(null);
        boundLayout.getContainerView().setOnClickListener(null);
        boundLayout = null;
    }

    public AdFitNativeAdLayout getBoundLayout() {
        return boundLayout;
    }
}
