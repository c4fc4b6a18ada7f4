/*
 * Binds a LinearLayout-rooted layout and keeps typed references to six descendants, among them a
 * TickerView, a nested LinearLayout and a plain View. inflate builds the tree from a fixed layout
 * resource and always ends in bind. bind can also be called on a tree inflated elsewhere, and it
 * is the only caller of the private constructor.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ticker.TickerView;

public final class AvtcbLyComponentHeaderBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView avtCpChblIvHeaderBalanceIcon;

    public final ImageView avtCpChblIvHeaderClose;

    public final LinearLayout avtCpChblLyBalance;

    public final TickerView avtCpChblTvHeaderBalance;

    public final TextView avtCpChblTvHeaderTitle;

    /**
     * A plain View found without a cast, so the layout may use any view class for this id.
     */
    public final View avtCpChblVwHeaderBalanceDot;

    private AvtcbLyComponentHeaderBaseBinding(LinearLayout rootView,
            ImageView avtCpChblIvHeaderBalanceIcon, ImageView avtCpChblIvHeaderClose,
            LinearLayout avtCpChblLyBalance, TickerView avtCpChblTvHeaderBalance,
            TextView avtCpChblTvHeaderTitle, View avtCpChblVwHeaderBalanceDot) {
        this.rootView = rootView;
        this.avtCpChblIvHeaderBalanceIcon = avtCpChblIvHeaderBalanceIcon;
        this.avtCpChblIvHeaderClose = avtCpChblIvHeaderClose;
        this.avtCpChblLyBalance = avtCpChblLyBalance;
        this.avtCpChblTvHeaderBalance = avtCpChblTvHeaderBalance;
        this.avtCpChblTvHeaderTitle = avtCpChblTvHeaderTitle;
        this.avtCpChblVwHeaderBalanceDot = avtCpChblVwHeaderBalanceDot;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The six ids are searched one after another, in the same order as the fields, each only once
     * the previous one was found; id is updated first, so the throw names the id that failed. If,
     * say, the ticker view is absent, three lookups succeed, the fourth returns null, and the
     * message names avt_cp_chbl_tv_header_balance. Views typed as ImageView, LinearLayout,
     * TickerView or TextView must also be of that class, or the cast throws ClassCastException
     * instead.
     */
    public static AvtcbLyComponentHeaderBaseBinding bind(View view) {
        int id;
        id = R.id.avt_cp_chbl_iv_header_balance_icon;
        ImageView avtCpChblIvHeaderBalanceIcon = (ImageView)ViewBindings.findChildViewById(view, id);
        if (avtCpChblIvHeaderBalanceIcon != null) {
            id = R.id.avt_cp_chbl_iv_header_close;
            ImageView avtCpChblIvHeaderClose = (ImageView)ViewBindings.findChildViewById(view, id);
            if (avtCpChblIvHeaderClose != null) {
                id = R.id.avt_cp_chbl_ly_balance;
                LinearLayout avtCpChblLyBalance = (LinearLayout)ViewBindings.findChildViewById(view, id);
                if (avtCpChblLyBalance != null) {
                    id = R.id.avt_cp_chbl_tv_header_balance;
                    TickerView avtCpChblTvHeaderBalance = (TickerView)ViewBindings.findChildViewById(view, id);
                    if (avtCpChblTvHeaderBalance != null) {
                        id = R.id.avt_cp_chbl_tv_header_title;
                        TextView avtCpChblTvHeaderTitle = (TextView)ViewBindings.findChildViewById(view, id);
                        if (avtCpChblTvHeaderTitle != null) {
                            id = R.id.avt_cp_chbl_vw_header_balance_dot;
                            View avtCpChblVwHeaderBalanceDot = ViewBindings.findChildViewById(view, id);
                            if (avtCpChblVwHeaderBalanceDot != null) {
                                return new AvtcbLyComponentHeaderBaseBinding((LinearLayout)view, avtCpChblIvHeaderBalanceIcon, avtCpChblIvHeaderClose, avtCpChblLyBalance, avtCpChblTvHeaderBalance, avtCpChblTvHeaderTitle, avtCpChblVwHeaderBalanceDot);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static AvtcbLyComponentHeaderBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * parent is passed to the inflater only to shape the root's layout params; attachToRoot false
     * there keeps the root detached, so bind receives the layout's own root. With attachToRoot
     * true, the method adds the root to parent itself, so parent must not be null.
     */
    public static AvtcbLyComponentHeaderBaseBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.avtcb_ly_component_header_base, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
