/*
 * Holds typed references to ten descendants of a LinearLayout-rooted layout, including a
 * DefaultCtaView and a MediaView. The inflate overloads create the tree from a fixed layout
 * resource and delegate to bind, which also serves callers that inflated the layout themselves.
 * bind is the only path to the private constructor, so a returned instance never has a null
 * reference, and the fields are final, so they stay tied to the tree they were found in.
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
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;

/**
 * Binds the feed item layout. The CTA and media views come from the Zenvitec benefit presentation
 * library, so that library's classes must be on the classpath for inflation and the casts to work.
 */
public final class AvtcbLyComponentFeedItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final DefaultCtaView avtCpCbnlCta;

    public final ImageView avtCpCbnlIvIcon;

    /**
     * Kept as a plain View because its lookup does no cast, so this id may sit on any view type in
     * the layout.
     */
    public final View avtCpCbnlLineReward;

    public final LinearLayout avtCpCbnlLyReward;

    public final LinearLayout avtCpCbnlLyTitle;

    public final MediaView avtCpCbnlMedia;

    public final TextView avtCpCbnlTvDescription;

    public final TextView avtCpCbnlTvReward;

    public final TextView avtCpCbnlTvRewardTypeTitle;

    public final TextView avtCpCbnlTvTitle;

    private AvtcbLyComponentFeedItemBinding(LinearLayout rootView, DefaultCtaView avtCpCbnlCta,
            ImageView avtCpCbnlIvIcon, View avtCpCbnlLineReward, LinearLayout avtCpCbnlLyReward,
            LinearLayout avtCpCbnlLyTitle, MediaView avtCpCbnlMedia, TextView avtCpCbnlTvDescription,
            TextView avtCpCbnlTvReward, TextView avtCpCbnlTvRewardTypeTitle, TextView avtCpCbnlTvTitle) {
        this.rootView = rootView;
        this.avtCpCbnlCta = avtCpCbnlCta;
        this.avtCpCbnlIvIcon = avtCpCbnlIvIcon;
        this.avtCpCbnlLineReward = avtCpCbnlLineReward;
        this.avtCpCbnlLyReward = avtCpCbnlLyReward;
        this.avtCpCbnlLyTitle = avtCpCbnlLyTitle;
        this.avtCpCbnlMedia = avtCpCbnlMedia;
        this.avtCpCbnlTvDescription = avtCpCbnlTvDescription;
        this.avtCpCbnlTvReward = avtCpCbnlTvReward;
        this.avtCpCbnlTvRewardTypeTitle = avtCpCbnlTvRewardTypeTitle;
        this.avtCpCbnlTvTitle = avtCpCbnlTvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Ten lookups run nested, each only if the previous one succeeded, and id always holds the
     * resource of the lookup in progress. On the first miss, control falls out of every branch to
     * the throw, so the message names exactly that id; with only the title view missing, for
     * example, nine lookups succeed and the message ends in the title's resource name. Each lookup
     * searches the children of view and their subtrees, so the root's own id does not count, and
     * if an id appears twice, the match in the earliest child subtree wins.
     */
    public static AvtcbLyComponentFeedItemBinding bind(View view) {
        int id;
        id = R.id.avt_cp_cbnl_cta;
        // A view with this id but of another class makes the cast throw ClassCastException instead
        // of taking the missing-view path.
        DefaultCtaView avtCpCbnlCta = (DefaultCtaView)ViewBindings.findChildViewById(view, id);
        if (avtCpCbnlCta != null) {
            id = R.id.avt_cp_cbnl_iv_icon;
            ImageView avtCpCbnlIvIcon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (avtCpCbnlIvIcon != null) {
                id = R.id.avt_cp_cbnl_line_reward;
                View avtCpCbnlLineReward = ViewBindings.findChildViewById(view, id);
                if (avtCpCbnlLineReward != null) {
                    id = R.id.avt_cp_cbnl_ly_reward;
                    LinearLayout avtCpCbnlLyReward = (LinearLayout)ViewBindings.findChildViewById(view, id);
                    if (avtCpCbnlLyReward != null) {
                        id = R.id.avt_cp_cbnl_ly_title;
                        LinearLayout avtCpCbnlLyTitle = (LinearLayout)ViewBindings.findChildViewById(view, id);
                        if (avtCpCbnlLyTitle != null) {
                            id = R.id.avt_cp_cbnl_media;
                            MediaView avtCpCbnlMedia = (MediaView)ViewBindings.findChildViewById(view, id);
                            if (avtCpCbnlMedia != null) {
                                id = R.id.avt_cp_cbnl_tv_description;
                                TextView avtCpCbnlTvDescription = (TextView)ViewBindings.findChildViewById(view, id);
                                if (avtCpCbnlTvDescription != null) {
                                    id = R.id.avt_cp_cbnl_tv_reward;
                                    TextView avtCpCbnlTvReward = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (avtCpCbnlTvReward != null) {
                                        id = R.id.avt_cp_cbnl_tv_reward_type_title;
                                        TextView avtCpCbnlTvRewardTypeTitle = (TextView)ViewBindings.findChildViewById(view, id);
                                        if (avtCpCbnlTvRewardTypeTitle != null) {
                                            id = R.id.avt_cp_cbnl_tv_title;
                                            TextView avtCpCbnlTvTitle = (TextView)ViewBindings.findChildViewById(view, id);
                                            if (avtCpCbnlTvTitle != null) {
                                                return new AvtcbLyComponentFeedItemBinding((LinearLayout)view, avtCpCbnlCta, avtCpCbnlIvIcon, avtCpCbnlLineReward, avtCpCbnlLyReward, avtCpCbnlLyTitle, avtCpCbnlMedia, avtCpCbnlTvDescription, avtCpCbnlTvReward, avtCpCbnlTvRewardTypeTitle, avtCpCbnlTvTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static AvtcbLyComponentFeedItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * Inflating with attachToRoot false lets the inflater use parent to build the root's layout
     * params while keeping the tree detached, so bind gets the layout's own root and not parent.
     * When attachToRoot is true, the root is added afterwards, and parent must then be non-null or
     * addView throws NullPointerException.
     */
    public static AvtcbLyComponentFeedItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.avtcb_ly_component_feed_item, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
