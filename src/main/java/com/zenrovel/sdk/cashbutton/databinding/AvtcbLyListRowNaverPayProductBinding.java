/*
 * Provides typed access to a layout with a LinearLayout root: an icon, an AppCompatTextView, a
 * second text view and an inner LinearLayout. The inflate methods create the views and delegate to
 * bind. bind resolves the four ids in order and throws a NullPointerException naming the first one
 * missing. A returned binding always has every field set.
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

public final class AvtcbLyListRowNaverPayProductBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The field names repeat those in AvtcbLyListRowExchangeProductBinding, but bind resolves them
     * through differently spelled R.id entries, such as avtCpLrbplIvIcon instead of
     * avt_cp_lrbpl_iv_icon. Each binding therefore depends on the ids its own layout declares.
     */
    public final ImageView avtCpLrbplIvIcon;
    public final AppCompatTextView avtCpLrbplTvCash;
    public final TextView avtCpLrbplTvNaverPayPoint;
    public final LinearLayout avtCpLrbplWrapContent;

    private AvtcbLyListRowNaverPayProductBinding(LinearLayout rootView, ImageView avtCpLrbplIvIcon, AppCompatTextView avtCpLrbplTvCash, TextView avtCpLrbplTvNaverPayPoint, LinearLayout avtCpLrbplWrapContent) {
        this.rootView = rootView;
        this.avtCpLrbplIvIcon = avtCpLrbplIvIcon;
        this.avtCpLrbplTvCash = avtCpLrbplTvCash;
        this.avtCpLrbplTvNaverPayPoint = avtCpLrbplTvNaverPayPoint;
        this.avtCpLrbplWrapContent = avtCpLrbplWrapContent;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Three of the four ids use camelCase resource names and one uses snake_case. Renaming an id
     * in the layout means changing the matching R.id reference here, or bind will not compile.
     */
    public static AvtcbLyListRowNaverPayProductBinding bind(View rootView) {
        int id = R.id.avtCpLrbplIvIcon;
        ImageView avtCpLrbplIvIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avtCpLrbplIvIcon != null) {
            id = R.id.avtCpLrbplTvCash;
            AppCompatTextView avtCpLrbplTvCash = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpLrbplTvCash != null) {
                id = R.id.avt_cp_lrbpl_tv_naver_pay_point;
                TextView avtCpLrbplTvNaverPayPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (avtCpLrbplTvNaverPayPoint != null) {
                    id = R.id.avtCpLrbplWrapContent;
                    LinearLayout avtCpLrbplWrapContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (avtCpLrbplWrapContent != null) {
                        // Every lookup succeeded by this point. The root element must be a
                        // LinearLayout, or this cast throws ClassCastException.
                        return new AvtcbLyListRowNaverPayProductBinding((LinearLayout) rootView, avtCpLrbplIvIcon, avtCpLrbplTvCash, avtCpLrbplTvNaverPayPoint, avtCpLrbplWrapContent);
                    }
                }
            }
        }
        // Example: if the first three views resolve but avtCpLrbplWrapContent does not, id holds
        // that id and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AvtcbLyListRowNaverPayProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AvtcbLyListRowNaverPayProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the root gets layout params from parent without being attached,
        // and attachment happens only if the caller asked for it.
        View root = inflater.inflate(R.layout.avtcb_ly_list_row_naver_pay_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
