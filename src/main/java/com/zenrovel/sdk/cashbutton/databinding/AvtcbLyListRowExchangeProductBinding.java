/*
 * Wraps a layout with a LinearLayout root, giving direct field access to an icon, two text views
 * and an inner LinearLayout. The inflate methods build the views and then call bind. bind looks
 * each child up by id, stops at the first one it cannot find, and throws a NullPointerException
 * naming it. A binding is therefore never returned with null fields.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowExchangeProductBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView avtCpLrbplIvIcon;
    /**
     * Typed as AppCompatTextView rather than TextView, so the view declared in the layout under
     * this id must be that class or a subclass; otherwise the cast in bind fails.
     */
    public final AppCompatTextView avtCpLrbplTvCash;
    public final TextView avtCpLrbplTvWon;
    public final LinearLayout avtCpLrbplWrapContent;

    private AvtcbLyListRowExchangeProductBinding(LinearLayout rootView, ImageView avtCpLrbplIvIcon, AppCompatTextView avtCpLrbplTvCash, TextView avtCpLrbplTvWon, LinearLayout avtCpLrbplWrapContent) {
        this.rootView = rootView;
        this.avtCpLrbplIvIcon = avtCpLrbplIvIcon;
        this.avtCpLrbplTvCash = avtCpLrbplTvCash;
        this.avtCpLrbplTvWon = avtCpLrbplTvWon;
        this.avtCpLrbplWrapContent = avtCpLrbplWrapContent;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Performs four lookups in a fixed order, each nested inside the previous null check, so a
     * later view is never searched for once an earlier one is missing.
     */
    public static AvtcbLyListRowExchangeProductBinding bind(View rootView) {
        int id = R.id.avt_cp_lrbpl_iv_icon;
        ImageView avtCpLrbplIvIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avtCpLrbplIvIcon != null) {
            id = R.id.avt_cp_lrbpl_tv_cash;
            AppCompatTextView avtCpLrbplTvCash = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpLrbplTvCash != null) {
                id = R.id.avt_cp_lrbpl_tv_won;
                TextView avtCpLrbplTvWon = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (avtCpLrbplTvWon != null) {
                    id = R.id.avt_cp_lrbpl_wrap_content;
                    LinearLayout avtCpLrbplWrapContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (avtCpLrbplWrapContent != null) {
                        // Every field is non-null at this point. The root cast requires the
                        // layout's root element to be a LinearLayout.
                        return new AvtcbLyListRowExchangeProductBinding((LinearLayout) rootView, avtCpLrbplIvIcon, avtCpLrbplTvCash, avtCpLrbplTvWon, avtCpLrbplWrapContent);
                    }
                }
            }
        }
        // Example: if the icon is found but avt_cp_lrbpl_tv_cash is not, id holds the cash id and
        // getResourceName turns it into the readable name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AvtcbLyListRowExchangeProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AvtcbLyListRowExchangeProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false in this call, so the returned root is the inflated layout
        // itself rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.avtcb_ly_list_row_exchange_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
