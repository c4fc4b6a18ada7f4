/*
 * Binds the recovery-code fragment layout: a back image, a code label, a code input field and two
 * buttons. inflate creates the layout and passes its root to bind, which finds each of the five
 * views by ID and stops at the first that is absent, throwing with that view's name. A returned
 * binding therefore has every field set, and getRoot gives the view to show.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.sdk.cashbutton.R;

/**
 * View binding of avtcb_ly_account_recovery_code_fragment.xml.
 */
public final class AvtcbLyAccountRecoveryCodeFragmentBinding implements ViewBinding {
  /**
   * Root view; bind casts it to LinearLayout, so the layout root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpArcfIvActionBack;

  @NonNull
  public final TextView avtCpArcfTvCode;

  @NonNull
  public final EditText avtCpArcfEtCode;

  @NonNull
  public final Button avtCpArcfButtonLost;

  @NonNull
  public final Button avtCpArcfButtonNext;

  /**
   * Only bind calls this, passing views in the same order it found them.
   */
  private AvtcbLyAccountRecoveryCodeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView avtCpArcfIvActionBack, @NonNull TextView avtCpArcfTvCode, @NonNull EditText avtCpArcfEtCode, @NonNull Button avtCpArcfButtonLost, @NonNull Button avtCpArcfButtonNext) {
    this.rootView = rootView;
    this.avtCpArcfIvActionBack = avtCpArcfIvActionBack;
    this.avtCpArcfTvCode = avtCpArcfTvCode;
    this.avtCpArcfEtCode = avtCpArcfEtCode;
    this.avtCpArcfButtonLost = avtCpArcfButtonLost;
    this.avtCpArcfButtonNext = avtCpArcfButtonNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAccountRecoveryCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller via getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyAccountRecoveryCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.avtcb_ly_account_recovery_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAccountRecoveryCodeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs in this layout use snake_case while the fields use camelCase; renaming an ID in the
      // layout means changing it here too.
      id = R.id.avt_cp_arcf_iv_action_back;
      ImageView avtCpArcfIvActionBack = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArcfIvActionBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_arcf_tv_code;
      TextView avtCpArcfTvCode = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArcfTvCode == null) {
        break missingId;
      }

      id = R.id.avt_cp_arcf_et_code;
      EditText avtCpArcfEtCode = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArcfEtCode == null) {
        break missingId;
      }

      id = R.id.avt_cp_arcf_button_lost;
      Button avtCpArcfButtonLost = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArcfButtonLost == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all five views were found.
      id = R.id.avt_cp_arcf_button_next;
      Button avtCpArcfButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArcfButtonNext == null) {
        break missingId;
      }

      return new AvtcbLyAccountRecoveryCodeFragmentBinding((LinearLayout) rootView, avtCpArcfIvActionBack, avtCpArcfTvCode, avtCpArcfEtCode, avtCpArcfButtonLost, avtCpArcfButtonNext);
    }
    // id still holds the ID that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
