/*
 * Binds a layout whose root is a FrameLayout and which exposes no child views, so the binding
 * carries only the root. bind performs no lookups and accepts any FrameLayout.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyLandingBridgeActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private AvtcbLyLandingBridgeActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static AvtcbLyLandingBridgeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static AvtcbLyLandingBridgeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and, if asked, attaches with addView, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.avtcb_ly_landing_bridge_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static AvtcbLyLandingBridgeActivityBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so a null root is rejected here.
        // With no child lookups, this and the cast below are the only checks.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        return new AvtcbLyLandingBridgeActivityBinding((FrameLayout) rootView);
    }
}
