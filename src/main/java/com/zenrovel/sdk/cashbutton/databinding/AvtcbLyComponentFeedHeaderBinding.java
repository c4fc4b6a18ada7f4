/*
 * Wraps a layout whose root is a LinearLayout and which exposes no child views, so bind needs no
 * id lookups; inflate builds the tree and passes it to bind.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentFeedHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    private AvtcbLyComponentFeedHeaderBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The explicit null check is needed because, with no child lookups, nothing else touches view
     * before the cast, and casting null would succeed silently; a view that is not a LinearLayout
     * throws ClassCastException instead.
     */
    public static AvtcbLyComponentFeedHeaderBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new AvtcbLyComponentFeedHeaderBinding((LinearLayout)view);
    }

    public static AvtcbLyComponentFeedHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static AvtcbLyComponentFeedHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.avtcb_ly_component_feed_header, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
