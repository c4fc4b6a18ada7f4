/*
 * Binds the R.layout.bz_view_privacy_policy_banner layout, a ConstraintLayout root with two
 * TextViews, privacyPolicyLink and privacyPolicyNote, into typed fields. The inflate overloads
 * inflate the layout and pass the root to bind. bind finds both texts by id, throws a
 * NullPointerException naming the first one that is absent, and casts the root to ConstraintLayout
 * only after both lookups succeed.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewPrivacyPolicyBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView privacyPolicyLink;

    @NonNull
    public final TextView privacyPolicyNote;

    /**
     * Private, so every instance comes from bind with both texts already checked for null.
     */
    private BzViewPrivacyPolicyBannerBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView privacyPolicyLink,
                                             @NonNull TextView privacyPolicyNote) {
        this.rootView = rootView;
        this.privacyPolicyLink = privacyPolicyLink;
        this.privacyPolicyNote = privacyPolicyNote;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewPrivacyPolicyBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewPrivacyPolicyBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The parent only supplies layout parameters. Attaching happens in the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bz_view_privacy_policy_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzViewPrivacyPolicyBannerBinding bind(@NonNull View rootView) {
        // After a break this holds the id that was not found.
        int id;
        missingId: {
            id = R.id.privacyPolicyLink;
            TextView privacyPolicyLink = rootView.findViewById(id);
            if (privacyPolicyLink == null) {
                break missingId;
            }

            id = R.id.privacyPolicyNote;
            TextView privacyPolicyNote = rootView.findViewById(id);
            if (privacyPolicyNote == null) {
                break missingId;
            }

            return new BzViewPrivacyPolicyBannerBinding((ConstraintLayout) rootView,
                    privacyPolicyLink, privacyPolicyNote);
        }
        // Reached only by a break. If both texts are missing, the link is reported, because it is
        // looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
