/*
 * Binds a small layout with a LinearLayout root to one text view and one plain View, exposed as
 * fields. The inflate methods build the views and call bind, which throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowInventorySectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView avtCpLrislTvName;
    /**
     * Declared as plain View, so the layout may use any view class under this id.
     */
    public final View avtCpLrislViewLine;

    private AvtcbLyListRowInventorySectionBinding(LinearLayout rootView, TextView avtCpLrislTvName, View avtCpLrislViewLine) {
        this.rootView = rootView;
        this.avtCpLrislTvName = avtCpLrislTvName;
        this.avtCpLrislViewLine = avtCpLrislViewLine;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the name text first, then the line view; id keeps whichever was tried last, so a
     * failure names the view that was missing.
     */
    public static AvtcbLyListRowInventorySectionBinding bind(View rootView) {
        int id = R.id.avt_cp_lrisl_tv_name;
        TextView avtCpLrislTvName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (avtCpLrislTvName != null) {
            id = R.id.avt_cp_lrisl_view_line;
            // No cast is needed here because the field type is View; only a null result stops the
            // binding.
            View avtCpLrislViewLine = ViewBindings.findChildViewById(rootView, id);
            if (avtCpLrislViewLine != null) {
                // The root cast requires the layout's root element to be a LinearLayout.
                return new AvtcbLyListRowInventorySectionBinding((LinearLayout) rootView, avtCpLrislTvName, avtCpLrislViewLine);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AvtcbLyListRowInventorySectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AvtcbLyListRowInventorySectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, reaches bind. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.avtcb_ly_list_row_inventory_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
