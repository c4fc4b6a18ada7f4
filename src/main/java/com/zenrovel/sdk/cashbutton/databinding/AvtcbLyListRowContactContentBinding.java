/*
 * Holds typed references to the root LinearLayout of one layout resource and seven views inside
 * it, so callers reach them through fields instead of repeated id lookups. Both inflate methods
 * build the view tree from the layout and pass it to bind. bind looks up each required child by id
 * and stops with a NullPointerException naming the first one it cannot find. Instances come only
 * from bind, and every field is fixed at construction.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowContactContentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout so callers need no cast.
     */
    private final LinearLayout rootView;
    public final Button avtCpLrcclButtonReInquiry;
    public final ImageView avtCpLrcclIvArrow;
    public final LinearLayout avtCpLrcclLyAction;
    public final LinearLayout avtCpLrcclLyContactContent;
    public final TextView avtCpLrcclTvContactAnswer;
    public final TextView avtCpLrcclTvContactBadge;
    public final TextView avtCpLrcclTvContactTitle;

    /**
     * Private, so bind is its only caller; it receives views that bind has already checked as
     * non-null and stores them without further checks.
     */
    private AvtcbLyListRowContactContentBinding(LinearLayout rootView, Button avtCpLrcclButtonReInquiry, ImageView avtCpLrcclIvArrow, LinearLayout avtCpLrcclLyAction, LinearLayout avtCpLrcclLyContactContent, TextView avtCpLrcclTvContactAnswer, TextView avtCpLrcclTvContactBadge, TextView avtCpLrcclTvContactTitle) {
        this.rootView = rootView;
        this.avtCpLrcclButtonReInquiry = avtCpLrcclButtonReInquiry;
        this.avtCpLrcclIvArrow = avtCpLrcclIvArrow;
        this.avtCpLrcclLyAction = avtCpLrcclLyAction;
        this.avtCpLrcclLyContactContent = avtCpLrcclLyContactContent;
        this.avtCpLrcclTvContactAnswer = avtCpLrcclTvContactAnswer;
        this.avtCpLrcclTvContactBadge = avtCpLrcclTvContactBadge;
        this.avtCpLrcclTvContactTitle = avtCpLrcclTvContactTitle;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the seven views in a fixed order and reuses id for each one. When a lookup returns
     * null, id still holds that view's id for the error message. ViewBindings.findChildViewById
     * searches beneath rootView rather than matching rootView itself.
     */
    public static AvtcbLyListRowContactContentBinding bind(View rootView) {
        int id = R.id.avt_cp_lrccl_button_re_inquiry;
        Button avtCpLrcclButtonReInquiry = (Button) ViewBindings.findChildViewById(rootView, id);
        if (avtCpLrcclButtonReInquiry != null) {
            id = R.id.avt_cp_lrccl_iv_arrow;
            ImageView avtCpLrcclIvArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpLrcclIvArrow != null) {
                id = R.id.avt_cp_lrccl_ly_action;
                LinearLayout avtCpLrcclLyAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (avtCpLrcclLyAction != null) {
                    id = R.id.avt_cp_lrccl_ly_contact_content;
                    LinearLayout avtCpLrcclLyContactContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (avtCpLrcclLyContactContent != null) {
                        id = R.id.avt_cp_lrccl_tv_contact_answer;
                        TextView avtCpLrcclTvContactAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (avtCpLrcclTvContactAnswer != null) {
                            id = R.id.avt_cp_lrccl_tv_contact_badge;
                            TextView avtCpLrcclTvContactBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (avtCpLrcclTvContactBadge != null) {
                                id = R.id.avt_cp_lrccl_tv_contact_title;
                                TextView avtCpLrcclTvContactTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (avtCpLrcclTvContactTitle != null) {
                                    // The cast assumes the layout's root element is a
                                    // LinearLayout; any other root type throws ClassCastException
                                    // here, after all seven lookups have succeeded.
                                    return new AvtcbLyListRowContactContentBinding((LinearLayout) rootView, avtCpLrcclButtonReInquiry, avtCpLrcclIvArrow, avtCpLrcclLyAction, avtCpLrcclLyContactContent, avtCpLrcclTvContactAnswer, avtCpLrcclTvContactBadge, avtCpLrcclTvContactTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if the arrow image is absent, the
        // button check passes, id was just set to avt_cp_lrccl_iv_arrow, and the message ends with
        // that resource's full name in package:id/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AvtcbLyListRowContactContentBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater creates no layout params for the root, so layout_
        // attributes on the root element take effect only once the view is added to a container
        // that supplies params.
        return inflate(inflater, null, false);
    }

    public static AvtcbLyListRowContactContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that suit
        // the parent without attaching the view. Attachment, if requested, happens on the next
        // line, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.avtcb_ly_list_row_contact_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
