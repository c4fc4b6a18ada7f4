/*
 * Binds a layout whose root is a RelativeLayout to one image view and two text views, exposed as
 * public final fields. The inflate methods create the view tree and delegate to bind, which either
 * returns a fully populated binding or throws.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowDateHistoryBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView avtCpLrdhIvIcon;
    public final TextView avtCpLrdhTvDate;
    public final TextView avtCpLrdhTvDay;

    private AvtcbLyListRowDateHistoryBinding(RelativeLayout rootView, ImageView avtCpLrdhIvIcon, TextView avtCpLrdhTvDate, TextView avtCpLrdhTvDay) {
        this.rootView = rootView;
        this.avtCpLrdhIvIcon = avtCpLrdhIvIcon;
        this.avtCpLrdhTvDate = avtCpLrdhTvDate;
        this.avtCpLrdhTvDay = avtCpLrdhTvDay;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks the three ids in order, icon, date, then day, and keeps the current one in id so that
     * a failure reports exactly the view that was missing.
     */
    public static AvtcbLyListRowDateHistoryBinding bind(View rootView) {
        int id = R.id.avt_cp_lrdh_iv_icon;
        ImageView avtCpLrdhIvIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avtCpLrdhIvIcon != null) {
            id = R.id.avt_cp_lrdh_tv_date;
            TextView avtCpLrdhTvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpLrdhTvDate != null) {
                id = R.id.avt_cp_lrdh_tv_day;
                TextView avtCpLrdhTvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (avtCpLrdhTvDay != null) {
                    // Casting rootView to RelativeLayout ties this binding to a layout whose root
                    // element is that type; any other root type throws ClassCastException.
                    return new AvtcbLyListRowDateHistoryBinding((RelativeLayout) rootView, avtCpLrdhIvIcon, avtCpLrdhTvDate, avtCpLrdhTvDay);
                }
            }
        }
        // Example: if the icon and date are found but the day text is not, id equals
        // avt_cp_lrdh_tv_day and the exception names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AvtcbLyListRowDateHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AvtcbLyListRowDateHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is given parent only so the root gets matching layout params; attachToRoot
        // is always false here, and addView below does the attaching instead.
        View root = inflater.inflate(R.layout.avtcb_ly_list_row_date_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
