/*
 * Binds a LinearLayout-rooted layout and keeps typed references to five descendants, including a
 * TickerView and a plain View. Both inflate overloads use one fixed layout resource and pass the
 * result to bind. bind checks every id before the private constructor runs, so an instance never
 * holds a null reference.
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

public final class AvtcbLyComponentHeaderSmallBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView avtCpChslIvArrowBack;

    public final ImageView avtCpChslIvHeaderBalanceIcon;

    public final TickerView avtCpChslTvHeaderBalance;

    public final TextView avtCpChslTvHeaderTitle;

    public final View avtCpChslVwHeaderBalanceDot;

    private AvtcbLyComponentHeaderSmallBinding(LinearLayout rootView, ImageView avtCpChslIvArrowBack,
            ImageView avtCpChslIvHeaderBalanceIcon, TickerView avtCpChslTvHeaderBalance,
            TextView avtCpChslTvHeaderTitle, View avtCpChslVwHeaderBalanceDot) {
        this.rootView = rootView;
        this.avtCpChslIvArrowBack = avtCpChslIvArrowBack;
        this.avtCpChslIvHeaderBalanceIcon = avtCpChslIvHeaderBalanceIcon;
        this.avtCpChslTvHeaderBalance = avtCpChslTvHeaderBalance;
        this.avtCpChslTvHeaderTitle = avtCpChslTvHeaderTitle;
        this.avtCpChslVwHeaderBalanceDot = avtCpChslVwHeaderBalanceDot;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Five nested lookups run in field order, each reached only after the one before it returned
     * non-null; id is set before each call, so the exception names the first missing view. A tree
     * lacking only the dot view, for example, passes four lookups and throws naming
     * avt_cp_chsl_vw_header_balance_dot. Each search covers the descendants of view but never view
     * itself, and a class mismatch on a typed lookup throws ClassCastException rather than
     * NullPointerException.
     */
    public static AvtcbLyComponentHeaderSmallBinding bind(View view) {
        int id;
        id = R.id.avt_cp_chsl_iv_arrow_back;
        ImageView avtCpChslIvArrowBack = (ImageView)ViewBindings.findChildViewById(view, id);
        if (avtCpChslIvArrowBack != null) {
            id = R.id.avt_cp_chsl_iv_header_balance_icon;
            ImageView avtCpChslIvHeaderBalanceIcon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (avtCpChslIvHeaderBalanceIcon != null) {
                id = R.id.avt_cp_chsl_tv_header_balance;
                TickerView avtCpChslTvHeaderBalance = (TickerView)ViewBindings.findChildViewById(view, id);
                if (avtCpChslTvHeaderBalance != null) {
                    id = R.id.avt_cp_chsl_tv_header_title;
                    TextView avtCpChslTvHeaderTitle = (TextView)ViewBindings.findChildViewById(view, id);
                    if (avtCpChslTvHeaderTitle != null) {
                        id = R.id.avt_cp_chsl_vw_header_balance_dot;
                        View avtCpChslVwHeaderBalanceDot = ViewBindings.findChildViewById(view, id);
                        if (avtCpChslVwHeaderBalanceDot != null) {
                            return new AvtcbLyComponentHeaderSmallBinding((LinearLayout)view, avtCpChslIvArrowBack, avtCpChslIvHeaderBalanceIcon, avtCpChslTvHeaderBalance, avtCpChslTvHeaderTitle, avtCpChslVwHeaderBalanceDot);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With no parent, the root is inflated detached and its layout_ attributes are not resolved
     * against any parent.
     */
    public static AvtcbLyComponentHeaderSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * Inflation uses attachToRoot false so the returned view is always the layout's own root,
     * which bind must cast to LinearLayout; attaching, if asked for, happens afterwards and needs
     * a non-null parent.
     */
    public static AvtcbLyComponentHeaderSmallBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.avtcb_ly_component_header_small, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
