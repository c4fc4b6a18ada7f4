/*
 * Binds the feed's header layout: a RelativeLayout root that also serves as the reward layout,
 * plus one reward text view. Because only one child is looked up, bind checks it directly with no
 * labelled block. It throws with the child's resource name if that child is absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as the root, because bind fills it by casting rootView rather than by an ID
     * lookup.
     */
    @NonNull
    public final RelativeLayout rewardLayout;

    @NonNull
    public final TextView rewardText;

    private BzViewFeedHeaderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rewardLayout, @NonNull TextView rewardText) {
        this.rootView = rootView;
        this.rewardLayout = rewardLayout;
        this.rewardText = rewardText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedHeaderBinding bind(@NonNull View rootView) {
        // A null root fails at findViewById below with a NullPointerException that carries no
        // message.
        RelativeLayout rewardLayout = (RelativeLayout) rootView;
        int id = R.id.rewardText;
        TextView rewardText = (TextView) rootView.findViewById(id);
        // The only required child. If it is missing, its resource name goes into the exception
        // message.
        if (rewardText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new BzViewFeedHeaderBinding((RelativeLayout) rootView, rewardLayout, rewardText);
    }

    @NonNull
    public static BzViewFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes the parent's layout parameters while the parent is left unchanged. It is
        // added only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.bz_view_feed_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
