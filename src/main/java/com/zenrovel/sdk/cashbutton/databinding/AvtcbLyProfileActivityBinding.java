/*
 * Holds typed references to the views of the avtcb_ly_profile_activity layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads, which pass
 * the new view to bind, or call bind directly on a view tree they already have. bind looks up
 * twenty-three child views by id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names that id. Only when every lookup succeeds does it run
 * the private constructor, which stores the views in final fields that getRoot and callers read
 * afterwards.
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
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot; instances can only come from bind, because the constructor is private.
 */
public final class AvtcbLyProfileActivityBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout; it is not itself looked up by id, and getRoot
     * hands back this same reference on every call.
     */
    private final LinearLayout rootView;

    /**
     * Every public field below is non-null once an instance exists, because bind refuses to
     * construct one while any lookup returns null.
     */
    public final HeaderSmallView avtCpPaHeader;

    public final ImageView avtCpPaIvProfileImage;

    /**
     * The LinearLayout fields require the matching layout elements to be LinearLayout or a
     * subclass, otherwise the cast in bind throws ClassCastException rather than the missing-view
     * NullPointerException.
     */
    public final LinearLayout avtCpPaLyAccountAge;

    public final LinearLayout avtCpPaLyAccountEmail;

    public final LinearLayout avtCpPaLyAccountLinkRecovery;

    public final LinearLayout avtCpPaLyAccountPhoneNumber;

    public final LinearLayout avtCpPaLyAccountSex;

    public final LinearLayout avtCpPaLyLinkApp;

    public final ImageView avtCpPaPopupClose;

    /**
     * Fields typed TextView accept any TextView in the layout, while those typed AppCompatTextView
     * need that class or a subclass, so changing an element's type in the layout means changing
     * the field and cast here too.
     */
    public final TextView avtCpPaTvAccountWithdraw;

    public final AppCompatTextView avtCpPaTvAge;

    public final AppCompatTextView avtCpPaTvAppName;

    public final TextView avtCpPaTvAttendance;

    public final TextView avtCpPaTvCodeTitle;

    public final AppCompatTextView avtCpPaTvEmailAddress;

    public final AppCompatTextView avtCpPaTvGender;

    public final AppCompatTextView avtCpPaTvInviteFriend;

    public final AppCompatTextView avtCpPaTvNickname;

    public final AppCompatTextView avtCpPaTvPhoneNumber;

    public final AppCompatTextView avtCpPaTvRecoveryCode;

    public final LinearLayout avtCpPaWrapAccountWithdraw;

    public final LinearLayout avtCpPaWrapAttendance;

    public final LinearLayout avtCpPaWrapInviteFriend;

    /**
     * Only stores references, since all null checks and casts already happened in bind. Many
     * parameters share a type, LinearLayout or AppCompatTextView, so swapping two arguments in the
     * call at the end of bind would still compile but wire the wrong view to a field.
     */
    private AvtcbLyProfileActivityBinding(LinearLayout rootView, HeaderSmallView avtCpPaHeader,
                                          ImageView avtCpPaIvProfileImage, LinearLayout avtCpPaLyAccountAge, LinearLayout avtCpPaLyAccountEmail,
                                          LinearLayout avtCpPaLyAccountLinkRecovery, LinearLayout avtCpPaLyAccountPhoneNumber,
                                          LinearLayout avtCpPaLyAccountSex, LinearLayout avtCpPaLyLinkApp, ImageView avtCpPaPopupClose,
                                          TextView avtCpPaTvAccountWithdraw, AppCompatTextView avtCpPaTvAge, AppCompatTextView avtCpPaTvAppName,
                                          TextView avtCpPaTvAttendance, TextView avtCpPaTvCodeTitle, AppCompatTextView avtCpPaTvEmailAddress,
                                          AppCompatTextView avtCpPaTvGender, AppCompatTextView avtCpPaTvInviteFriend,
                                          AppCompatTextView avtCpPaTvNickname, AppCompatTextView avtCpPaTvPhoneNumber,
                                          AppCompatTextView avtCpPaTvRecoveryCode, LinearLayout avtCpPaWrapAccountWithdraw,
                                          LinearLayout avtCpPaWrapAttendance, LinearLayout avtCpPaWrapInviteFriend) {
        this.rootView = rootView;
        this.avtCpPaHeader = avtCpPaHeader;
        this.avtCpPaIvProfileImage = avtCpPaIvProfileImage;
        this.avtCpPaLyAccountAge = avtCpPaLyAccountAge;
        this.avtCpPaLyAccountEmail = avtCpPaLyAccountEmail;
        this.avtCpPaLyAccountLinkRecovery = avtCpPaLyAccountLinkRecovery;
        this.avtCpPaLyAccountPhoneNumber = avtCpPaLyAccountPhoneNumber;
        this.avtCpPaLyAccountSex = avtCpPaLyAccountSex;
        this.avtCpPaLyLinkApp = avtCpPaLyLinkApp;
        this.avtCpPaPopupClose = avtCpPaPopupClose;
        this.avtCpPaTvAccountWithdraw = avtCpPaTvAccountWithdraw;
        this.avtCpPaTvAge = avtCpPaTvAge;
        this.avtCpPaTvAppName = avtCpPaTvAppName;
        this.avtCpPaTvAttendance = avtCpPaTvAttendance;
        this.avtCpPaTvCodeTitle = avtCpPaTvCodeTitle;
        this.avtCpPaTvEmailAddress = avtCpPaTvEmailAddress;
        this.avtCpPaTvGender = avtCpPaTvGender;
        this.avtCpPaTvInviteFriend = avtCpPaTvInviteFriend;
        this.avtCpPaTvNickname = avtCpPaTvNickname;
        this.avtCpPaTvPhoneNumber = avtCpPaTvPhoneNumber;
        this.avtCpPaTvRecoveryCode = avtCpPaTvRecoveryCode;
        this.avtCpPaWrapAccountWithdraw = avtCpPaWrapAccountWithdraw;
        this.avtCpPaWrapAttendance = avtCpPaWrapAttendance;
        this.avtCpPaWrapInviteFriend = avtCpPaWrapInviteFriend;
    }

    /**
     * Resolves each required child in the order written, reusing the single variable id so that a
     * failed lookup leaves id holding exactly the missing resource. For example, if the header and
     * profile image are found but avt_cp_pa_ly_account_age is not, the third check breaks with id
     * set to that resource and the remaining twenty lookups never run.
     */
    public static AvtcbLyProfileActivityBinding bind(View rootView) {
        // Declared outside the labeled block so its last assigned value survives the break and can
        // be turned into a name after the block.
        int id;
        // Leaving this block by break is the only way to reach the exception below, since the
        // block otherwise ends in a return.
        missingId:
        {
            id = R.id.avt_cp_pa_header;
            // ViewBindings.findChildViewById searches below rootView and returns null instead of
            // throwing when nothing matches, which is why each result is null-checked before the
            // next lookup.
            HeaderSmallView avtCpPaHeader = (HeaderSmallView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaHeader == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_iv_profile_image;
            ImageView avtCpPaIvProfileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaIvProfileImage == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_ly_account_age;
            LinearLayout avtCpPaLyAccountAge = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaLyAccountAge == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_ly_account_email;
            LinearLayout avtCpPaLyAccountEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaLyAccountEmail == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_ly_account_link_recovery;
            LinearLayout avtCpPaLyAccountLinkRecovery = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaLyAccountLinkRecovery == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_ly_account_phone_number;
            LinearLayout avtCpPaLyAccountPhoneNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaLyAccountPhoneNumber == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_ly_account_sex;
            LinearLayout avtCpPaLyAccountSex = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaLyAccountSex == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_ly_link_app;
            LinearLayout avtCpPaLyLinkApp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaLyLinkApp == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_popupClose;
            ImageView avtCpPaPopupClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaPopupClose == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_tv_account_withdraw;
            TextView avtCpPaTvAccountWithdraw = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaTvAccountWithdraw == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_tv_age;
            AppCompatTextView avtCpPaTvAge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaTvAge == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_tv_app_name;
            AppCompatTextView avtCpPaTvAppName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaTvAppName == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_tv_attendance;
            TextView avtCpPaTvAttendance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaTvAttendance == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_tv_code_title;
            TextView avtCpPaTvCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaTvCodeTitle == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_tv_email_address;
            AppCompatTextView avtCpPaTvEmailAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaTvEmailAddress == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_tv_gender;
            AppCompatTextView avtCpPaTvGender = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaTvGender == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_tv_invite_friend;
            AppCompatTextView avtCpPaTvInviteFriend = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaTvInviteFriend == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_tv_nickname;
            AppCompatTextView avtCpPaTvNickname = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaTvNickname == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_tv_phone_number;
            AppCompatTextView avtCpPaTvPhoneNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaTvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_tv_recovery_code;
            AppCompatTextView avtCpPaTvRecoveryCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaTvRecoveryCode == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_wrap_account_withdraw;
            LinearLayout avtCpPaWrapAccountWithdraw = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaWrapAccountWithdraw == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_wrap_attendance;
            LinearLayout avtCpPaWrapAttendance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaWrapAttendance == null) {
                break missingId;
            }

            id = R.id.avt_cp_pa_wrap_invite_friend;
            LinearLayout avtCpPaWrapInviteFriend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpPaWrapInviteFriend == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups succeeded; the root cast here throws
            // ClassCastException if the layout root is not a LinearLayout, so that check comes
            // after the children are verified.
            return new AvtcbLyProfileActivityBinding((LinearLayout) rootView, avtCpPaHeader, avtCpPaIvProfileImage,
                    avtCpPaLyAccountAge, avtCpPaLyAccountEmail, avtCpPaLyAccountLinkRecovery, avtCpPaLyAccountPhoneNumber,
                    avtCpPaLyAccountSex, avtCpPaLyLinkApp, avtCpPaPopupClose, avtCpPaTvAccountWithdraw, avtCpPaTvAge,
                    avtCpPaTvAppName, avtCpPaTvAttendance, avtCpPaTvCodeTitle, avtCpPaTvEmailAddress, avtCpPaTvGender,
                    avtCpPaTvInviteFriend, avtCpPaTvNickname, avtCpPaTvPhoneNumber, avtCpPaTvRecoveryCode,
                    avtCpPaWrapAccountWithdraw, avtCpPaWrapAttendance, avtCpPaWrapInviteFriend);
        }
        // getResourceName turns the integer into a package-qualified name, so in the case traced
        // above the text ends in id/avt_cp_pa_ly_account_age and the message points at the layout
        // entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception is used, so bind and both inflate overloads declare nothing, and
        // any layout that lacks one of the listed views fails the first time it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent, so the view is attached nowhere and layout parameters that a parent
     * would supply are not applied to the root.
     */
    public static AvtcbLyProfileActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot fixed at false so parent only supplies layout parameters, then
     * adds the view itself when attachToParent is true. parent may be null only when
     * attachToParent is false, since addView is called on it otherwise.
     */
    public static AvtcbLyProfileActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.avtcb_ly_profile_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so a missing child still throws even though the view has
        // already joined parent.
        return bind(view);
    }

    /**
     * Narrows the interface's View return type to LinearLayout, returning the reference stored at
     * construction.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
