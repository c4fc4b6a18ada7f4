/*
 * Gives typed, non-null access to the views of a layout whose root is a LinearLayout: an arrow
 * image, an inner LinearLayout and two text views. Callers normally use an inflate method, which
 * creates the views and then calls bind. bind resolves each id in turn and throws a
 * NullPointerException naming the first view it could not find. getRoot returns the view to
 * display.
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

public final class AvtcbLyListRowFaqContentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView avtCpLrfclIvArrow;
    public final LinearLayout avtCpLrfclLyAction;
    public final TextView avtCpLrfclTvContent;
    public final TextView avtCpLrfclTvTitle;

    private AvtcbLyListRowFaqContentBinding(LinearLayout rootView, ImageView avtCpLrfclIvArrow, LinearLayout avtCpLrfclLyAction, TextView avtCpLrfclTvContent, TextView avtCpLrfclTvTitle) {
        this.rootView = rootView;
        this.avtCpLrfclIvArrow = avtCpLrfclIvArrow;
        this.avtCpLrfclLyAction = avtCpLrfclLyAction;
        this.avtCpLrfclTvContent = avtCpLrfclTvContent;
        this.avtCpLrfclTvTitle = avtCpLrfclTvTitle;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The id variable is overwritten before each lookup, so after the chain breaks it identifies
     * the first view that is missing, not the last one declared.
     */
    public static AvtcbLyListRowFaqContentBinding bind(View rootView) {
        int id = R.id.avt_cp_lrfcl_iv_arrow;
        ImageView avtCpLrfclIvArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avtCpLrfclIvArrow != null) {
            id = R.id.avt_cp_lrfcl_ly_action;
            LinearLayout avtCpLrfclLyAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpLrfclLyAction != null) {
                id = R.id.avt_cp_lrfcl_tv_content;
                TextView avtCpLrfclTvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (avtCpLrfclTvContent != null) {
                    id = R.id.avt_cp_lrfcl_tv_title;
                    TextView avtCpLrfclTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (avtCpLrfclTvTitle != null) {
                        // Reached only when all four lookups succeed. A root element of any type
                        // other than LinearLayout throws ClassCastException at this cast.
                        return new AvtcbLyListRowFaqContentBinding((LinearLayout) rootView, avtCpLrfclIvArrow, avtCpLrfclLyAction, avtCpLrfclTvContent, avtCpLrfclTvTitle);
                    }
                }
            }
        }
        // Example: if the arrow and the action layout resolve but avt_cp_lrfcl_tv_content does
        // not, the message names the content resource and the title is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AvtcbLyListRowFaqContentBinding inflate(LayoutInflater inflater) {
        // The overload with no parent yields a detached root whose layout params the inflater did
        // not create.
        return inflate(inflater, null, false);
    }

    public static AvtcbLyListRowFaqContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but not attaching it lets the root receive layout params
        // without being added twice. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.avtcb_ly_list_row_faq_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
