/*
 * Binds the invite-friend main layout. inflate builds
 * R.layout.avtcb_ly_invite_friend_main_activity and passes its root to bind, which finds eight
 * child views by ID and hands them, with the root, to the private constructor. Two header widgets
 * of different classes are both required, a HeaderBaseView and a HeaderSmallView, along with a
 * ProgressBar and a FlexImageView. A missing ID stops bind at the first failed lookup and throws a
 * NullPointerException carrying that resource name.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.FlexImageView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderBaseView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyInviteFriendMainActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button avtCpIfmaButtonCopyInviteCode;

    @NonNull
    public final Button avtCpIfmaButtonInputCode;

    @NonNull
    public final Button avtCpIfmaButtonInviteFriend;

    @NonNull
    public final HeaderBaseView avtCpIfmaHeader;

    @NonNull
    public final FlexImageView avtCpIfmaIvInviteImage;

    @NonNull
    public final ProgressBar avtCpIfmaProgressbar;

    @NonNull
    public final HeaderSmallView avtCpIfmaSmallHeader;

    @NonNull
    public final TextView avtCpIfmaTvInviteCode;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view.
     */
    private AvtcbLyInviteFriendMainActivityBinding(@NonNull LinearLayout rootView,
            @NonNull Button avtCpIfmaButtonCopyInviteCode, @NonNull Button avtCpIfmaButtonInputCode,
            @NonNull Button avtCpIfmaButtonInviteFriend, @NonNull HeaderBaseView avtCpIfmaHeader,
            @NonNull FlexImageView avtCpIfmaIvInviteImage, @NonNull ProgressBar avtCpIfmaProgressbar,
            @NonNull HeaderSmallView avtCpIfmaSmallHeader, @NonNull TextView avtCpIfmaTvInviteCode) {
        this.rootView = rootView;
        this.avtCpIfmaButtonCopyInviteCode = avtCpIfmaButtonCopyInviteCode;
        this.avtCpIfmaButtonInputCode = avtCpIfmaButtonInputCode;
        this.avtCpIfmaButtonInviteFriend = avtCpIfmaButtonInviteFriend;
        this.avtCpIfmaHeader = avtCpIfmaHeader;
        this.avtCpIfmaIvInviteImage = avtCpIfmaIvInviteImage;
        this.avtCpIfmaProgressbar = avtCpIfmaProgressbar;
        this.avtCpIfmaSmallHeader = avtCpIfmaSmallHeader;
        this.avtCpIfmaTvInviteCode = avtCpIfmaTvInviteCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static AvtcbLyInviteFriendMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static AvtcbLyInviteFriendMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. A given parent only supplies layout params, and addView
        // below does the attaching, so the returned view is the layout root, not the parent.
        View root = inflater.inflate(R.layout.avtcb_ly_invite_friend_main_activity, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static AvtcbLyInviteFriendMainActivityBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so that, after a break out of the block, the error
        // names the lookup that failed.
        int id;
        missingId: {
            id = R.id.avt_cp_ifma_button_copy_invite_code;
            Button avtCpIfmaButtonCopyInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIfmaButtonCopyInviteCode == null) {
                break missingId;
            }

            id = R.id.avt_cp_ifma_button_input_code;
            Button avtCpIfmaButtonInputCode = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIfmaButtonInputCode == null) {
                break missingId;
            }

            id = R.id.avt_cp_ifma_button_invite_friend;
            Button avtCpIfmaButtonInviteFriend = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIfmaButtonInviteFriend == null) {
                break missingId;
            }

            id = R.id.avt_cp_ifma_header;
            // The generic result is cast to HeaderBaseView on assignment. A view of another class
            // under this ID throws ClassCastException here, not the missing-ID exception.
            HeaderBaseView avtCpIfmaHeader = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIfmaHeader == null) {
                break missingId;
            }

            id = R.id.avt_cp_ifma_iv_invite_image;
            // FlexImageView is also an SDK widget, and the layout must declare exactly that class,
            // or a subclass of it, under this ID.
            FlexImageView avtCpIfmaIvInviteImage = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIfmaIvInviteImage == null) {
                break missingId;
            }

            id = R.id.avt_cp_ifma_progressbar;
            ProgressBar avtCpIfmaProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIfmaProgressbar == null) {
                break missingId;
            }

            id = R.id.avt_cp_ifma_small_header;
            HeaderSmallView avtCpIfmaSmallHeader = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIfmaSmallHeader == null) {
                break missingId;
            }

            id = R.id.avt_cp_ifma_tv_invite_code;
            TextView avtCpIfmaTvInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIfmaTvInviteCode == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. Throws ClassCastException if the root
            // is not a LinearLayout.
            return new AvtcbLyInviteFriendMainActivityBinding((LinearLayout) rootView, avtCpIfmaButtonCopyInviteCode,
                    avtCpIfmaButtonInputCode, avtCpIfmaButtonInviteFriend, avtCpIfmaHeader, avtCpIfmaIvInviteImage,
                    avtCpIfmaProgressbar, avtCpIfmaSmallHeader, avtCpIfmaTvInviteCode);
        }
        // Resolves the failed numeric ID to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
