/*
 * Wraps one inflated layout whose root is a LinearLayout and holds typed references to four of its
 * descendants, each found once by id. Both inflate overloads build the view tree and hand it to
 * bind, which does all the lookups and is also the entry point when the tree already exists. The
 * constructor is private and only bind calls it, after every lookup has succeeded, so every
 * instance holds four non-null references.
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
import com.zenrovel.sdk.cashbutton.core.widget.circleprogress.CircleProgressView;

public final class AvtcbLyComponentDashboardItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CircleProgressView cpvItemProgress;

    public final ImageView ivItemImage;

    public final AppCompatTextView tvItemAmount;

    public final TextView tvItemTitle;

    private AvtcbLyComponentDashboardItemBinding(LinearLayout rootView, CircleProgressView cpvItemProgress,
            ImageView ivItemImage, AppCompatTextView tvItemAmount, TextView tvItemTitle) {
        this.rootView = rootView;
        this.cpvItemProgress = cpvItemProgress;
        this.ivItemImage = ivItemImage;
        this.tvItemAmount = tvItemAmount;
        this.tvItemTitle = tvItemTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each id among the descendants of view, not view itself, in a fixed order and stops
     * at the first miss. id is reassigned before each lookup so that, on a miss, it still names
     * the view that failed; for example, if cpv_item_progress is found but iv_item_image is not,
     * the exception names iv_item_image's resource and the last two ids are never searched. view
     * must also be a LinearLayout, or the final cast throws ClassCastException.
     */
    public static AvtcbLyComponentDashboardItemBinding bind(View view) {
        int id;
        id = R.id.cpv_item_progress;
        CircleProgressView cpvItemProgress = (CircleProgressView)ViewBindings.findChildViewById(view, id);
        if (cpvItemProgress != null) {
            id = R.id.iv_item_image;
            ImageView ivItemImage = (ImageView)ViewBindings.findChildViewById(view, id);
            if (ivItemImage != null) {
                id = R.id.tv_item_amount;
                AppCompatTextView tvItemAmount = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                if (tvItemAmount != null) {
                    id = R.id.tv_item_title;
                    TextView tvItemTitle = (TextView)ViewBindings.findChildViewById(view, id);
                    if (tvItemTitle != null) {
                        return new AvtcbLyComponentDashboardItemBinding((LinearLayout)view, cpvItemProgress, ivItemImage, tvItemAmount, tvItemTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static AvtcbLyComponentDashboardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static AvtcbLyComponentDashboardItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.avtcb_ly_component_dashboard_item, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
