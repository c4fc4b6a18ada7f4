/*
 * Binds the invite-code input layout. inflate builds R.layout.avtcb_ly_invite_input_code_activity
 * and passes its root to bind. bind looks up six child views: an EditText, a HeaderBaseView, a
 * Button and three TextViews. It gives them, with the root, to the private constructor. bind
 * either returns a binding with every view present or throws a NullPointerException naming the
 * first missing ID.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderBaseView;

public final class AvtcbLyInviteInputCodeActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText avtCpIicaEtInviteCode;

    @NonNull
    public final HeaderBaseView avtCpIicaHeader;

    /**
     * Looked up from the root like the other fields, not from inside avtCpIicaHeader, so this ID
     * only has to exist somewhere beneath the root.
     */
    @NonNull
    public final TextView avtCpIicaHeaderTitle;

    @NonNull
    public final Button avtCpIicaInputCodeConfirm;

    @NonNull
    public final TextView avtCpIicaTvInviteInputCodeCaution;

    @NonNull
    public final TextView avtCpIicaTvInviteSubDescription;

    /**
     * Private, so only bind creates instances, and only once all six views are found.
     */
    private AvtcbLyInviteInputCodeActivityBinding(@NonNull LinearLayout rootView,
            @NonNull EditText avtCpIicaEtInviteCode, @NonNull HeaderBaseView avtCpIicaHeader,
            @NonNull TextView avtCpIicaHeaderTitle, @NonNull Button avtCpIicaInputCodeConfirm,
            @NonNull TextView avtCpIicaTvInviteInputCodeCaution,
            @NonNull TextView avtCpIicaTvInviteSubDescription) {
        this.rootView = rootView;
        this.avtCpIicaEtInviteCode = avtCpIicaEtInviteCode;
        this.avtCpIicaHeader = avtCpIicaHeader;
        this.avtCpIicaHeaderTitle = avtCpIicaHeaderTitle;
        this.avtCpIicaInputCodeConfirm = avtCpIicaInputCodeConfirm;
        this.avtCpIicaTvInviteInputCodeCaution = avtCpIicaTvInviteInputCodeCaution;
        this.avtCpIicaTvInviteSubDescription = avtCpIicaTvInviteSubDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static AvtcbLyInviteInputCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, leaving the root detached and
        // without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static AvtcbLyInviteInputCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the return value is always the layout root. The parent, if
        // any, only supplies layout params.
        View root = inflater.inflate(R.layout.avtcb_ly_invite_input_code_activity, parent, false);
        // attachToParent true requires a non-null parent, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static AvtcbLyInviteInputCodeActivityBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so that the failed lookup's ID is still available after
        // the break.
        int id;
        missingId: {
            id = R.id.avt_cp_iica_et_invite_code;
            // Searches the views beneath rootView, not the root itself, and casts the result to
            // EditText on assignment.
            EditText avtCpIicaEtInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIicaEtInviteCode == null) {
                break missingId;
            }

            id = R.id.avt_cp_iica_header;
            HeaderBaseView avtCpIicaHeader = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIicaHeader == null) {
                break missingId;
            }

            id = R.id.avt_cp_iica_header_title;
            TextView avtCpIicaHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIicaHeaderTitle == null) {
                break missingId;
            }

            id = R.id.avt_cp_iica_input_code_confirm;
            Button avtCpIicaInputCodeConfirm = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIicaInputCodeConfirm == null) {
                break missingId;
            }

            id = R.id.avt_cp_iica_tv_invite_input_code_caution;
            TextView avtCpIicaTvInviteInputCodeCaution = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIicaTvInviteInputCodeCaution == null) {
                break missingId;
            }

            id = R.id.avt_cp_iica_tv_invite_sub_description;
            TextView avtCpIicaTvInviteSubDescription = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIicaTvInviteSubDescription == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast fails with ClassCastException if
            // the root is not a LinearLayout.
            return new AvtcbLyInviteInputCodeActivityBinding((LinearLayout) rootView, avtCpIicaEtInviteCode, avtCpIicaHeader,
                    avtCpIicaHeaderTitle, avtCpIicaInputCodeConfirm, avtCpIicaTvInviteInputCodeCaution,
                    avtCpIicaTvInviteSubDescription);
        }
        // getResourceName gives the full package:id/name form of the first ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
