/*
 * Holds typed references to a layout whose root is a CardView and which contains two TextViews,
 * lotteryNumber and okButton. Both inflate methods pass through bind, which finds the two views by
 * id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

@SuppressWarnings("all")
public final class BzFragmentPottoDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView lotteryNumber;

  /**
   * This is a TextView, not a Button, so the view under this id only needs to be a TextView.
   */
  @NonNull
  public final TextView okButton;

  private BzFragmentPottoDialogBinding(@NonNull CardView rootView, @NonNull TextView lotteryNumber,
      @NonNull TextView okButton) {
    this.rootView = rootView;
    this.lotteryNumber = lotteryNumber;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzFragmentPottoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentPottoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does any attaching, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_fragment_potto_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFragmentPottoDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lotteryNumber;
      TextView lotteryNumber = rootView.findViewById(id);
      if (lotteryNumber == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // rootView itself must be the CardView; only its two children are looked up by id.
      return new BzFragmentPottoDialogBinding((CardView) rootView, lotteryNumber, okButton);
    }
    // This is reached only when one of the two lookups fails, and id then holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
