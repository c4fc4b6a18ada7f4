/*
 * Binds the layout avtcb_ly_cashbutton_inspection to typed fields for its CardView root and seven
 * child views: three TextViews, three ImageViews and one LinearLayout. Both inflate overloads end
 * in bind. bind finds each child by id in a fixed order and either builds the binding or throws
 * naming the first id it could not find.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyCashbuttonInspectionBinding implements ViewBinding {
    /**
     * Typed CardView because bind casts the root to it, and getRoot returns this narrower type.
     */
    private final CardView rootView;

    /**
     * Bound as TextView, so bind accepts any TextView subclass that carries this id.
     */
    public final TextView avtCiButtonLink;

    public final ImageView avtCiIvClose;

    public final ImageView avtCiIvInspection;

    public final ImageView avtCiIvLogo;

    public final LinearLayout avtCiLyInspection;

    public final TextView avtCiTvMessage;

    public final TextView avtCiTvPeriod;

    /**
     * Private, so instances come only from bind, which supplies each view after a null check.
     */
    private AvtcbLyCashbuttonInspectionBinding(@NonNull CardView rootView,
                                               @NonNull TextView avtCiButtonLink, @NonNull ImageView avtCiIvClose,
                                               @NonNull ImageView avtCiIvInspection, @NonNull ImageView avtCiIvLogo,
                                               @NonNull LinearLayout avtCiLyInspection,
                                               @NonNull TextView avtCiTvMessage,
                                               @NonNull TextView avtCiTvPeriod) {
        this.rootView = rootView;
        this.avtCiButtonLink = avtCiButtonLink;
        this.avtCiIvClose = avtCiIvClose;
        this.avtCiIvInspection = avtCiIvInspection;
        this.avtCiIvLogo = avtCiIvLogo;
        this.avtCiLyInspection = avtCiLyInspection;
        this.avtCiTvMessage = avtCiTvMessage;
        this.avtCiTvPeriod = avtCiTvPeriod;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AvtcbLyCashbuttonInspectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root element gets no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvtcbLyCashbuttonInspectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutParams can be built from the root element; attaching
        // stays false so the explicit addView below does it.
        View root = inflater.inflate(R.layout.avtcb_ly_cashbutton_inspection, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvtcbLyCashbuttonInspectionBinding bind(@NonNull View rootView) {
        // Records the id being looked up so that, after a break, the error below names the missing
        // view.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return and reaching the
        // throw.
        missingId: {
            // Lookups stop at the first miss, so with several ids absent only the earliest in this
            // order is reported.
            id = R.id.avt_ci_button_link;
            TextView avtCiButtonLink = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCiButtonLink == null) {
                break missingId;
            }

            id = R.id.avt_ci_iv_close;
            ImageView avtCiIvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avtCiIvClose == null) {
                break missingId;
            }

            id = R.id.avt_ci_iv_inspection;
            ImageView avtCiIvInspection = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avtCiIvInspection == null) {
                break missingId;
            }

            id = R.id.avt_ci_iv_logo;
            ImageView avtCiIvLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avtCiIvLogo == null) {
                break missingId;
            }

            id = R.id.avt_ci_ly_inspection;
            LinearLayout avtCiLyInspection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCiLyInspection == null) {
                break missingId;
            }

            id = R.id.avt_ci_tv_message;
            TextView avtCiTvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCiTvMessage == null) {
                break missingId;
            }

            id = R.id.avt_ci_tv_period;
            TextView avtCiTvPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCiTvPeriod == null) {
                break missingId;
            }

            // The root is cast to CardView only after all seven children are found; another root
            // type throws ClassCastException here.
            return new AvtcbLyCashbuttonInspectionBinding((CardView) rootView, avtCiButtonLink, avtCiIvClose,
                    avtCiIvInspection, avtCiIvLogo, avtCiLyInspection, avtCiTvMessage, avtCiTvPeriod);
        }
        // Reached only by a break. Example: if avt_ci_iv_logo is absent, the first three lookups
        // pass, the fourth breaks with id still set to it, and the message ends with that id's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers handling a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
