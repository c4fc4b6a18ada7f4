/*
 * Holds typed references to the five required children of the avtcb_ly_profile_age_activity
 * layout, whose root is a RelativeLayout. The inflate overloads build the view tree and pass it to
 * bind, which looks up each child by id in order and throws a NullPointerException naming the
 * first id it cannot find. The private constructor runs only after every lookup succeeds, so each
 * public field is non-null.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyProfileAgeActivityBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final Button avtCpPaaButtonNext;

    public final EditText avtCpPaaEtAge;

    public final HeaderSmallView avtCpPaaHeader;

    /**
     * Typed as plain View, so any view class in the layout satisfies it and bind applies no cast
     * for it.
     */
    public final View avtCpPaaLineVerify;

    public final TextView avtCpPaaTvAgeRange;

    private AvtcbLyProfileAgeActivityBinding(RelativeLayout rootView, Button avtCpPaaButtonNext,
                                             EditText avtCpPaaEtAge, HeaderSmallView avtCpPaaHeader, View avtCpPaaLineVerify,
                                             TextView avtCpPaaTvAgeRange) {
        this.rootView = rootView;
        this.avtCpPaaButtonNext = avtCpPaaButtonNext;
        this.avtCpPaaEtAge = avtCpPaaEtAge;
        this.avtCpPaaHeader = avtCpPaaHeader;
        this.avtCpPaaLineVerify = avtCpPaaLineVerify;
        this.avtCpPaaTvAgeRange = avtCpPaaTvAgeRange;
    }

    /**
     * Lookups run in declaration order: button, edit text, header, line, then the range text. If
     * the first two exist but avt_cp_paa_header does not, id keeps that value at the break and the
     * exception message names it, while the last two lookups are skipped.
     */
    public static AvtcbLyProfileAgeActivityBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.avt_cp_paa_button_next;
            Button avtCpPaaButtonNext = (Button) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaaButtonNext == null) {
                break missingId;
            }

            id = R.id.avt_cp_paa_et_age;
            EditText avtCpPaaEtAge = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaaEtAge == null) {
                break missingId;
            }

            id = R.id.avt_cp_paa_header;
            HeaderSmallView avtCpPaaHeader = (HeaderSmallView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaaHeader == null) {
                break missingId;
            }

            id = R.id.avt_cp_paa_line_verify;
            View avtCpPaaLineVerify = ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaaLineVerify == null) {
                break missingId;
            }

            id = R.id.avt_cp_paa_tv_age_range;
            TextView avtCpPaaTvAgeRange = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaaTvAgeRange == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the view passed to bind is a
            // RelativeLayout.
            return new AvtcbLyProfileAgeActivityBinding((RelativeLayout) rootView, avtCpPaaButtonNext,
                    avtCpPaaEtAge, avtCpPaaHeader, avtCpPaaLineVerify, avtCpPaaTvAgeRange);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AvtcbLyProfileAgeActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; otherwise it only supplies layout
     * parameters, because attachToRoot is passed as false.
     */
    public static AvtcbLyProfileAgeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.avtcb_ly_profile_age_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
