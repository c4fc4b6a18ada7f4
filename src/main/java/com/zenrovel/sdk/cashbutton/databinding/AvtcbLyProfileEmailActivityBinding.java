/*
 * Holds typed references to the avtcb_ly_profile_email_activity layout, a RelativeLayout root with
 * a Button, an EditText, a HeaderSmallView and a plain View. The inflate overloads produce the
 * view and call bind, which resolves the four children by id in that order. bind throws a
 * NullPointerException naming the first missing id and otherwise builds the binding through the
 * private constructor.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyProfileEmailActivityBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final Button avtCpPeaButtonConfirm;

    public final EditText avtCpPeaEtEmail;

    public final HeaderSmallView avtCpPeaHeader;

    /**
     * Plain View type: any element with this id matches, so bind needs no cast for it.
     */
    public final View avtCpPeaLineVerify;

    private AvtcbLyProfileEmailActivityBinding(RelativeLayout rootView, Button avtCpPeaButtonConfirm,
                                               EditText avtCpPeaEtEmail, HeaderSmallView avtCpPeaHeader, View avtCpPeaLineVerify) {
        this.rootView = rootView;
        this.avtCpPeaButtonConfirm = avtCpPeaButtonConfirm;
        this.avtCpPeaEtEmail = avtCpPeaEtEmail;
        this.avtCpPeaHeader = avtCpPeaHeader;
        this.avtCpPeaLineVerify = avtCpPeaLineVerify;
    }

    /**
     * Each failed check breaks with id still set to the view being sought. If the button and edit
     * text are found but avt_cp_pea_header is not, the line lookup never runs and the message
     * names the header id.
     */
    public static AvtcbLyProfileEmailActivityBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.avt_cp_pea_button_confirm;
            Button avtCpPeaButtonConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPeaButtonConfirm == null) {
                break missingId;
            }

            id = R.id.avt_cp_pea_et_email;
            EditText avtCpPeaEtEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPeaEtEmail == null) {
                break missingId;
            }

            id = R.id.avt_cp_pea_header;
            HeaderSmallView avtCpPeaHeader = (HeaderSmallView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPeaHeader == null) {
                break missingId;
            }

            id = R.id.avt_cp_pea_line_verify;
            View avtCpPeaLineVerify = ViewBindings.findChildViewById(rootView, id);
            if (avtCpPeaLineVerify == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the bound view is a RelativeLayout,
            // even though all four children were found.
            return new AvtcbLyProfileEmailActivityBinding((RelativeLayout) rootView, avtCpPeaButtonConfirm,
                    avtCpPeaEtEmail, avtCpPeaHeader, avtCpPeaLineVerify);
        }
        // Converts the remembered integer into its package-qualified resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AvtcbLyProfileEmailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is required when attachToParent is true. The view is inflated unattached and added
     * only afterwards, so bind runs on a view that may already sit in parent.
     */
    public static AvtcbLyProfileEmailActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.avtcb_ly_profile_email_activity, parent, false);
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
