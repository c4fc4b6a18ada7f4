/*
 * Wraps the avtcb_ly_banking_main_activity layout: inflate builds the view tree, and bind resolves
 * its six required children into public final fields alongside the RelativeLayout root. Lookups
 * run in field order, one nested null check each, and the constructor is reached only when all six
 * are found; the first missing id ends binding with a NullPointerException that names it.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyBankingMainActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view passed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final ComplexListView avtCpBmaBankingItemList;
    public final HeaderSmallView avtCpBmaHeader;
    public final TextView avtCpBmaIvInspectText;
    public final LinearBannerView avtCpBmaLinearBannerView;
    public final FrameLayout avtCpBmaLyInspectPopupContainer;
    public final TextView avtCpBmaTvInspectClose;

    /**
     * Private; bind is the only caller and passes six non-null views in declaration order.
     * avtCpBmaIvInspectText and avtCpBmaTvInspectClose are both TextView, so swapping them would
     * still compile.
     */
    private AvtcbLyBankingMainActivityBinding(RelativeLayout rootView, ComplexListView avtCpBmaBankingItemList, HeaderSmallView avtCpBmaHeader, TextView avtCpBmaIvInspectText, LinearBannerView avtCpBmaLinearBannerView, FrameLayout avtCpBmaLyInspectPopupContainer, TextView avtCpBmaTvInspectClose) {
        this.rootView = rootView;
        this.avtCpBmaBankingItemList = avtCpBmaBankingItemList;
        this.avtCpBmaHeader = avtCpBmaHeader;
        this.avtCpBmaIvInspectText = avtCpBmaIvInspectText;
        this.avtCpBmaLinearBannerView = avtCpBmaLinearBannerView;
        this.avtCpBmaLyInspectPopupContainer = avtCpBmaLyInspectPopupContainer;
        this.avtCpBmaTvInspectClose = avtCpBmaTvInspectClose;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static AvtcbLyBankingMainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static AvtcbLyBankingMainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout parameters from parent
        // without being added, and returns the root itself for bind.
        View root = inflater.inflate(R.layout.avtcb_ly_banking_main_activity, parent, false);
        if (attachToParent) {
            // Fails with NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvtcbLyBankingMainActivityBinding bind(View rootView) {
        // i is reassigned before every lookup, so at the throw it names whichever view was not
        // found.
        int i = R.id.avt_cp_bma_banking_item_list;
        ComplexListView avtCpBmaBankingItemList = (ComplexListView) ViewBindings.findChildViewById(rootView, i);
        if (avtCpBmaBankingItemList != null) {
            i = R.id.avt_cp_bma_header;
            HeaderSmallView avtCpBmaHeader = (HeaderSmallView) ViewBindings.findChildViewById(rootView, i);
            if (avtCpBmaHeader != null) {
                i = R.id.avt_cp_bma_iv_inspect_text;
                TextView avtCpBmaIvInspectText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (avtCpBmaIvInspectText != null) {
                    i = R.id.avt_cp_bma_linearBannerView;
                    LinearBannerView avtCpBmaLinearBannerView = (LinearBannerView) ViewBindings.findChildViewById(rootView, i);
                    if (avtCpBmaLinearBannerView != null) {
                        i = R.id.avt_cp_bma_ly_inspect_popup_container;
                        FrameLayout avtCpBmaLyInspectPopupContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                        if (avtCpBmaLyInspectPopupContainer != null) {
                            i = R.id.avt_cp_bma_tv_inspect_close;
                            TextView avtCpBmaTvInspectClose = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (avtCpBmaTvInspectClose != null) {
                                // The root is cast only after all lookups succeed, so a root that
                                // is not a RelativeLayout and also lacks a child reports the
                                // missing child rather than a ClassCastException.
                                return new AvtcbLyBankingMainActivityBinding((RelativeLayout) rootView, avtCpBmaBankingItemList, avtCpBmaHeader, avtCpBmaIvInspectText, avtCpBmaLinearBannerView, avtCpBmaLyInspectPopupContainer, avtCpBmaTvInspectClose);
                            }
                        }
                    }
                }
            }
        }
        // Example: if everything up to avt_cp_bma_linearBannerView exists but
        // avt_cp_bma_ly_inspect_popup_container does not, i holds the popup container id and the
        // message ends with its resource name; avt_cp_bma_tv_inspect_close is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
