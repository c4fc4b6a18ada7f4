/*
 * Maps a layout rooted in a FrameLayout to two image views and three text views, each held in a
 * public final field. An inflate method creates the tree from the layout resource and passes it to
 * bind. bind finds every child by id in a fixed order and either returns a complete binding or
 * throws a NullPointerException naming the first view that is absent. Nothing is looked up again
 * after construction.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowInventoryBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView avtCpLriIvBarcode;
    public final ImageView avtCpLriIvImage;
    public final TextView avtCpLriTvExpireDatetime;
    public final TextView avtCpLriTvName;
    public final TextView avtCpLriTvShop;

    private AvtcbLyListRowInventoryBinding(FrameLayout rootView, ImageView avtCpLriIvBarcode, ImageView avtCpLriIvImage, TextView avtCpLriTvExpireDatetime, TextView avtCpLriTvName, TextView avtCpLriTvShop) {
        this.rootView = rootView;
        this.avtCpLriIvBarcode = avtCpLriIvBarcode;
        this.avtCpLriIvImage = avtCpLriIvImage;
        this.avtCpLriTvExpireDatetime = avtCpLriTvExpireDatetime;
        this.avtCpLriTvName = avtCpLriTvName;
        this.avtCpLriTvShop = avtCpLriTvShop;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Five nested lookups: barcode image, main image, expiry text, name and shop. Each step runs
     * only if the previous view was found, and id always holds the id most recently tried.
     */
    public static AvtcbLyListRowInventoryBinding bind(View rootView) {
        int id = R.id.avt_cp_lri_iv_barcode;
        ImageView avtCpLriIvBarcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avtCpLriIvBarcode != null) {
            id = R.id.avt_cp_lri_iv_image;
            ImageView avtCpLriIvImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpLriIvImage != null) {
                id = R.id.avt_cp_lri_tv_expire_datetime;
                TextView avtCpLriTvExpireDatetime = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (avtCpLriTvExpireDatetime != null) {
                    id = R.id.avt_cp_lri_tv_name;
                    TextView avtCpLriTvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (avtCpLriTvName != null) {
                        id = R.id.avt_cp_lri_tv_shop;
                        TextView avtCpLriTvShop = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (avtCpLriTvShop != null) {
                            // All five views are non-null here. Casting rootView to FrameLayout
                            // requires the layout's root element to be a FrameLayout, or a
                            // ClassCastException is thrown.
                            return new AvtcbLyListRowInventoryBinding((FrameLayout) rootView, avtCpLriIvBarcode, avtCpLriIvImage, avtCpLriTvExpireDatetime, avtCpLriTvName, avtCpLriTvShop);
                        }
                    }
                }
            }
        }
        // Example: when the barcode, main image and expiry text resolve but avt_cp_lri_tv_name
        // does not, id equals the name id. The exception names that resource, and the shop view is
        // never searched for.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AvtcbLyListRowInventoryBinding inflate(LayoutInflater inflater) {
        // Calls the three-argument form with a null parent and no attachment, so the caller gets a
        // detached root.
        return inflate(inflater, null, false);
    }

    public static AvtcbLyListRowInventoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching it so that bind receives the inflated root
        // itself. The optional addView then attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.avtcb_ly_list_row_inventory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
