/*
 * Binds the license layout. inflate builds R.layout.avtcb_ly_license_activity, and bind finds its
 * two children, a HeaderSmallView and a TextView, beneath the LinearLayout root. If either ID is
 * missing, bind throws a NullPointerException naming the first one not found.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyLicenseActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeaderSmallView avtCpLaHeader;

    @NonNull
    public final TextView avtCpLaTvContent;

    private AvtcbLyLicenseActivityBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderSmallView avtCpLaHeader, @NonNull TextView avtCpLaTvContent) {
        this.rootView = rootView;
        this.avtCpLaHeader = avtCpLaHeader;
        this.avtCpLaTvContent = avtCpLaTvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static AvtcbLyLicenseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static AvtcbLyLicenseActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the layout root is what gets bound. attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.avtcb_ly_license_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static AvtcbLyLicenseActivityBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that it names the failed one after a break.
        int id;
        missingId: {
            id = R.id.avt_cp_la_header;
            // The result is cast to HeaderSmallView on assignment, so a view of another class
            // under this ID throws ClassCastException rather than the missing-ID error.
            HeaderSmallView avtCpLaHeader = ViewBindings.findChildViewById(rootView, id);
            if (avtCpLaHeader == null) {
                break missingId;
            }

            id = R.id.avt_cp_la_tv_content;
            TextView avtCpLaTvContent = ViewBindings.findChildViewById(rootView, id);
            if (avtCpLaTvContent == null) {
                break missingId;
            }

            // Reached only if both lookups succeed. The cast fails if the root is not a
            // LinearLayout.
            return new AvtcbLyLicenseActivityBinding((LinearLayout) rootView, avtCpLaHeader, avtCpLaTvContent);
        }
        // Converts the failed ID to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
