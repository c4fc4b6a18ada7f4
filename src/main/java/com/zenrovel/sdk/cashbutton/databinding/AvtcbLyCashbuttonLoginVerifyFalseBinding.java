/*
 * Binds the layout avtcb_ly_cashbutton_login_verify_false to typed fields for its CardView root
 * and seven child views: three ImageViews, three TextViews and one LinearLayout. Both inflate
 * overloads end in bind. bind finds each child by id in a fixed order and either returns the
 * binding or throws naming the first missing id.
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

public final class AvtcbLyCashbuttonLoginVerifyFalseBinding implements ViewBinding {
    /**
     * Typed CardView because bind casts the root to it, and getRoot returns that type.
     */
    private final CardView rootView;

    /**
     * Several ids here also appear in AvtcbLyCashbuttonInspectionBinding; each bind searches only
     * under its own root, so the two bindings never share views.
     */
    public final ImageView avtCiIvClose;

    public final ImageView avtCiIvIcon;

    public final ImageView avtCiIvLogo;

    public final LinearLayout avtCiLyInspection;

    public final TextView avtCiTvClose;

    public final TextView avtCiTvMessage;

    public final TextView avtCiTvTitle;

    /**
     * Private, so instances come only from bind, which passes each view after checking it is
     * non-null.
     */
    private AvtcbLyCashbuttonLoginVerifyFalseBinding(@NonNull CardView rootView,
                                                     @NonNull ImageView avtCiIvClose, @NonNull ImageView avtCiIvIcon,
                                                     @NonNull ImageView avtCiIvLogo,
                                                     @NonNull LinearLayout avtCiLyInspection,
                                                     @NonNull TextView avtCiTvClose, @NonNull TextView avtCiTvMessage,
                                                     @NonNull TextView avtCiTvTitle) {
        this.rootView = rootView;
        this.avtCiIvClose = avtCiIvClose;
        this.avtCiIvIcon = avtCiIvIcon;
        this.avtCiIvLogo = avtCiIvLogo;
        this.avtCiLyInspection = avtCiLyInspection;
        this.avtCiTvClose = avtCiTvClose;
        this.avtCiTvMessage = avtCiTvMessage;
        this.avtCiTvTitle = avtCiTvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AvtcbLyCashbuttonLoginVerifyFalseBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root element is inflated without LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvtcbLyCashbuttonLoginVerifyFalseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for LayoutParams; attaching stays false here so the explicit
        // addView below does it.
        View root = inflater.inflate(R.layout.avtcb_ly_cashbutton_login_verify_false, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvtcbLyCashbuttonLoginVerifyFalseBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
        // throw.
        missingId: {
            // Lookups run in this order and stop at the first miss, so only the earliest absent id
            // is reported.
            id = R.id.avt_ci_iv_close;
            ImageView avtCiIvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avtCiIvClose == null) {
                break missingId;
            }

            id = R.id.avt_ci_iv_icon;
            ImageView avtCiIvIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avtCiIvIcon == null) {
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

            id = R.id.avt_ci_tv_close;
            TextView avtCiTvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCiTvClose == null) {
                break missingId;
            }

            id = R.id.avt_ci_tv_message;
            TextView avtCiTvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCiTvMessage == null) {
                break missingId;
            }

            id = R.id.avt_ci_tv_title;
            TextView avtCiTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCiTvTitle == null) {
                break missingId;
            }

            // The root is cast to CardView only after all seven lookups succeed; a root of another
            // type throws ClassCastException here.
            return new AvtcbLyCashbuttonLoginVerifyFalseBinding((CardView) rootView, avtCiIvClose,
                    avtCiIvIcon, avtCiIvLogo, avtCiLyInspection, avtCiTvClose, avtCiTvMessage, avtCiTvTitle);
        }
        // Reached only by a break. Example: if avt_ci_tv_close is absent, the first four lookups
        // pass, the fifth breaks with id still set to it, and getResourceName gives its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers of bind or inflate must catch that type to
        // handle a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
