/*
 * Binds five descendant views of a LinearLayout-rooted tree by id and keeps them as public final
 * fields next to the private root. inflate creates the tree from the layout resource and passes it
 * to bind, and bind can also be called on a tree built elsewhere. Lookups run in declaration order
 * and stop at the first missing id, which becomes the exception message. A returned binding
 * therefore always has every field set.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.sdk.cashbutton.R;

/**
 * View binding of avtcb_ly_account_register_fragment.xml.
 */
public final class AvtcbLyAccountRegisterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpArfIvActionClose;

  @NonNull
  public final TextView avtCpArfTvActionClose;

  @NonNull
  public final Button avtCpArfButtonJoin;

  @NonNull
  public final TextView avtCpArfTvRecovery;

  @NonNull
  public final Button avtCpArfButtonRecovery;

  private AvtcbLyAccountRegisterFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView avtCpArfIvActionClose, @NonNull TextView avtCpArfTvActionClose, @NonNull Button avtCpArfButtonJoin, @NonNull TextView avtCpArfTvRecovery, @NonNull Button avtCpArfButtonRecovery) {
    this.rootView = rootView;
    this.avtCpArfIvActionClose = avtCpArfIvActionClose;
    this.avtCpArfTvActionClose = avtCpArfTvActionClose;
    this.avtCpArfButtonJoin = avtCpArfButtonJoin;
    this.avtCpArfTvRecovery = avtCpArfTvRecovery;
    this.avtCpArfButtonRecovery = avtCpArfButtonRecovery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAccountRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyAccountRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to size layout parameters. The third argument is false, so
    // the tree is never attached during inflation itself.
    View root = inflater.inflate(R.layout.avtcb_ly_account_register_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAccountRegisterFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported. For example, if avt_cp_arf_tv_action_close and
      // avt_cp_arf_button_recovery are both absent, the break happens at the second lookup and
      // only avt_cp_arf_tv_action_close is named.
      id = R.id.avt_cp_arf_iv_action_close;
      ImageView avtCpArfIvActionClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArfIvActionClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_arf_tv_action_close;
      TextView avtCpArfTvActionClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArfTvActionClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_arf_button_join;
      Button avtCpArfButtonJoin = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArfButtonJoin == null) {
        break missingId;
      }

      id = R.id.avt_cp_arf_tv_recovery;
      TextView avtCpArfTvRecovery = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArfTvRecovery == null) {
        break missingId;
      }

      id = R.id.avt_cp_arf_button_recovery;
      Button avtCpArfButtonRecovery = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArfButtonRecovery == null) {
        break missingId;
      }

      // Reaching here means all five lookups succeeded. The root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new AvtcbLyAccountRegisterFragmentBinding((LinearLayout) rootView, avtCpArfIvActionClose, avtCpArfTvActionClose, avtCpArfButtonJoin, avtCpArfTvRecovery, avtCpArfButtonRecovery);
    }
    // getResourceName converts the id left from the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
