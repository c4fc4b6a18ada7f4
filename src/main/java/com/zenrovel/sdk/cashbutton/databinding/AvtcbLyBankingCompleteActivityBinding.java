/*
 * Gives typed access to the four required child views of the avtcb_ly_banking_complete_activity
 * layout and to its RelativeLayout root. Both inflate overloads end in bind, which checks each id
 * in field order and builds the object only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyBankingCompleteActivityBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button avtCpBcfButtonMove;
    public final HeaderSmallView avtCpBcfHeader;
    public final LinearBannerView avtCpBcfLinearBannerView;
    public final LinearLayout avtCpBcfLyCompleteContainer;

    /**
     * Private, so instances only come from bind, which guarantees every argument is non-null.
     */
    private AvtcbLyBankingCompleteActivityBinding(RelativeLayout rootView, Button avtCpBcfButtonMove, HeaderSmallView avtCpBcfHeader, LinearBannerView avtCpBcfLinearBannerView, LinearLayout avtCpBcfLyCompleteContainer) {
        this.rootView = rootView;
        this.avtCpBcfButtonMove = avtCpBcfButtonMove;
        this.avtCpBcfHeader = avtCpBcfHeader;
        this.avtCpBcfLinearBannerView = avtCpBcfLinearBannerView;
        this.avtCpBcfLyCompleteContainer = avtCpBcfLyCompleteContainer;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static AvtcbLyBankingCompleteActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static AvtcbLyBankingCompleteActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so this returns the layout's own root rather than the
        // parent; bind needs that root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.avtcb_ly_banking_complete_activity, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null; the
            // one-argument inflate avoids this by passing false.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvtcbLyBankingCompleteActivityBinding bind(View rootView) {
        // i holds the id being checked, so when a lookup returns null the nested ifs fall through
        // to the throw with that id still in i.
        int i = R.id.avt_cp_bcf_button_move;
        Button avtCpBcfButtonMove = (Button) ViewBindings.findChildViewById(rootView, i);
        if (avtCpBcfButtonMove != null) {
            i = R.id.avt_cp_bcf_header;
            HeaderSmallView avtCpBcfHeader = (HeaderSmallView) ViewBindings.findChildViewById(rootView, i);
            if (avtCpBcfHeader != null) {
                i = R.id.avt_cp_bcf_linearBannerView;
                LinearBannerView avtCpBcfLinearBannerView = (LinearBannerView) ViewBindings.findChildViewById(rootView, i);
                if (avtCpBcfLinearBannerView != null) {
                    i = R.id.avt_cp_bcf_ly_complete_container;
                    LinearLayout avtCpBcfLyCompleteContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (avtCpBcfLyCompleteContainer != null) {
                        // The root is cast only after all four lookups succeed, so a root that is
                        // not a RelativeLayout and also lacks a child reports the missing child
                        // first.
                        return new AvtcbLyBankingCompleteActivityBinding((RelativeLayout) rootView, avtCpBcfButtonMove, avtCpBcfHeader, avtCpBcfLinearBannerView, avtCpBcfLyCompleteContainer);
                    }
                }
            }
        }
        // Example: if the header lookup fails, i is R.id.avt_cp_bcf_header and the message ends
        // with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
