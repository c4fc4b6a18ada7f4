/*
 * Wraps the feed's article layout, whose root is a NativeArticleView, and gives typed references
 * to its icon, media, channel, timestamp and title views. Both inflate methods end in bind, and
 * callers with an existing root can call bind directly. bind looks up each child once, so the
 * fields stay fixed for the life of the binding.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;
import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;

public final class BzViewFeedArticleBinding implements ViewBinding {
    /**
     * Kept as NativeArticleView so that getRoot returns that type and callers need no cast.
     */
    private final NativeArticleView rootView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final TextView textChannel;

    @NonNull
    public final TextView textTimestamp;

    @NonNull
    public final TextView textTitle;

    private BzViewFeedArticleBinding(@NonNull NativeArticleView rootView, @NonNull ImageView imageIcon, @NonNull MediaView mediaView, @NonNull TextView textChannel, @NonNull TextView textTimestamp, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.mediaView = mediaView;
        this.textChannel = textChannel;
        this.textTimestamp = textTimestamp;
        this.textTitle = textTitle;
    }

    @Override
    public NativeArticleView getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedArticleBinding bind(@NonNull View rootView) {
        // Each missing child view breaks out with its ID for the error message.
        int id;
        // Children are looked up in field order, and the first absent one stops the search. If
        // both mediaView and textTitle are missing, for example, the message names only mediaView.
        missingId: {
            id = R.id.imageIcon;
            ImageView imageIcon = (ImageView) rootView.findViewById(id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.mediaView;
            MediaView mediaView = (MediaView) rootView.findViewById(id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.textChannel;
            TextView textChannel = (TextView) rootView.findViewById(id);
            if (textChannel == null) {
                break missingId;
            }

            id = R.id.textTimestamp;
            TextView textTimestamp = (TextView) rootView.findViewById(id);
            if (textTimestamp == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = (TextView) rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view. The cast throws ClassCastException
            // if the root is not a NativeArticleView.
            return new BzViewFeedArticleBinding((NativeArticleView) rootView, imageIcon, mediaView,
                    textChannel, textTimestamp, textTitle);
        }
        // id still holds the ID of the lookup that failed, and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BzViewFeedArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply the root's layout
        // parameters without adding the view. Adding is done separately below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.bz_view_feed_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
